// Stand-in for Epic Fight (host): only what this mod calls.
package yesman.epicfight.api.animation;

import yesman.epicfight.api.animation.property.AnimationEvent;
import yesman.epicfight.api.animation.property.AnimationProperty;
import yesman.epicfight.api.animation.types.ActionAnimation;
import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.api.animation.types.DynamicAnimation;
import yesman.epicfight.api.animation.types.EntityState;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.gameasset.Animations;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public class Animator {
    public static final float TICK_SECONDS = 0.05F;

    protected final LivingEntityPatch<?> entitypatch;
    protected final AnimationPlayer player = new AnimationPlayer();
    protected StaticAnimation reserved;

    public Animator(LivingEntityPatch<?> entitypatch) {
        this.entitypatch = entitypatch;
    }

    public LivingEntityPatch<?> getEntityPatch() {
        return this.entitypatch;
    }

    /**
     * This stub starts the new animation at once with no blended transition, and uses the modifier
     * only when it is negative, as the start time, unlike Epic Fight, which links the current pose
     * into the new animation over a convert time.
     */
    public void playAnimation(StaticAnimation animation, float convertTimeModifier) {
        this.interrupt();
        this.reserved = null;
        this.start(animation, convertTimeModifier < 0.0F ? -convertTimeModifier : 0.0F);
    }

    public void reserveAnimation(StaticAnimation animation) {
        this.reserved = animation;
    }

    /**
     * The argument is ignored and the single player is always returned, unlike Epic Fight's client
     * animator, which looks up the layer that is playing the given animation.
     */
    public AnimationPlayer getPlayerFor(DynamicAnimation animation) {
        return this.player;
    }

    public Pose getPose(float partialTicks) {
        float time = this.player.getPrevElapsedTime() + (this.player.getElapsedTime() - this.player.getPrevElapsedTime()) * partialTicks;
        return this.player.getAnimation().getPoseByTime(this.entitypatch, time, partialTicks);
    }

    /**
     * Any running action animation gets the same fixed state here, with only the third flag
     * following isAttackingAt, unlike Epic Fight, which reads the state values the animation
     * declares for the current elapsed time.
     */
    public EntityState getEntityState() {
        DynamicAnimation animation = this.player.getAnimation();
        if (this.player.isEmpty() || this.player.isEnd() || !(animation instanceof ActionAnimation)) {
            return EntityState.FREE;
        }
        boolean attacking = animation instanceof AttackAnimation attack && attack.isAttackingAt(this.player.getElapsedTime());
        return new EntityState(true, true, attacking, true);
    }

    public void tick() {
        if (this.player.isEmpty()) {
            if (this.reserved != null) {
                StaticAnimation next = this.reserved;
                this.reserved = null;
                this.start(next, 0.0F);
            }
            return;
        }
        StaticAnimation animation = this.player.getAnimation().getRealAnimation();
        float speed = animation.getPlaySpeed(this.entitypatch, animation);
        AnimationProperty.PlaySpeedModifier modifier = animation.getProperty(AnimationProperty.StaticAnimationProperty.PLAY_SPEED_MODIFIER).orElse(null);
        if (modifier != null) {
            speed = modifier.modify(animation, this.entitypatch, speed, this.player.getPrevElapsedTime(), this.player.getElapsedTime());
        }
        this.player.advance(TICK_SECONDS * speed);
        float prev = this.player.getPrevElapsedTime();
        float elapsed = this.player.getElapsedTime();
        boolean client = this.entitypatch.isLogicalClient();
        for (AnimationEvent.TimeStampedEvent event : animation.getTimeStampedEvents()) {
            if (event.isPassed(prev, elapsed)) {
                event.execute(this.entitypatch, animation, client);
                if (this.player.getAnimation() != animation) {
                    return;
                }
            }
        }
        for (AnimationEvent.TimePeriodEvent event : animation.getTimePeriodEvents()) {
            if (event.isInWindow(prev, elapsed)) {
                event.execute(this.entitypatch, animation, client);
                if (this.player.getAnimation() != animation) {
                    return;
                }
            }
        }
        if (elapsed >= animation.getTotalTime()) {
            this.end(animation);
            if (this.player.getAnimation() == animation || this.player.isEmpty()) {
                this.player.setPlayAnimation(Animations.EMPTY_ANIMATION, 0.0F);
                if (this.reserved != null) {
                    StaticAnimation next = this.reserved;
                    this.reserved = null;
                    this.start(next, 0.0F);
                }
            }
        }
    }

    protected void start(StaticAnimation animation, float startTime) {
        this.player.setPlayAnimation(animation, startTime);
        boolean client = this.entitypatch.isLogicalClient();
        for (AnimationEvent event : animation.getBeginEvents()) {
            event.execute(this.entitypatch, animation, client);
        }
        this.entitypatch.onAnimationBegin(animation);
    }

    protected void interrupt() {
        if (!this.player.isEmpty() && !this.player.isEnd()) {
            this.end(this.player.getAnimation().getRealAnimation());
        }
    }

    protected void end(StaticAnimation animation) {
        this.player.markEnd();
        boolean client = this.entitypatch.isLogicalClient();
        for (AnimationEvent event : animation.getEndEvents()) {
            event.execute(this.entitypatch, animation, client);
        }
    }
}
