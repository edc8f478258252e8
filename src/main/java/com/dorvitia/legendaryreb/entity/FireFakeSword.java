/*
 * A projectile that flies along the vector in speed, draws a flame trail and, when it hits
 * something, damages nearby living entities and removes itself. Callers must set type to anything
 * but -1, or the first update removes it, and should fill speed, since the default zero vector
 * leaves it still. Each update first checks the removal conditions: an owner that is gone, an age
 * of 600, or a distance over 70 from the owner. Otherwise it moves, tests for impact and emits
 * particles. Hit gives an Epic Fight damage source when the owner is a player with a PlayerPatch,
 * and a plain source otherwise.
 */
package com.dorvitia.legendaryreb.entity;

import com.dorvitia.legendaryreb.animation.LegendaryRebAnimations;
import com.dorvitia.legendaryreb.elsething.ColorRGB;
import com.dorvitia.legendaryreb.particle.FireTachiFlameParticleOptions;

import java.util.Comparator;
import java.util.List;
import java.util.Random;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractHurtingProjectile;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;

import org.jetbrains.annotations.NotNull;

import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;
import yesman.epicfight.world.damagesource.EpicFightDamageSource;
import yesman.epicfight.world.damagesource.EpicFightDamageType;
import yesman.epicfight.world.damagesource.StunType;

public class FireFakeSword extends AbstractHurtingProjectile {
    /**
     * Counts updates; it grows by one each time the sword survives an update, and a negative value
     * freezes it in place.
     */
    public int lifetime = 0;
    /**
     * Stays -1 until a caller sets it; -1 causes removal on both sides.
     */
    public int type = -1;
    /**
     * One random gradient colour per instance, shared by every trail particle and by the dust
     * colour in m_5967_.
     */
    public FireTachiFlameParticleOptions options = new FireTachiFlameParticleOptions(1.5f, ColorRGB.getGradientColorHSL(new Random().nextFloat()));
    /**
     * Sets both the flight vector and the spacing of the trail points, which are placed at
     * multiples of it.
     */
    public Vec3 speed = new Vec3(0.0d, 0.0d, 0.0d);
    /**
     * The amount given to every damage call in Hit.
     */
    public float attackdam = 9.0f;
    public FireFakeSword(EntityType<? extends FireFakeSword> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    public void m_8119_() {
        Entity owner = this.m_19749_();
        Level level = this.m_9236_();
        // The owner-removed test only applies off the client; type -1 removes it everywhere.
        if ((!level.m_5776_() && owner != null && owner.m_213877_()) || type == -1) {
            this.m_146870_();
        } else if (lifetime >= 600 || owner != null && this.m_20182_().m_82546_(owner.m_20182_()).m_82553_() > 70.0d) {
            ((ServerLevel)level).m_8767_(ParticleTypes.f_123756_, this.m_20182_().f_82479_,
                    this.m_20182_().f_82480_, this.m_20182_().f_82481_,
                    10, 0.1d, 0.1d,
                    0.1d, 1.0d);
            // The removal sound plays at volume 0.8, while the impact in Hit uses 10.
            level.m_6263_(null, this.m_20182_().f_82479_, this.m_20186_(),
                    this.m_20182_().f_82481_, SoundEvents.f_11928_, this.m_5720_(),
                    0.8F, 0.5f);
            this.m_146870_();
        } else {
            if (this.m_5931_()) {
                this.m_20254_(1);
            }
            // Lifetimes 0, 1 and 2 restore speed, so the first three updates start from the same
            // vector; after that nothing resets it and the 1.5 growth compounds.
            if (this.lifetime < 0) {
                this.m_20334_(0.0d, 0.0d, 0.0d);
            } else if (this.lifetime < 3) {
                this.m_20256_(speed);
            }
            HitResult hitresult = ProjectileUtil.m_278158_(this, this::m_5603_);

            // onProjectileImpact returning true cancels the hit, so m_6532_, and with it Hit, only
            // run when the event lets it through.
            if (hitresult.m_6662_() != HitResult.Type.MISS && !ForgeEventFactory.onProjectileImpact(this, hitresult))
                this.m_6532_(hitresult);

            this.m_20101_();
            // The move uses the velocity from before the 1.5 factor. Each pass sets the next
            // velocity to (velocity + power) × 1.5, or × 0.8 in water. For example, a speed of
            // 0.5 with no power becomes 0.75 and then 1.125.
            Vec3 vec3 = this.m_20184_();
            double d0 = this.m_20185_() + vec3.f_82479_;
            double d1 = this.m_20186_() + vec3.f_82480_;
            double d2 = this.m_20189_() + vec3.f_82481_;
            ProjectileUtil.m_37284_(this, 1.0F);
            float f = this.m_20069_() ? 0.8F : this.m_6884_();
            this.m_20256_(vec3.m_82520_(this.f_36813_, this.f_36814_, this.f_36815_).m_82490_(f));
            // Position comes from the old velocity in vec3; the scaled velocity set above only
            // takes effect on the next update.
            this.m_6034_(d0, d1, d2);
            if (!level.f_46443_ && level instanceof ServerLevel serverLevel) {
                if(this.m_20069_()) {
                    for (int i = 0; i < 4; ++i) {
                        serverLevel.m_8767_(ParticleTypes.f_123795_,
                                d0 - vec3.f_82479_ * 0.25D, d1 - vec3.f_82480_ * 0.25D, d2 - vec3.f_82481_ * 0.25D,
                                1, 0.1D, 0.0D, 0.0D, 0.0d);
                    }
                }
                // The dust is jittered by up to ±0.05 in x and z and ±0.085 in y, that is, half of
                // 0.1 and 0.17.
                if (vec3.m_82553_() > 0) {
                    serverLevel.m_8767_(this.m_5967_(), d0 + (new Random().nextFloat() - 0.5f) * 0.1f, d1 + (new Random().nextFloat() - 0.5f) * 0.17f, d2 + (new Random().nextFloat() - 0.5f) * 0.1f,
                            1, 0.0f, 0.0f,
                            0.0f, 0.0d);
                }
                // Start lies 1.5 speeds behind the sword, so the first loop places points from 1.5
                // speeds behind to 0.9 speeds ahead of it.
                Vec3 start = this.m_20182_().m_82546_(speed.m_82490_(1.5d));
                // Perpendicular offset for the side particles
                Vec3 vec3_2 = speed.m_82537_(this.m_146892_()).m_82541_().m_82490_(0.5f);
                //Particles
                for (float i = 0; i <= 2.4; i = i + 0.3f) {
                    Vec3 vec3_1 = start.m_82549_(speed.m_82490_(i));
                    serverLevel.m_8767_(options,
                            vec3_1.f_82479_, vec3_1.f_82480_, vec3_1.f_82481_,
                            1, 0.0f, 0.0f,
                            0.0f, 0.0d);
                }
                // These points lie 0.3 to 1.5 speeds ahead, with mirrored side offsets of (3 − i)
                // × 0.5 that shrink from 0.6 at i = 1.8 to 0 at i = 3.0, so the two rows meet at
                // the tip.
                for (float i = 1.8f; i <= 3.0f; i = i + 0.3f) {
                    Vec3 vec3_1 = start.m_82549_(speed.m_82490_(i)).m_82549_(vec3_2.m_82490_(3.0f - i));
                    Vec3 vec3_3 = start.m_82549_(speed.m_82490_(i)).m_82549_(vec3_2.m_82490_(i - 3.0f));
                    serverLevel.m_8767_(options,
                            vec3_1.f_82479_, vec3_1.f_82480_, vec3_1.f_82481_,
                            1, 0.0f, 0.0f,
                            0.0f, 0.0d);
                    serverLevel.m_8767_(options,
                            vec3_3.f_82479_, vec3_3.f_82480_, vec3_3.f_82481_,
                            1, 0.0f, 0.0f,
                            0.0f, 0.0d);
                }
            }
            lifetime = lifetime + 1;
        }
    }

    @Override
    public boolean m_6060_() {
        return false;
    }

    protected float m_6884_() {
        return 1.5F;
    }

    @Override
    protected void m_5790_(@NotNull EntityHitResult hitResult) {
        super.m_5790_(hitResult);
    }

    @Override
    protected void m_6532_(HitResult hitresult) {
        super.m_6532_(hitresult);
        this.Hit(hitresult);
    }

    /**
     * Runs only off the client. It gathers every living entity in a box inflated by 2 on each side
     * of the hit location (4 by 4 by 4), sorts them nearest first and hits each one that is alive
     * and is not the owner.
     */
    private void Hit(HitResult hitResult) {
        Level level = this.m_9236_();
        if(!level.m_5776_()) {
            Vec3 centre = hitResult.m_82450_();
            List<LivingEntity> entityList = level.m_6443_(LivingEntity.class, new AABB(centre, centre).m_82400_(2), p -> true).stream().sorted(Comparator.comparingDouble(e -> e.m_20238_(centre))).toList();
            Entity owner = this.m_19749_();
            for (LivingEntity entity : entityList) {
                if(entity != null && entity.m_6084_() && entity != owner) {
                    if (owner instanceof Player player) {
                        PlayerPatch<?> playerpatch = EpicFightCapabilities.getEntityPatch(player, PlayerPatch.class);
                        // A player owner without a PlayerPatch deals no damage, but the two
                        // effects below are still applied.
                        if (playerpatch != null) {
                            EpicFightDamageSource damage = playerpatch.getDamageSource(LegendaryRebAnimations.FIRE_OUT_DRAW, InteractionHand.MAIN_HAND);
                            damage.setStunType(StunType.HOLD);
                            damage.setImpact(1.5F);
                            damage.addRuntimeTag(EpicFightDamageType.WEAPON_INNATE);
                            // Zeroing the invulnerability time lets this hit land even right after
                            // other damage, and restoring it afterwards leaves the target's own
                            // timer as it was.
                            int prevInvulTime = entity.f_19802_;
                            entity.f_19802_ = 0;
                            entity.m_6469_(damage, attackdam);
                            entity.f_19802_ = prevInvulTime;
                        }
                    } else {
                        // Reached for a null owner as well as a non-player owner.
                        entity.m_6469_(this.m_269291_().m_269425_(), attackdam);
                    }
                    // Both effects are ambient and show no particles or icon: the first for 2 at
                    // amplifier 2, the second for 10 at amplifier 1.
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19620_, 2, 2, true, false, false));
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 10, 1, true, false, false));
                }
            }
            ((ServerLevel)level).m_8767_(ParticleTypes.f_123756_, centre.f_82479_,
                    centre.f_82480_, centre.f_82481_,
                    10, 0.1d, 0.1d,
                    0.1d, 1.0d);
            // The sound uses the hit point's x and z but the sword's own y.
            level.m_6263_(null, centre.f_82479_, this.m_20186_(),
                    centre.f_82481_, SoundEvents.f_11928_, this.m_5720_(),
                    10.0F, 0.5f);
            this.m_146870_();
        }
    }

    protected boolean m_5931_() {
        return false;
    }

    @NotNull
    protected ParticleOptions m_5967_() {
        // Built anew on each call, at size 2.
        return new DustParticleOptions(this.options.getColorVec3(), 2.0f);
    }

    public boolean m_6087_() {
        return false;
    }

    /**
     * Every attack on the sword is ignored and reports no damage.
     */
    public boolean m_6469_(@NotNull DamageSource source, float amount) {
        return false;
    }
}
