// Stand-in for Epic Fight (host): only what this mod calls.
package yesman.epicfight.skill.passive;

import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillCategories;

public class PassiveSkill extends Skill {
    public static Skill.Builder<PassiveSkill> createPassiveBuilder() {
        return new Skill.Builder<PassiveSkill>().setCategory(SkillCategories.PASSIVE).setActivateType(ActivateType.DURATION_INFINITE).setResource(Resource.NONE);
    }

    public PassiveSkill(Skill.Builder<? extends Skill> builder) { super(builder); }
}
