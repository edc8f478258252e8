// Stand-in for Epic Fight (host): only what this mod calls.
package yesman.epicfight.skill.dodge;

import net.minecraft.network.FriendlyByteBuf;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.gameasset.Animations;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillCategories;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

public class DodgeSkill extends Skill {
    public static class Builder extends Skill.Builder<DodgeSkill> {
        protected StaticAnimation[] animations = new StaticAnimation[0];
    }

    public static Builder createDodgeBuilder() {
        Builder b = new Builder();
        b.setCategory(SkillCategories.DODGE);
        b.setActivateType(ActivateType.ONE_SHOT);
        b.setResource(Resource.STAMINA);
        return b;
    }

    protected final StaticAnimation[] animations;

    public DodgeSkill(Builder builder) {
        super(builder);
        this.animations = builder.animations;
    }

    @Override
    public void executeOnServer(ServerPlayerPatch executer, FriendlyByteBuf args) {
        super.executeOnServer(executer, args);
        // Always plays the first animation, whereas Epic Fight reads a direction index from the
        // arguments to pick the animation.
        StaticAnimation anim = animations.length > 0 ? animations[0] : Animations.BIPED_ROLL_FORWARD;
        if (anim != null) executer.playAnimationSynchronized(anim, 0.0F);
    }
}
