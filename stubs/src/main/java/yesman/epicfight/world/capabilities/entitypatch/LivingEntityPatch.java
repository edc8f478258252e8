// Stand-in for Epic Fight (host): only what this mod calls.
package yesman.epicfight.world.capabilities.entitypatch;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import yesman.epicfight.api.animation.Animator;
import yesman.epicfight.api.animation.LivingMotion;
import yesman.epicfight.api.animation.LivingMotions;
import yesman.epicfight.api.animation.types.DynamicAnimation;
import yesman.epicfight.api.animation.types.EntityState;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.utils.math.OpenMatrix4f;
import yesman.epicfight.api.utils.math.Vec3f;
import yesman.epicfight.gameasset.Armatures;
import yesman.epicfight.model.armature.HumanoidArmature;
import yesman.epicfight.world.damagesource.EpicFightDamageSource;

public class LivingEntityPatch<T extends LivingEntity> {
    protected final T original;
    protected final Animator animator;
    protected EntityState state;
    public LivingMotion currentLivingMotion = LivingMotions.IDLE;
    protected float modelYRot;
    protected boolean modelYRotSet;
    protected LivingEntity attackTarget;
    protected final List<LivingEntity> currentlyAttackedEntities = new ArrayList<>();
    protected final List<LivingEntity> currentlyHurtEntities = new ArrayList<>();

    public LivingEntityPatch(T original) {
        this.original = original;
        this.animator = new Animator(this);
        this.state = animator.getEntityState();
    }

    public T getOriginal() { return original; }
    public Animator getAnimator() { return animator; }
    public HumanoidArmature getArmature() { return Armatures.BIPED; }
    public boolean isLogicalClient() { return original.m_9236_().f_46443_; }

    public void tick() {
        animator.tick();
        updateEntityState();
    }

    public EntityState getEntityState() { return state; }
    public void updateEntityState() { this.state = animator.getEntityState(); }

    /**
     * The considerInaction flag is ignored, and the motion is picked only from velocity
     * thresholds.
     */
    public void updateMotion(boolean considerInaction) {
        Vec3 m = original.m_20184_();
        if (m.f_82480_ < -0.5) currentLivingMotion = LivingMotions.FALL;
        else if (m.f_82479_ * m.f_82479_ + m.f_82481_ * m.f_82481_ > 1.0E-4) currentLivingMotion = LivingMotions.WALK;
        else currentLivingMotion = LivingMotions.IDLE;
    }

    /**
     * Plays the animation only on this side, where Epic Fight also sends it to clients tracking
     * the entity.
     */
    public void playAnimationSynchronized(StaticAnimation animation, float convertTimeModifier) {
        animator.playAnimation(animation, convertTimeModifier);
    }

    public void reserveAnimation(StaticAnimation animation) { animator.reserveAnimation(animation); }

    public void onAnimationBegin(DynamicAnimation animation) {
        currentlyAttackedEntities.clear();
        currentlyHurtEntities.clear();
    }

    /**
     * Pitch is fixed at the midpoint of the two bounds added to one, where Epic Fight picks a
     * random pitch within the range.
     */
    public void playSound(SoundEvent sound, float minPitch, float maxPitch) {
        if (sound == null) return;
        original.m_9236_().m_5594_(null,
                BlockPos.m_274446_(original.m_20182_()), sound, original instanceof Player ? SoundSource.PLAYERS : SoundSource.HOSTILE,
                1.0F, 1.0F + (minPitch + maxPitch) * 0.5F);
    }

    public LivingEntity getTarget() { return attackTarget != null ? attackTarget : original.m_21214_(); }
    public void setAttackTarget(LivingEntity target) { this.attackTarget = target; }

    public InteractionHand getAttackingHand() { return InteractionHand.MAIN_HAND; }

    public List<LivingEntity> getCurrenltyAttackedEntities() { return currentlyAttackedEntities; }
    public List<LivingEntity> getCurrenltyHurtEntities() { return currentlyHurtEntities; }

    public EpicFightDamageSource getDamageSource(StaticAnimation animation, InteractionHand hand) {
        String type = original instanceof Player ? "player_attack" : "mob_attack";
        var holder = original.m_9236_().m_9598_().m_175515_(Registries.f_268580_)
                .m_246971_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("minecraft", type)));
        EpicFightDamageSource source = new EpicFightDamageSource(holder, original, original);
        source.setAnimation(animation);
        return source;
    }

    /**
     * The sendPacket argument is ignored here, so the rotation is never sent to the other side as
     * Epic Fight does.
     */
    public void setModelYRot(float yRot, boolean sendPacket) { this.modelYRot = yRot; this.modelYRotSet = true; }
    public float getModelYRot() { return modelYRotSet ? modelYRot : original.f_20884_; }

    public OpenMatrix4f getModelMatrix(float partialTicks) {
        return new OpenMatrix4f().rotate(-(float) Math.toRadians(getModelYRot()), new Vec3f(0.0F, 1.0F, 0.0F));
    }
}
