// Stand-in for Weapons of Miracles (WOM): only what this mod calls.
package reascer.wom.gameasset;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import reascer.wom.particle.WOMParticles;
import yesman.epicfight.api.animation.Joint;
import yesman.epicfight.api.animation.property.AnimationEvent;
import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.api.animation.types.DynamicAnimation;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.utils.math.OpenMatrix4f;
import yesman.epicfight.api.utils.math.Vec3f;
import yesman.epicfight.gameasset.Armatures;
import yesman.epicfight.gameasset.EpicFightSounds;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public class WOMAnimations {
    public static final StaticAnimation AGONY_GUARD = anim("biped/skill/agony_guard");
    public static final StaticAnimation RUINE_BLOCK = anim("biped/skill/ruine_block");
    public static final StaticAnimation KATANA_AUTO_1 = anim("biped/combat/katana_auto_1");
    public static final StaticAnimation KATANA_GUARD = anim("biped/skill/katana_guard");
    public static final StaticAnimation KATANA_GUARD_HIT = anim("biped/skill/katana_guard_hit");
    public static final StaticAnimation KATANA_WALK = anim("biped/living/katana_walk");
    public static final StaticAnimation KATANA_RUN = anim("biped/living/katana_run");
    public static final StaticAnimation KATANA_SHEATHE = anim("biped/skill/katana_sheathe");
    public static final StaticAnimation ENDERBLASTER_TWOHAND_AUTO_1 = anim("biped/combat/enderblaster_twohand_auto_1");
    public static final StaticAnimation ENDERBLASTER_TWOHAND_AUTO_2 = anim("biped/combat/enderblaster_twohand_auto_2");
    public static final StaticAnimation ENDERBLASTER_TWOHAND_AUTO_3 = anim("biped/combat/enderblaster_twohand_auto_3");
    public static final StaticAnimation ENDERBLASTER_TWOHAND_AUTO_4 = anim("biped/combat/enderblaster_twohand_auto_4");
    public static final StaticAnimation ENDERBLASTER_ONEHAND_JUMPKICK = anim("biped/combat/enderblaster_onehand_jumpkick");
    public static final StaticAnimation ENDERBLASTER_TWOHAND_TISHNAW = anim("biped/combat/enderblaster_twohand_tishnaw");
    public static final StaticAnimation SOLAR_OBSCURIDAD_AUTO_1 = anim("biped/combat/solar_obscuridad_auto_1");
    public static final StaticAnimation SOLAR_QUEMADURA = anim("biped/combat/solar_quemadura");
    public static final StaticAnimation SOLAR_RUN = anim("biped/living/solar_run");
    public static final StaticAnimation TORMENT_BERSERK_AUTO_1 = anim("biped/combat/torment_berserk_auto_1");
    public static final StaticAnimation TORMENT_BERSERK_AUTO_2 = anim("biped/combat/torment_berserk_auto_2");
    public static final StaticAnimation TORMENT_BERSERK_AIRSLAM = anim("biped/combat/torment_berserk_airslam");
    public static final StaticAnimation TORMENT_BERSERK_IDLE = anim("biped/living/torment_berserk_idle");
    public static final StaticAnimation TORMENT_BERSERK_WALK = anim("biped/living/torment_berserk_walk");
    public static final StaticAnimation TORMENT_DASH = anim("biped/combat/torment_dash");

    /**
     * Every combat path gets the same AttackAnimation timings and no collider, and every other
     * path a plain StaticAnimation, unlike WOM, whose animations each have their own type, timings
     * and colliders.
     */
    private static StaticAnimation anim(String path) {
        if (path.startsWith("biped/combat/")) return new AttackAnimation(0.1F, 0.2F, 0.35F, 0.6F, null, Armatures.BIPED.toolR, "wom:" + path, Armatures.BIPED);
        return new StaticAnimation("wom:" + path, Armatures.BIPED);
    }

    public static class ReuseableEvents {
        public static final AnimationEvent.AnimationEventConsumer KATANA_IN = (entitypatch, self, params) ->
                entitypatch.playSound((SoundEvent) EpicFightSounds.SWORD_IN.get(), 0.0F, 0.0F);

        public static final AnimationEvent.AnimationEventConsumer LOOPED_FALLING = (entitypatch, self, params) ->
                ((LivingEntity) entitypatch.getOriginal()).m_183634_();

        public static final AnimationEvent.AnimationEventConsumer RUINE_COMET_AIRBURST = (entitypatch, self, params) -> {
            LivingEntity entity = (LivingEntity) entitypatch.getOriginal();
            Vec3 point = weaponPoint(entitypatch, new Vec3f(0.0F, 0.0F, -1.4F), Armatures.BIPED.toolR);
            entity.m_9236_().m_7106_(WOMParticles.RUINE_COMET_AIRBURST.get(), point.f_82479_, point.f_82480_, point.f_82481_, 0.0D, 0.0D, 0.0D);
        };

        public static Vec3 weaponPoint(LivingEntityPatch<?> entitypatch, Vec3f offset, Joint joint) {
            LivingEntity entity = (LivingEntity) entitypatch.getOriginal();
            OpenMatrix4f transform = entitypatch.getArmature().getBindedTransformFor(entitypatch.getAnimator().getPose(1.0F), joint)
                    .mulFront(OpenMatrix4f.createTranslation((float) entity.m_20185_(), (float) entity.m_20186_(), (float) entity.m_20189_())
                            .mulBack(OpenMatrix4f.createRotatorDeg(180.0F, Vec3f.Y_AXIS).mulBack(entitypatch.getModelMatrix(1.0F))));
            return OpenMatrix4f.transform(transform, offset.toDoubleVector());
        }

        public static Vec3 getfloor(LivingEntityPatch<?> entitypatch, DynamicAnimation self, Vec3f offset, Joint joint) {
            Vec3 point = weaponPoint(entitypatch, offset, joint);
            Level level = ((LivingEntity) entitypatch.getOriginal()).m_9236_();
            double startY = Math.floor(point.f_82480_);
            for (double y = startY; y > startY - 64; y--) {
                BlockState state = level.m_8055_(new BlockPos.MutableBlockPos(point.f_82479_, y, point.f_82481_));
                if (!state.m_60795_()) {
                    return new Vec3(point.f_82479_, y, point.f_82481_);
                }
            }
            return new Vec3(point.f_82479_, startY, point.f_82481_);
        }
    }
}
