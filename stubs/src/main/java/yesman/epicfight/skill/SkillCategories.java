// Stand-in for Epic Fight (host): only what this mod calls.
package yesman.epicfight.skill;

public enum SkillCategories {
    BASIC_ATTACK(false), AIR_ATTACK(false), DODGE(true), GUARD(true), WEAPON_INNATE(false), WEAPON_PASSIVE(false),
    PASSIVE(true), IDENTITY(true), MOVER(true), KNOCKDOWN_WAKEUP(false);

    private final boolean learnable;
    SkillCategories(boolean learnable) { this.learnable = learnable; }
    public boolean learnable() { return learnable; }
}
