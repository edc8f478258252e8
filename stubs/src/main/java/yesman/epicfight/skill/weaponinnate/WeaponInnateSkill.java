// Stand-in for Epic Fight (host): only what this mod calls.
package yesman.epicfight.skill.weaponinnate;

import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillCategories;

public class WeaponInnateSkill extends Skill {
    public static Skill.Builder<WeaponInnateSkill> createWeaponInnateBuilder() {
        return new Skill.Builder<WeaponInnateSkill>().setCategory(SkillCategories.WEAPON_INNATE).setActivateType(ActivateType.ONE_SHOT).setResource(Resource.WEAPON_CHARGE);
    }

    public WeaponInnateSkill(Skill.Builder<? extends Skill> builder) { super(builder); }

    public WeaponInnateSkill registerPropertiesToAnimation() { return this; }
}
