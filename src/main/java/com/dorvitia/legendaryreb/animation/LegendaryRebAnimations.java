/*
 * Defines the mod's Epic Fight attack animations and the callbacks they share. registerAnimations
 * hands build to the registry event, and build fills each static field by chaining phase timings,
 * hit properties, play-speed functions and timed events. Many callbacks write skill data on the
 * FireTachiPassive, FireTachiInnate and LightningFlash containers with setDataSync, so one point
 * in an animation sets a flag that a later point, or the sheathe reserved afterwards, reads back.
 * The trail pair in ReuseableEvents shares the player_last_trail capability list:
 * FireTachiTrailZero empties it at time 0, and ParticleTrail reads and replaces it on each client
 * tick.
 */
package com.dorvitia.legendaryreb.animation;

import com.dorvitia.legendaryreb.collider.LegendaryRebWeaponColliders;
import com.dorvitia.legendaryreb.event.HeavyAttackEvent;
import com.dorvitia.legendaryreb.net.LegendaryRebModVariables;
import com.dorvitia.legendaryreb.particle.FireTachiFlameParticleOptions;
import com.dorvitia.legendaryreb.render.GlowEnchManager;
import com.dorvitia.legendaryreb.skill.LegendaryRebDataKeys;
import com.dorvitia.legendaryreb.skill.LegendaryRebSkills;
import com.dorvitia.legendaryreb.sound.LegendaryRebSounds;

import com.google.common.collect.ObjectArrays;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Random;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import reascer.wom.animation.attacks.BasicAttackNoRotAnimation;
import reascer.wom.animation.attacks.BasicMultipleAttackAnimation;
import reascer.wom.animation.attacks.SpecialAttackAnimation;
import reascer.wom.animation.attacks.SpecialAttackNoRotAnimation;
import reascer.wom.animation.attacks.UltimateAttackAnimation;
import reascer.wom.gameasset.WOMAnimations;
import reascer.wom.particle.WOMParticles;
import reascer.wom.world.damagesources.WOMExtraDamageInstance;

import yesman.epicfight.api.animation.AnimationPlayer;
import yesman.epicfight.api.animation.Keyframe;
import yesman.epicfight.api.animation.TransformSheet;
import yesman.epicfight.api.animation.property.AnimationEvent;
import yesman.epicfight.api.animation.property.AnimationProperty;
import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.forgeevent.AnimationRegistryEvent;
import yesman.epicfight.api.utils.TimePairList;
import yesman.epicfight.api.utils.math.OpenMatrix4f;
import yesman.epicfight.api.utils.math.ValueModifier;
import yesman.epicfight.api.utils.math.Vec3f;
import yesman.epicfight.client.world.capabilites.entitypatch.player.LocalPlayerPatch;
import yesman.epicfight.gameasset.Armatures;
import yesman.epicfight.gameasset.EpicFightSounds;
import yesman.epicfight.model.armature.HumanoidArmature;
import yesman.epicfight.particle.EpicFightParticles;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.SkillDataManager;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;
import yesman.epicfight.world.damagesource.EpicFightDamageType;
import yesman.epicfight.world.damagesource.ExtraDamageInstance;
import yesman.epicfight.world.damagesource.StunType;

@Mod.EventBusSubscriber(modid = "legendaryreb", bus = Mod.EventBusSubscriber.Bus.MOD)
public class LegendaryRebAnimations {
    /**
     * All thirteen animation fields stay null until build runs, because build is their only
     * writer. A callback inside one of them that names a field, such as the final blow's damage
     * source, reads that field only during play, and by then build has assigned it.
     */
    public static StaticAnimation LegendaryHeavyAttack;
    public static StaticAnimation FIRE_AUTO_1;
    public static StaticAnimation FIRE_AUTO_2;
    public static StaticAnimation FIRE_AUTO_3;
    public static StaticAnimation FIRE_AUTO_4;
    public static StaticAnimation FIRE_AUTO_5;
    public static StaticAnimation FIRE_AUTO_6;
    public static StaticAnimation FIRE_AUTO_7;
    public static StaticAnimation FIRE_DASH;
    public static StaticAnimation FIRE_AIR_SLASH;
    public static StaticAnimation FIRE_OUT_DRAW;
    public static StaticAnimation FIRE_FINAL_ATTACK;
    public static StaticAnimation LIGHTNING_FLASH;
    /**
     * KATANA_SHEATHE's own speed modifier and end events, taken before the final attack first adds
     * its own.
     */
    private static AnimationProperty.PlaySpeedModifier sheatheSpeed;
    private static AnimationEvent[] sheatheEndEvents;

    /**
     * True for a player whose FireTachiPassive has FireChanged set, as from the end of
     * FIRE_FINAL_ATTACK until its sheathe ends.
     */
    private static boolean fireChanged(LivingEntityPatch<?> entitypatch) {
        SkillContainer container = entitypatch instanceof PlayerPatch<?> playerPatch ? playerPatch.getSkill(LegendaryRebSkills.FireTachiPassive) : null;
        // hasData is tested before getDataValue, so the value is read only from a container that
        // holds the key. A non-player patch, or a player without FireTachiPassive, gives false
        // through the null container.
        return container != null && container.getDataManager().hasData(LegendaryRebDataKeys.FireChanged.get()) && container.getDataManager().getDataValue(LegendaryRebDataKeys.FireChanged.get());
    }


    /**
     * Subscribed on the mod bus through the class annotation. It only stores a reference to build
     * under the "legendaryreb" key; the animations are created when that map entry is invoked, not
     * here.
     */
    @SubscribeEvent
    public static void registerAnimations(AnimationRegistryEvent event) {
        event.getRegistryMap().put("legendaryreb", LegendaryRebAnimations::build);
    }

    /**
     * Creates the animations in source order and stores each in its static field. Each builder
     * call returns the animation it was called on, which is what lets properties and events chain.
     * In a multi-phase animation, an addProperty call with a trailing int sets that value for the
     * phase at that index. The callbacks built here run later, during play, and they look up the
     * player's skill containers on every run rather than capturing them.
     */
    public static void build() {
        HumanoidArmature biped = Armatures.BIPED;
        // Ground-pound attack on the root joint with the LegendaryHeavyAttack collider. From 0 to
        // 0.2 a per-tick event overwrites the wielder's vertical motion. From 0.2 to 0.35 the
        // play-speed function slows playback by height. At 0.25 a server-side particle burst and
        // the Legendary_Wake sound play. At 0.5 HEAVY_GROUNDSLAM runs on both sides and deals the
        // area damage. Begin and end events add and remove a glow on the held stack, both on the
        // server.
        LegendaryHeavyAttack = (new BasicAttackNoRotAnimation(0.25F, 0.35F, 0.8F, 1.2F, LegendaryRebWeaponColliders.LegendaryHeavyAttack, biped.rootJoint, "biped/skill/legendary_heavy_attack", biped))
                .addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.80F))
                .addProperty(AnimationProperty.AttackPhaseProperty.SOURCE_TAG, Set.of(DamageTypeTags.f_268738_))
                .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(7F))
                .addProperty(AnimationProperty.AttackPhaseProperty.MAX_STRIKES_MODIFIER, ValueModifier.multiplier(4F))
                .addProperty(AnimationProperty.AttackPhaseProperty.HIT_SOUND, EpicFightSounds.BLADE_RUSH_FINISHER.get())
                .addProperty(AnimationProperty.AttackPhaseProperty.PARTICLE, WOMParticles.OVERBLOOD_HIT)
                .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.KNOCKDOWN)
                .addProperty(AnimationProperty.AttackAnimationProperty.BASIS_ATTACK_SPEED, 2.6F)
                .addProperty(AnimationProperty.AttackAnimationProperty.ATTACK_SPEED_FACTOR, 0.0F)
                .addProperty(AnimationProperty.ActionAnimationProperty.CANCELABLE_MOVE, false)
                .addProperty(AnimationProperty.ActionAnimationProperty.MOVE_VERTICAL, false)
                .addProperty(AnimationProperty.ActionAnimationProperty.STOP_MOVEMENT, false)
                .addProperty(AnimationProperty.StaticAnimationProperty.PLAY_SPEED_MODIFIER, (self, entitypatch, speed, prevElapsedTime, elapsedTime) -> {
                    // Inside 0.2–0.35 the result ignores the incoming speed. It shrinks the higher
                    // the wielder stands above open blocks and the larger the middle component of
                    // m_20184_ is in either direction.
                    if (elapsedTime >= 0.2F && elapsedTime <= 0.35F) {
                        LivingEntity entity = entitypatch.getOriginal();
                        float dpx = (float) entity.m_20185_();
                        float dpy = (float) entity.m_20186_();
                        float dpz = (float) entity.m_20189_();
                        BlockState block = entity.m_9236_().m_8055_(new BlockPos.MutableBlockPos(dpx, dpy, dpz));
                        // Walks dpy down one block at a time while the sampled block is a
                        // BushBlock or m_60795_ holds for it, and stops at f_50626_; dpx and dpz
                        // stay fixed. Because dpy starts from m_20186_, the gap between the two
                        // afterwards equals the number of steps taken.
                        for (; (block.m_60734_() instanceof BushBlock || block.m_60795_()) && !block.m_60713_(Blocks.f_50626_); block = entity.m_9236_().m_8055_(new BlockPos.MutableBlockPos(dpx, dpy, dpz))) {
                            --dpy;
                        }
                        double plspeed = Math.abs(entity.m_20184_().f_82480_) + 1.0;
                        float distanceToGround = (float) (Math.abs(entity.m_20186_() - dpy) + plspeed);
                        // Worked through: three steps down and a middle velocity component of -0.5
                        // give plspeed 1.5, distanceToGround 4.5 and a speed of 1 / 5.5, about
                        // 0.18. Zero steps and no vertical motion give 1 / 2 = 0.5. Since plspeed
                        // is at least 1, playback never exceeds 0.5 inside this window.
                        return 1.0F / (distanceToGround + 1.0F);
                    } else {
                        // Outside the window the incoming speed is scaled up, for example 1.0
                        // becomes 1.4. The parts before 0.2 and after 0.35 therefore play faster
                        // than the stored keyframes.
                        return speed * 1.4F;
                    }
                })
                .addEvents(new AnimationEvent.TimeStampedEvent[]{AnimationEvent.TimeStampedEvent.create(0.5F, ReuseableEvents.HEAVY_GROUNDSLAM, AnimationEvent.Side.BOTH),
                        AnimationEvent.TimeStampedEvent.create(0.25F, (entitypatch, self, params) -> {
                            // The cast holds only because this event is registered for
                            // Side.SERVER. On a client level the cast would throw.
                            ServerLevel level = (ServerLevel) entitypatch.getOriginal().m_9236_();
                            Vec3 position = entitypatch.getOriginal().m_20182_();
                            // One burst centred 5 above the f_82480_ value of m_20182_. It is sent
                            // once, at 0.25, which falls inside the 0.2–0.35 window where playback
                            // is slowed.
                            level.m_8767_(ParticleTypes.f_123767_, position.f_82479_, position.f_82480_ + 5, position.f_82481_, 900, 3, 2.5, 3, 1);
                            level.m_5594_(null, BlockPos.m_274446_(position), LegendaryRebSounds.Legendary_Wake.get(), SoundSource.PLAYERS, 1, 1);
                        }, AnimationEvent.Side.SERVER)})
                .addEvents(new AnimationEvent.TimePeriodEvent[]{AnimationEvent.TimePeriodEvent.create(0, 0.2F, (entitypatch, self, params) -> {
                    LivingEntity entity = entitypatch.getOriginal();
                    // On every tick from 0 to 0.2, the first and third components of m_20184_ are
                    // passed through and the middle argument is the constant 2.1. That value does
                    // not depend on the current motion, so each tick supplies the same 2.1 on both
                    // sides.
                    entity.m_20334_(entity.m_20184_().f_82479_, 2.1f, entity.m_20184_().f_82481_);
                    Vec3 pos = entity.m_20182_();
                    entity.m_9236_().m_7106_(ParticleTypes.f_123792_, pos.f_82479_, pos.f_82480_, pos.f_82481_, 0, 0, 0);
                }, AnimationEvent.Side.BOTH)})
                .addEvents(AnimationProperty.StaticAnimationProperty.ON_BEGIN_EVENTS, AnimationEvent.create((entitypatch, self, params) -> {
                    // Stacks for which m_41619_ holds are skipped, so setGlow only receives a real
                    // item. The end event below applies the same check before removeGlow, and both
                    // run only on the server.
                    ItemStack itemStack = entitypatch.getOriginal().m_21205_();
                    if(!itemStack.m_41619_()) {
                        GlowEnchManager.setGlow(itemStack, 0xF6FF00);
                    }
                },AnimationEvent.Side.SERVER))
                .addEvents(AnimationProperty.StaticAnimationProperty.ON_END_EVENTS, AnimationEvent.create((entitypatch, self, params) -> {
                    ItemStack itemStack = entitypatch.getOriginal().m_21205_();
                    if(!itemStack.m_41619_()) {
                        GlowEnchManager.removeGlow(itemStack);
                    }
                }, AnimationEvent.Side.SERVER));

        // First of the seven auto attacks: a single phase on the right tool joint with a HOLD stun
        // and two extra colliders. Each FIRE_AUTO, FIRE_DASH, FIRE_AIR_SLASH and FIRE_OUT_DRAW
        // carries both FireTachiTrail and FireTachiTrailZero. The zero event empties the stored
        // trail at time 0, so the first trail tick of a new animation draws nothing instead of
        // bridging from the previous animation's last blade position.
        FIRE_AUTO_1 = (new BasicMultipleAttackAnimation(0.05F,0F, 0.2F, 0.2F, null,biped.toolR, "biped/combat/fire_auto_1", biped))
                .addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.8F))
                .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(2.0F))
                .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.HOLD)
                .addProperty(AnimationProperty.AttackAnimationProperty.EXTRA_COLLIDERS, 2)
                .addProperty(AnimationProperty.AttackAnimationProperty.BASIS_ATTACK_SPEED, 1.8F)
                .addEvents(new AnimationEvent.TimePeriodEvent[]{ ReuseableEvents.FireTachiTrail})
                .addEvents(new AnimationEvent.TimeStampedEvent[]{ ReuseableEvents.FireTachiTrailZero});
        // Second auto attack: one phase with sweeping-edge extra damage, a tripled strike limit,
        // the BLADE_RUSH_FINISHER hit sound and OVERBLOOD_HIT particles. Its ATTACK_SPEED_FACTOR
        // of 1.5, set against a basis of 0.75, is the highest factor in this class.
        FIRE_AUTO_2 = (new BasicMultipleAttackAnimation(0.2F,0.1F, 0.55F, 0.7F, null,biped.toolR, "biped/combat/fire_auto_2", biped))
                .addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(1.1F))
                .addProperty(AnimationProperty.AttackPhaseProperty.EXTRA_DAMAGE, Set.of(ExtraDamageInstance.SWEEPING_EDGE_ENCHANTMENT.create()))
                .addProperty(AnimationProperty.AttackPhaseProperty.MAX_STRIKES_MODIFIER, ValueModifier.multiplier(3F))
                .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.HOLD)
                .addProperty(AnimationProperty.AttackPhaseProperty.HIT_SOUND, EpicFightSounds.BLADE_RUSH_FINISHER.get())
                .addProperty(AnimationProperty.AttackPhaseProperty.PARTICLE, WOMParticles.OVERBLOOD_HIT)
                .addProperty(AnimationProperty.AttackAnimationProperty.BASIS_ATTACK_SPEED, 0.75F)
                .addProperty(AnimationProperty.AttackAnimationProperty.ATTACK_SPEED_FACTOR, 1.5F)
                .addEvents(new AnimationEvent.TimePeriodEvent[]{ ReuseableEvents.FireTachiTrail})
                .addEvents(new AnimationEvent.TimeStampedEvent[]{ ReuseableEvents.FireTachiTrailZero});
        // Three back-to-back phases. Each phase's last timing value equals the next phase's first
        // (0.45, then 0.65), and the last phase runs to Float.MAX_VALUE so no gap is left. Phase 0
        // keeps the 1.5 damage multiplier while phases 1 and 2 get 0.5. Every phase has its strike
        // limit set to 10 and no stun.
        FIRE_AUTO_3 = (new BasicMultipleAttackAnimation(0.05F, "biped/combat/fire_auto_3", biped,
                new AttackAnimation.Phase[]{
                        new AttackAnimation.Phase(0.0F, 0.3F, 0.4F, 0.45F, 0.45F, biped.toolR, null),
                        new AttackAnimation.Phase(0.45F, 0.5F, 0.6F, 0.65F, 0.65F, biped.toolR, null),
                        new AttackAnimation.Phase(0.65F, 0.7F, 1.0F, 1.0F, Float.MAX_VALUE, biped.toolR, null)}))
                .addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(1.5F))
                .addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.5F), 1)
                .addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.5F), 2)
                .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(0.4F))
                .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(0.4F), 1)
                .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(0.6F), 2)
                .addProperty(AnimationProperty.AttackPhaseProperty.MAX_STRIKES_MODIFIER, ValueModifier.setter(10))
                .addProperty(AnimationProperty.AttackPhaseProperty.MAX_STRIKES_MODIFIER, ValueModifier.setter(10), 1)
                .addProperty(AnimationProperty.AttackPhaseProperty.MAX_STRIKES_MODIFIER, ValueModifier.setter(10), 2)
                .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.NONE)
                .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.NONE, 1)
                .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.NONE, 2)
                .addProperty(AnimationProperty.AttackAnimationProperty.BASIS_ATTACK_SPEED, 1.6F)
                .addEvents(new AnimationEvent.TimePeriodEvent[]{ ReuseableEvents.FireTachiTrail})
                .addEvents(new AnimationEvent.TimeStampedEvent[]{ ReuseableEvents.FireTachiTrailZero});
        // Leap attack. Gravity is off from 0.15 to 0.65 with vertical root motion allowed.
        // TimeFlyEvent at 0.6 lifts every entity hit so far while the wielder is still held up.
        // The coordinate function below aims the leap's length at the current target.
        FIRE_AUTO_4 = (new BasicMultipleAttackAnimation(0.05F, 0.25F,0.4F, 1F, null, biped.toolR, "biped/combat/fire_auto_4", biped))
                .addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(2F))
                .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1.2F))
                .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.FALL)
                .addProperty(AnimationProperty.AttackAnimationProperty.BASIS_ATTACK_SPEED, 1F)
                .addProperty(AnimationProperty.ActionAnimationProperty.MOVE_VERTICAL, true)
                .addProperty(AnimationProperty.ActionAnimationProperty.NO_GRAVITY_TIME, TimePairList.create(0.15F, 0.65F))
                .addProperty(AnimationProperty.ActionAnimationProperty.CANCELABLE_MOVE, false)
                .addProperty(AnimationProperty.ActionAnimationProperty.COORD_SET_TICK, (self, entitypatch, transformSheet) -> {
                    // Decides which root motion this play uses. A player with a target gets a copy
                    // whose forward travel is stretched toward that target. Non-players get the
                    // stored Root sheet unchanged. So do players with no target, or whose real
                    // animation has FIXED_MOVE_DISTANCE set.
                    LivingEntity attackTarget = entitypatch.getTarget();
                    if (entitypatch instanceof PlayerPatch<?> playerPatch) {
                        if (self.getRealAnimation().getProperty(AnimationProperty.AttackAnimationProperty.FIXED_MOVE_DISTANCE).orElse(false) || attackTarget == null) {
                            transformSheet.readFrom(self.getTransfroms().get("Root"));
                            return;
                        }
                        TransformSheet transform = self.getTransfroms().get("Root").copyAll();
                        Keyframe[] keyframes = transform.getKeyframes();
                        int startFrame = 0;
                        // The last keyframe's translation is taken as the animation's own total
                        // root offset, which the target distance is compared against.
                        int endFrame = transform.getKeyframes().length - 1;
                        Vec3f keyLast = keyframes[endFrame].transform().translation();
                        Vec3 pos = entitypatch.getOriginal().m_146892_();
                        Vec3 targetpos = attackTarget.m_20182_();
                        // Worked through: a value of 4 from m_165924_ with main-hand attack speed
                        // 2 gives 4 × 1.5 = 6. Both m_20205_ values of 0.6 subtract 1.2 × 0.75 =
                        // 0.9, leaving 5.1. A target already within that margin yields 0 through
                        // Math.max.
                        float horizontalDistance = Math.max((float) targetpos.m_82546_(pos).m_165924_() * (1.0F + 1.0F / playerPatch.getAttackSpeed(InteractionHand.MAIN_HAND)) - (attackTarget.m_20205_() + entitypatch.getOriginal().m_20205_()) * 0.75F, 0.0F);
                        Vec3f worldPosition = new Vec3f(keyLast.x, 0.0F, -horizontalDistance);
                        // scale is the wanted end offset over the authored one, capped at 2. With
                        // keyLast (0, 0, -3) and a wanted length of 5.1, scale is 1.7. Only z is
                        // multiplied, so every keyframe's x and y, including any vertical arc,
                        // stay as stored. A zero-length keyLast gives an infinite ratio, which the
                        // cap turns into 2.
                        float scale = Math.min(worldPosition.length() / keyLast.length(), 2.0F);
                        for (int i = startFrame; i <= endFrame; ++i) {
                            Vec3f translation = keyframes[i].transform().translation();
                            translation.z *= scale;
                        }
                        transformSheet.readFrom(transform);
                    } else {
                        transformSheet.readFrom(self.getTransfroms().get("Root"));
                    }
                })
                .addEvents(new AnimationEvent.TimeStampedEvent[]{ ReuseableEvents.TimeFlyEvent, ReuseableEvents.FireTachiTrailZero})
                .addEvents(new AnimationEvent.TimePeriodEvent[]{ ReuseableEvents.FireTachiTrail});
        // Aerial flurry with five back-to-back phases sharing the FireBypass collider. Phases
        // start at 0.15, 0.35, 0.55 and 0.75, and the last runs to Float.MAX_VALUE. Phases 0–3
        // deal 0.5 damage; phase 0 stuns with FALL, phases 1–3 with HOLD. Phase 4 deals full
        // damage with no stun. Gravity is off from 0 to 1.0. Later, at 1.5, m_183634_ is called on
        // both sides, LOOPED_FALLING_MOVE runs every tick from 1.5 to 1.7, and at 1.7 WOM's
        // LOOPED_FALLING takes over.
        FIRE_AUTO_5 = (new BasicMultipleAttackAnimation(0.05F,"biped/combat/fire_auto_5", biped,
                new AttackAnimation.Phase[]{
                        new AttackAnimation.Phase(0.00F, 0F,0.10F, 0.15F, 0.15F, biped.toolR, LegendaryRebWeaponColliders.FireBypass),
                        new AttackAnimation.Phase(0.15F, 0.20F, 0.3F, 0.35F, 0.35F, biped.toolR, LegendaryRebWeaponColliders.FireBypass),
                        new AttackAnimation.Phase(0.35F, 0.40F, 0.5F, 0.55F, 0.55F, biped.toolR, LegendaryRebWeaponColliders.FireBypass),
                        new AttackAnimation.Phase(0.55F, 0.60F, 0.7F, 0.75F,0.75F, biped.toolR, LegendaryRebWeaponColliders.FireBypass),
                        new AttackAnimation.Phase(0.75F, 0.80F, 1.0F,2F, Float.MAX_VALUE ,biped.toolR, LegendaryRebWeaponColliders.FireBypass)}))
                .addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.5F))
                .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1F))
                .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.FALL)
                .addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.50F), 1)
                .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1F), 1)
                .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.HOLD, 1)
                .addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.50F), 2)
                .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1.5F), 2)
                .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.HOLD, 2)
                .addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.50F), 3)
                .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1.5F), 3)
                .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.HOLD, 3)
                .addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(1F), 4)
                .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1F), 4)
                .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.NONE, 4)
                .addProperty(AnimationProperty.AttackAnimationProperty.BASIS_ATTACK_SPEED, 1.4F)
                .addProperty(AnimationProperty.ActionAnimationProperty.CANCELABLE_MOVE, false)
                .addProperty(AnimationProperty.ActionAnimationProperty.MOVE_VERTICAL, true)
                .addProperty(AnimationProperty.ActionAnimationProperty.STOP_MOVEMENT, false)
                .addProperty(AnimationProperty.ActionAnimationProperty.NO_GRAVITY_TIME, TimePairList.create(0.0F, 1.0F))
                .addEvents(new AnimationEvent.TimePeriodEvent[]{AnimationEvent.TimePeriodEvent.create(1.5F, 1.7F, ReuseableEvents.LOOPED_FALLING_MOVE, AnimationEvent.Side.BOTH)})
                .addEvents(new AnimationEvent.TimeStampedEvent[]{AnimationEvent.TimeStampedEvent.create(1.7F, WOMAnimations.ReuseableEvents.LOOPED_FALLING, AnimationEvent.Side.BOTH),
                        AnimationEvent.TimeStampedEvent.create(1.5F, (entitypatch, self, params) -> entitypatch.getOriginal().m_183634_(), AnimationEvent.Side.BOTH), ReuseableEvents.FireTachiTrailZero})
                .addEvents(new AnimationEvent.TimePeriodEvent[]{ ReuseableEvents.FireTachiTrail});
        // Two-phase slash split at 0.5. Phase 0 stuns with FALL at half damage and half impact.
        // Phase 1 keeps half damage with 0.8 impact and no stun, and runs to Float.MAX_VALUE.
        FIRE_AUTO_6 = (new BasicMultipleAttackAnimation(0.05F,"biped/combat/fire_auto_6", biped,
                new AttackAnimation.Phase[]{
                        new AttackAnimation.Phase(0.0F, 0.25F, 0.4F, 0.5F, 0.5F, biped.toolR, null),
                        new AttackAnimation.Phase(0.5F, 0.5F,0.75F, 0.75F,  Float.MAX_VALUE, biped.toolR, null)}))
                .addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.5F))
                .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(0.5F))
                .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.FALL)
                .addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.5F),1)
                .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(0.8F),1)
                .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.NONE, 1)
                .addProperty(AnimationProperty.AttackAnimationProperty.BASIS_ATTACK_SPEED, 2F)
                .addEvents(new AnimationEvent.TimePeriodEvent[]{ ReuseableEvents.FireTachiTrail})
                .addEvents(new AnimationEvent.TimeStampedEvent[]{ ReuseableEvents.FireTachiTrailZero});
        // Sheathed dash finisher on the root joint using FireDashColider, tagged WEAPON_INNATE,
        // with FIXED_MOVE_DISTANCE set. Its begin event sets FireChange on FireTachiPassive and
        // its end event clears it, so the flag is true from this animation's start to its end.
        // Timed events: KATANA_IN at 0.05, an after-image on the client at 0.5, updateMotion at
        // 0.8 for players, and whoosh and sword-in sounds at 1.9 and 3.35.
        FIRE_AUTO_7 = (new SpecialAttackAnimation(0.15F, 0.35F, 0.5F, 0.8F, 1.05F, LegendaryRebWeaponColliders.FireDashColider, biped.rootJoint, "biped/combat/fire_auto_7", biped))
                .addProperty(AnimationProperty.AttackPhaseProperty.SWING_SOUND, EpicFightSounds.WHOOSH_SHARP.get())
                .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(2.0F))
                .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.HOLD)
                .addProperty(AnimationProperty.AttackPhaseProperty.SOURCE_TAG, Set.of(EpicFightDamageType.WEAPON_INNATE))
                .addProperty(AnimationProperty.AttackPhaseProperty.PARTICLE, WOMParticles.KATANA_SHEATHED_HIT)
                .addProperty(AnimationProperty.AttackAnimationProperty.FIXED_MOVE_DISTANCE, true)
                .addProperty(AnimationProperty.AttackAnimationProperty.BASIS_ATTACK_SPEED, 2.0F)
                .addEvents(new AnimationEvent.TimeStampedEvent[]{ AnimationEvent.TimeStampedEvent.create(0.05F, WOMAnimations.ReuseableEvents.KATANA_IN, AnimationEvent.Side.SERVER),
                        AnimationEvent.TimeStampedEvent.create(0.5F, (entitypatch, self, params) -> {
                            Entity entity = entitypatch.getOriginal();
                            // The int from m_19879_ is widened to long and its bits reinterpreted
                            // as a double. The particle receiving that argument can recover the
                            // exact integer with doubleToLongBits, which a plain numeric
                            // conversion would also preserve but not in this form.
                            entitypatch.getOriginal().m_9236_().m_7106_(WOMParticles.ENTITY_AFTER_IMAGE_WEAPON.get(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), Double.longBitsToDouble(entity.m_19879_()), 0.0D, 0.0D);
                        }, AnimationEvent.Side.CLIENT), AnimationEvent.TimeStampedEvent.create(0.8F, (entitypatch, self, params) -> {
                            if (entitypatch instanceof PlayerPatch) {
                                // Only player patches get updateMotion(true); other wielders of
                                // this animation skip the call.
                                entitypatch.updateMotion(true);
                            }
                        }, AnimationEvent.Side.SERVER), AnimationEvent.TimeStampedEvent.create(1.9F, (entitypatch, self, params) -> {
                            entitypatch.playSound(EpicFightSounds.WHOOSH.get(), 0.0F, 0.0F);
                        }, AnimationEvent.Side.SERVER), AnimationEvent.TimeStampedEvent.create(3.35F, (entitypatch, self, params) -> {
                            entitypatch.playSound(EpicFightSounds.SWORD_IN.get(), 0.0F, 0.0F);
                        }, AnimationEvent.Side.SERVER), ReuseableEvents.FireTachiTrailZero})
                .addEvents(new AnimationEvent.TimePeriodEvent[]{ ReuseableEvents.FireTachiTrail})
                .addEvents(AnimationProperty.StaticAnimationProperty.ON_BEGIN_EVENTS, AnimationEvent.create((entitypatch, self, params) -> {
                    // FireChange is written only when the container already holds the key. A
                    // player without FireTachiPassive, or any non-player patch, leaves the data
                    // untouched. setDataSync takes the player, so the value reaches that player's
                    // client too.
                    if (entitypatch instanceof ServerPlayerPatch playerPatch) {
                        SkillContainer container = playerPatch.getSkill(LegendaryRebSkills.FireTachiPassive);
                        if (container != null) {
                            if (container.getDataManager().hasData(LegendaryRebDataKeys.FireChange.get())) {
                                container.getDataManager().setDataSync(LegendaryRebDataKeys.FireChange.get(), true, playerPatch.getOriginal());
                            }
                        }
                    }
                }, AnimationEvent.Side.SERVER))
                .addEvents(AnimationProperty.StaticAnimationProperty.ON_END_EVENTS, AnimationEvent.create((entitypatch, self, params) -> {
                    // Clears the flag set at begin, with the same key check, so FireChange does
                    // not stay true once this animation has ended.
                    if (entitypatch instanceof ServerPlayerPatch playerPatch) {
                        SkillContainer container = playerPatch.getSkill(LegendaryRebSkills.FireTachiPassive);
                        if (container != null) {
                            if (container.getDataManager().hasData(LegendaryRebDataKeys.FireChange.get())) {
                                container.getDataManager().setDataSync(LegendaryRebDataKeys.FireChange.get(), false, playerPatch.getOriginal());
                            }
                        }
                    }
                }, AnimationEvent.Side.SERVER));
        // Dash attack: one phase on FireAirDashColider that runs to Float.MAX_VALUE, with FALL
        // stun, WEAPON_INNATE tag and BLADE_RUSH_SKILL particles. TimeFlyEvent fires at 0.6, the
        // phase's third timing value, and lifts whatever the dash has hit by then.
        FIRE_DASH = (new BasicMultipleAttackAnimation(0.05F, "biped/combat/fire_dash", biped,
                new AttackAnimation.Phase[]{
                        new AttackAnimation.Phase(0.00F, 0.35F,0.6F, 0.95F, Float.MAX_VALUE , biped.toolR, LegendaryRebWeaponColliders.FireAirDashColider)}))
                .addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(1.2F))
                .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(2.5F))
                .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.FALL)
                .addProperty(AnimationProperty.AttackPhaseProperty.SOURCE_TAG, Set.of(EpicFightDamageType.WEAPON_INNATE))
                .addProperty(AnimationProperty.AttackPhaseProperty.HIT_SOUND, EpicFightSounds.BLADE_RUSH_FINISHER.get())
                .addProperty(AnimationProperty.AttackPhaseProperty.PARTICLE, EpicFightParticles.BLADE_RUSH_SKILL)
                .addProperty(AnimationProperty.AttackAnimationProperty.BASIS_ATTACK_SPEED, 1.4F)
                .addProperty(AnimationProperty.ActionAnimationProperty.CANCELABLE_MOVE, false)
                .addEvents(new AnimationEvent.TimeStampedEvent[]{ ReuseableEvents.TimeFlyEvent, ReuseableEvents.FireTachiTrailZero})
                .addEvents(new AnimationEvent.TimePeriodEvent[]{ ReuseableEvents.FireTachiTrail});
        // Downward air slash. It has 20 extra colliders and extra damage of 0.05 scaled on the
        // target's current health through WOM_TARGET_CURRENT_HEALTH. Gravity is off from 0 to 0.3.
        // On the client, WOM's RUINE_COMET_AIRBURST plays at 0.25 and this class's
        // RUINE_COMET_GROUNDTHRUST at 0.5, while the play-speed function holds the pose between
        // 0.35 and 0.45 until the ground is near.
        FIRE_AIR_SLASH = (new BasicMultipleAttackAnimation(0.05F,0.25F, 0.55F, 0.75F, LegendaryRebWeaponColliders.FireAirCometColider,biped.toolR, "biped/combat/fire_air_slash", biped))
                .addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(1.0F))
                .addProperty(AnimationProperty.AttackPhaseProperty.EXTRA_DAMAGE, Set.of(WOMExtraDamageInstance.WOM_TARGET_CURRENT_HEALTH.create(0.05F)))
                .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1.8F))
                .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.HOLD)
                .addProperty(AnimationProperty.AttackAnimationProperty.EXTRA_COLLIDERS, 20)
                .addProperty(AnimationProperty.AttackAnimationProperty.BASIS_ATTACK_SPEED, 1.25F)
                .addProperty(AnimationProperty.ActionAnimationProperty.MOVE_VERTICAL, true)
                .addProperty(AnimationProperty.ActionAnimationProperty.STOP_MOVEMENT, false)
                .addProperty(AnimationProperty.ActionAnimationProperty.CANCELABLE_MOVE, false)
                .addProperty(AnimationProperty.ActionAnimationProperty.NO_GRAVITY_TIME, TimePairList.create(0.0F, 0.3F))
                .addProperty(AnimationProperty.StaticAnimationProperty.PLAY_SPEED_MODIFIER, (self, entitypatch, speed, prevElapsedTime, elapsedTime) -> {
                    // The same downward block walk as the heavy attack, run only for elapsed times
                    // in [0.35, 0.45). Outside that range playback stays at 1.0.
                    if (elapsedTime >= 0.35F && elapsedTime < 0.45F) {
                        float dpx = (float) entitypatch.getOriginal().m_20185_();
                        float dpy = (float) entitypatch.getOriginal().m_20186_();
                        float dpz = (float) entitypatch.getOriginal().m_20189_();
                        BlockState block = entitypatch.getOriginal().m_9236_().m_8055_(new BlockPos.MutableBlockPos(dpx, dpy, dpz));
                        for (; (block.m_60734_() instanceof BushBlock || block.m_60795_()) && !block.m_60713_(Blocks.f_50626_); block = entitypatch.getOriginal().m_9236_().m_8055_(new BlockPos.MutableBlockPos(dpx, dpy, dpz))) {
                            --dpy;
                        }
                        // One open block under the start is not counted. For example, 1 step gives
                        // 0 and 3 steps give 2, which clears the 0.5 threshold below.
                        float distanceToGround = (float) Math.max(Math.abs(entitypatch.getOriginal().m_20186_() - dpy) - 1.0, 0.0);
                        LivingEntity livingentity = entitypatch.getOriginal();
                        // direction starts as (2.5, -0.25, 0) and is turned about the axis (0, 1,
                        // 0) by the negated f_20884_ plus 90 degrees. Its horizontal heading
                        // therefore follows that angle, while the -0.25 middle component is kept.
                        Vec3f direction = new Vec3f(2.5F, -0.25F, 0.0F);
                        OpenMatrix4f rotation = new OpenMatrix4f().rotate(-((float) Math.toRadians(entitypatch.getOriginal().f_20884_ + 90.0F)), new Vec3f(0.0F, 1.0F, 0.0F));
                        OpenMatrix4f.transform3v(rotation, direction, direction);
                        // A box 3 wide in each direction, built around m_20318_(1.0), is searched
                        // for entities other than the wielder.
                        AABB box = AABB.m_165882_(entitypatch.getOriginal().m_20318_(1.0F), 3.0, 3.0, 3.0);
                        List<Entity> list = entitypatch.getOriginal().m_9236_().m_45933_(entitypatch.getOriginal(), box);
                        // While more than 0.5 of open height remains and the box is empty, the
                        // wielder is passed direction through m_6478_ on every tick and playback
                        // drops to 0.05, so elapsed time barely advances. Once the height falls to
                        // 0.5 or below, or anything enters the box, playback returns to 1.0 and
                        // the animation moves on toward the 0.5 ground thrust.
                        if (distanceToGround > 0.5F && list.isEmpty()) {
                            livingentity.m_6478_(MoverType.SELF, direction.toDoubleVector());
                            return 0.05F;
                        } else {
                            return 1.0F;
                        }
                    } else {
                        return 1.0F;
                    }
                })
                .addEvents(new AnimationEvent.TimeStampedEvent[]{ AnimationEvent.TimeStampedEvent.create(0.25F, WOMAnimations.ReuseableEvents.RUINE_COMET_AIRBURST, AnimationEvent.Side.CLIENT), AnimationEvent.TimeStampedEvent.create(0.5F, ReuseableEvents.RUINE_COMET_GROUNDTHRUST, AnimationEvent.Side.CLIENT), ReuseableEvents.FireTachiTrailZero})
                .addEvents(new AnimationEvent.TimePeriodEvent[]{ ReuseableEvents.FireTachiTrail});
        // Draw-slash on the FireOutDraw collider with no stun and the WEAPON_INNATE tag. It uses
        // the same FireChange begin and end writes as FIRE_AUTO_7, updateMotion for players at
        // 0.5, and whoosh and sword-in sounds at 2.05 and 3.45.
        FIRE_OUT_DRAW = (new SpecialAttackNoRotAnimation(0.15F,  0.0F, 0.5F, 0.7F, 0.7F, LegendaryRebWeaponColliders.FireOutDraw, biped.rootJoint, "biped/skill/fire_out_draw", biped))
                .addProperty(AnimationProperty.AttackPhaseProperty.SWING_SOUND, EpicFightSounds.WHOOSH_SHARP.get())
                .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(2.0F))
                .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.NONE)
                .addProperty(AnimationProperty.AttackPhaseProperty.SOURCE_TAG, Set.of(EpicFightDamageType.WEAPON_INNATE))
                .addProperty(AnimationProperty.AttackAnimationProperty.BASIS_ATTACK_SPEED, 2.0F)
                .addProperty(AnimationProperty.AttackPhaseProperty.PARTICLE, WOMParticles.KATANA_SHEATHED_HIT)
                .addEvents(new AnimationEvent.TimeStampedEvent[]{ AnimationEvent.TimeStampedEvent.create(0.05F, WOMAnimations.ReuseableEvents.KATANA_IN, AnimationEvent.Side.SERVER),
                        AnimationEvent.TimeStampedEvent.create(0.5F, (entitypatch, self, params) -> {
                            if (entitypatch instanceof PlayerPatch) {
                                entitypatch.updateMotion(true);
                            }
                        }, AnimationEvent.Side.SERVER), AnimationEvent.TimeStampedEvent.create(2.05F, (entitypatch, self, params) -> {
                            entitypatch.playSound(EpicFightSounds.WHOOSH.get(), 0.0F, 0.0F);
                        }, AnimationEvent.Side.SERVER), AnimationEvent.TimeStampedEvent.create(3.45F, (entitypatch, self, params) -> {
                            entitypatch.playSound(EpicFightSounds.SWORD_IN.get(), 0.0F, 0.0F);
                        }, AnimationEvent.Side.SERVER), ReuseableEvents.FireTachiTrailZero})
                .addEvents(new AnimationEvent.TimePeriodEvent[]{ ReuseableEvents.FireTachiTrail})
                .addEvents(AnimationProperty.StaticAnimationProperty.ON_BEGIN_EVENTS, AnimationEvent.create((entitypatch, self, params) -> {
                    // Sets FireChange for the duration of the draw; the end event below clears it
                    // under the same key check.
                    if (entitypatch instanceof ServerPlayerPatch playerPatch) {
                        SkillContainer container = playerPatch.getSkill(LegendaryRebSkills.FireTachiPassive);
                        if (container != null) {
                            if (container.getDataManager().hasData(LegendaryRebDataKeys.FireChange.get())) {
                                container.getDataManager().setDataSync(LegendaryRebDataKeys.FireChange.get(), true, playerPatch.getOriginal());
                            }
                        }
                    }
                }, AnimationEvent.Side.SERVER))
                .addEvents(AnimationProperty.StaticAnimationProperty.ON_END_EVENTS, AnimationEvent.create((entitypatch, self, params) -> {
                    if (entitypatch instanceof ServerPlayerPatch playerPatch) {
                        SkillContainer container = playerPatch.getSkill(LegendaryRebSkills.FireTachiPassive);
                        if (container != null) {
                            if (container.getDataManager().hasData(LegendaryRebDataKeys.FireChange.get())) {
                                container.getDataManager().setDataSync(LegendaryRebDataKeys.FireChange.get(), false, playerPatch.getOriginal());
                            }
                        }
                    }
                }, AnimationEvent.Side.SERVER));
        // Ultimate attack on the root joint with FireFinalAttackColider, gravity off from 0 to
        // 5.65 and a strike limit of Float.MAX_VALUE. Timeline: at 0.05 FireText becomes 1 and a
        // long effect starts; from 0.05 to 2.25 the charge figure is drawn and entities are
        // pulled; at 0.70 and 1.40 FireText steps to 2 and 3; from 1.8 to 2.15 a long client trail
        // is drawn; at 2.05 the burst fires; at 2.15 FireText returns to 0; at 2.3 hurt entities
        // are flung; at 5.6 the final blow lands.
        FIRE_FINAL_ATTACK = (new UltimateAttackAnimation(0.05F, 2.05F, 2.1F, 5.65F, LegendaryRebWeaponColliders.FireFinalAttackColider, biped.rootJoint, "biped/skill/fire_final_attack", biped))
                .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.HOLD)
                .addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(9.9F))
                .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(13.9F))
                .addProperty(AnimationProperty.AttackPhaseProperty.MAX_STRIKES_MODIFIER, ValueModifier.setter(Float.MAX_VALUE))
                .addProperty(AnimationProperty.AttackPhaseProperty.HIT_SOUND, EpicFightSounds.NO_SOUND.get())
                .addProperty(AnimationProperty.AttackPhaseProperty.SWING_SOUND, SoundEvents.f_12521_)
                .addProperty(AnimationProperty.AttackPhaseProperty.PARTICLE, WOMParticles.SOLAR_OBSCURIDAD_POLVORA_HIT)
                .addProperty(AnimationProperty.AttackAnimationProperty.ATTACK_SPEED_FACTOR, 0.0F)
                .addProperty(AnimationProperty.AttackPhaseProperty.SOURCE_TAG, Set.of(DamageTypeTags.f_268738_, DamageTypeTags.f_268630_, DamageTypeTags.f_268490_, DamageTypeTags.f_273918_, DamageTypeTags.f_268437_, DamageTypeTags.f_268413_, DamageTypeTags.f_276146_))
                .addProperty(AnimationProperty.ActionAnimationProperty.NO_GRAVITY_TIME, TimePairList.create(0.0F, 5.65F))
                .addProperty(AnimationProperty.StaticAnimationProperty.PLAY_SPEED_MODIFIER, (self, entitypatch, speed, prevElapsedTime, elapsedTime) -> {
                    // Before 2.05, the second timing value and the moment the burst event fires,
                    // playback runs at 0.4 of the incoming speed, for example 1.0 becomes 0.4.
                    // This stretches the charge over more ticks; afterwards the incoming speed
                    // passes through.
                    if(elapsedTime >= 0F && elapsedTime < 2.05F) return speed * 0.4F; else return speed;
                })
                .addEvents(new AnimationEvent.TimePeriodEvent[]{
                        AnimationEvent.TimePeriodEvent.create(0.05F, 2.25F, (entitypatch, self, params) -> {

                            // This animation's own elapsed time drives theta, so the figure grows
                            // as the charge proceeds. At 1.0 elapsed, theta and n are both 5.
                            AnimationPlayer player = entitypatch.getAnimator().getPlayerFor(self);

                            // Anfangsparameter setzen
                            LivingEntity entity = entitypatch.getOriginal();
                            // The cast holds because this period event is registered for
                            // Side.SERVER only.
                            ServerLevel level = (ServerLevel)entity.m_9236_();

                            // Parameter
                            float theta = player.getElapsedTime() * 5F; // Winkel
                            // n keeps the starting value, while theta is reused below as the
                            // running angle of every ring and of the circle.
                            final float n = theta; // Anzahl der Ringe
                            final ParticleOptions options1 = new FireTachiFlameParticleOptions(0.45F, 1.0F, 0.0F, 0.0F); // rot
                            final ParticleOptions options2 = new FireTachiFlameParticleOptions(1.5F, 1.0F,1.0F, 1.0F); // weiß
                            final ParticleOptions options3 = new FireTachiFlameParticleOptions(0.4F, 0F,0F, 0F); // schwarz

                            // identifiziere die Stelle an der das Ki angesammelt wird
                            OpenMatrix4f transformMatrix = entitypatch.getArmature()
                                    .getBindedTransformFor(entitypatch.getAnimator().getPose(0.0F), Armatures.BIPED.toolR);
                            // Moves 0.4 along the tool joint's negative z before the turn, so vec0
                            // sits slightly out along the blade rather than at the joint.
                            transformMatrix.translate(new Vec3f(0, 0, -0.4F));
                            // Multiplying the turn in front puts the joint's pose into a frame
                            // turned about (0, 1, 0) by the negated f_20884_ plus 180 degrees. The
                            // m30–m32 column then reads as an offset from the entity.
                            OpenMatrix4f.mul(new OpenMatrix4f().rotate((float) -Math.toRadians(entity.f_20884_ + 180.0f), new Vec3f(0, 1, 0)), transformMatrix, transformMatrix);
                            Vec3 vec0 = new Vec3(transformMatrix.m30, transformMatrix.m31, transformMatrix.m32); // position
                            // The translations accumulate. After (0, 0, -1) the origin sits one
                            // unit along local -z, so vec4 is that axis. (0, 0.3, 1) undoes the z
                            // step and adds 0.3 on y, so vec1 is local y of length 0.3. (0.3,
                            // -0.3, 0) undoes the y step and adds 0.3 on x, so vec2 is local x of
                            // length 0.3. vec1 and vec2 span each ring's plane.
                            transformMatrix.translate(new Vec3f(0, 0, -1));
                            Vec3 vec4 = (new Vec3(transformMatrix.m30, transformMatrix.m31, transformMatrix.m32)).m_82546_(vec0); // entlangder Waffe
                            transformMatrix.translate(new Vec3f(0, 0.3F, 1));
                            Vec3 vec1 = (new Vec3(transformMatrix.m30, transformMatrix.m31, transformMatrix.m32)).m_82546_(vec0); // seitwärts
                            transformMatrix.translate(new Vec3f(0.3F, -0.3F, 0));
                            Vec3 vec2 = (new Vec3(transformMatrix.m30, transformMatrix.m31, transformMatrix.m32)).m_82546_(vec0); // außerhalb

                            // shift ki position
                            vec0 = vec0.m_82549_(entity.m_20182_());
                            // vec4 becomes a step of 0.8 along the blade, so each ring's centre
                            // lies 0.8 further out than the one before.
                            vec4 = vec4.m_82541_().m_82490_(0.8);

                            // Ringe entlang der Waffe, mit schwarzem Kern
                            for (int j = 0; j < n; j++) {
                                float a = n - j;
                                float r = a / 25;
                                // Each ring makes one full turn whatever its size: about a × π
                                // steps of 2 / a each add up to 2π. theta carries over from ring
                                // to ring, so each ring starts where the previous one stopped.
                                for (int i = 0; i < a * Math.PI; i++) {
                                    Vec3 vec3 = vec1.m_82490_(Math.cos(theta)).m_82549_(vec2.m_82490_(Math.sin(theta)));
                                    vec3 = vec3.m_82490_(a * 0.4);
                                    level.m_8767_(options1, (vec0.f_82479_ + vec3.f_82479_), (vec0.f_82480_ + vec3.f_82480_), (vec0.f_82481_ + vec3.f_82481_), 1, 0, 0, 0, 0);
                                    theta += 2F / a;
                                    // Subtracting 2π keeps theta small without changing any cos or
                                    // sin value it produces.
                                    if (theta > 2 * Math.PI) theta -= 2 * Math.PI;
                                }
                                // Seven options3 particles mark each ring's centre with spread r =
                                // a / 25, for example 0.2 for the outermost ring at a = 5, before
                                // vec0 steps outward.
                                level.m_8767_(options3, vec0.f_82479_, vec0.f_82480_, vec0.f_82481_, 7, 0, r, r, r);
                                vec0 = vec0.m_82549_(vec4);
                            }

                            // Mittelpunkt vor dem Spieler
                            Vec3 view = new Vec3(entity.m_20252_(1).f_82479_, 0, entity.m_20252_(1).f_82481_).m_82541_().m_82490_(12);
                            Vec3 center = entity.m_20182_().m_82520_(view.f_82479_, 0, view.f_82481_);

                            // Ausgangspunkt und innner Kreis
                            float a = n * 4.5F; // Multiplikator für die Anzahl
                            float l = a * 0.4F; // Multiplikator für die Größe
                            theta = n;
                            // 0.8 * PI particles per unit of a
                            for (int i = 0; i < a * (0.8 * Math.PI); i++) {
                                level.m_8767_(options2, (center.f_82479_ + Math.cos(theta) * l), center.f_82480_, (center.f_82481_ + Math.sin(theta) * l), 1, 0, 0, 0, 0);
                                theta += 2.5F / a;
                                if (theta > 2 * Math.PI) theta -= 2 * Math.PI;
                            }

                            // Outer triangle stripes
                            view = view.m_82541_().m_82490_(l).m_82524_(n);
                            Vec3 vec5 = center.m_82549_(view);
                            Vec3 vec6 = view.m_82541_().m_82490_(-1);
                            vec6 = vec6.m_82524_((float) (-Math.PI / 6));
                            // 1.732 is close to √3, the ratio of an equilateral triangle's side to
                            // its circumradius, so l goes from 9 to about 15.6 and each side gets
                            // 16 particles (k counts from 0 to below l).
                            l *= 1.732F;
                            // Two passes of three sides each. After each side vec6 goes through
                            // m_82524_ with 2π/3, so three sides make one full 2π.
                            for (int i = 0; i < 2; i++) {
                                for (int j = 0; j < 3; j++) {
                                    for (float k = 0; k < l; k++) {
                                        level.m_8767_(options2, vec5.f_82479_, vec5.f_82480_, vec5.f_82481_, 1, 0, 0, 0, 0);
                                        vec5 = vec5.m_82549_(vec6);
                                    }
                                    vec6 = vec6.m_82524_((float) (2 * Math.PI / 3));
                                }
                                // Between the two passes, vec5 is shifted using twice view and
                                // vec6 is negated, so the second triangle starts from a different
                                // point and runs the opposite way.
                                vec5 = vec5.m_82546_(view.m_82490_(2));
                                vec6 = vec6.m_82490_(-1);
                            }

                            // Innenkern
                            center = center.m_82520_(0, 1, 0);
                            level.m_8767_(ParticleTypes.f_123745_, center.f_82479_, center.f_82480_, center.f_82481_, 20, 1, 0.2, 0.2, 0.2);

                            // Pull nearby living entities toward the center
                            Vec3 finalCenter = center;
                            // Collects entities in the box that m_82400_(50) builds around the
                            // centre, keeping those that pass m_6084_ and excluding the wielder;
                            // the list is ordered by m_20238_ to the centre.
                            List<LivingEntity> entityList = level.m_6443_(LivingEntity.class, new AABB(center, center).m_82400_(50), e -> e.m_6084_() && e != entity).stream()
                                    .sorted(Comparator.comparingDouble(e -> e.m_20238_(finalCenter)))
                                    .toList();
                            if (!entityList.isEmpty()) {
                                for(LivingEntity livingEntity : entityList) {
                                    // The vector handed to m_20256_ is the whole offset from each
                                    // entity to the centre, not a unit vector. An entity 20 away
                                    // receives a vector of length 20, and this repeats on every
                                    // server tick from 0.05 to 2.25.
                                    Vec3 speed = new Vec3(center.f_82479_ - livingEntity.m_20185_(),
                                            center.f_82480_ - livingEntity.m_20186_(),
                                            center.f_82481_ - livingEntity.m_20189_());
                                    livingEntity.m_20256_(speed);
                                }
                            }
                        }, AnimationEvent.Side.SERVER),
                        AnimationEvent.TimePeriodEvent.create(1.8f, 2.15f, (entitypatch, self, params) -> {
                            // Only the local player's own patch draws this trail. Its blade
                            // segment runs from -0.2 to -21.4 on the tool joint, about 21 long,
                            // against the 3.2 used by FireTachiTrail.
                            if (entitypatch instanceof LocalPlayerPatch playerPatch) {
                                ReuseableEvents.ParticleTrail(playerPatch, -0.2f, -21.4f, ParticleTypes.f_123745_, ParticleTypes.f_123744_);
                            }
                        }, AnimationEvent.Side.CLIENT)})
                .addEvents(new AnimationEvent.TimeStampedEvent[]{
                        AnimationEvent.TimeStampedEvent.create(0.05f, (entitypatch, self, params) -> {
                            // Duration 247 ticks at amplifier 10, marked ambient, with particles
                            // and icon hidden by the last two false arguments.
                            entitypatch.getOriginal().m_7292_(new MobEffectInstance(MobEffects.f_19621_, 247, 10, true, false, false));
                        }, AnimationEvent.Side.SERVER),
                        AnimationEvent.TimeStampedEvent.create(0.05f, (entitypatch, self, params) -> {
                            Minecraft.m_91087_().m_91397_().m_120186_();
                        }, AnimationEvent.Side.CLIENT),
                        AnimationEvent.TimeStampedEvent.create(2.05f, (entitypatch, self, params) -> {
                            {
                                LivingEntity entity = entitypatch.getOriginal();
                                // At the burst, f_19596_ is applied for 65 ticks at amplifier 10
                                // and f_19610_ for 21 ticks, both ambient and hidden.
                                entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 65, 10, true, false, false));
                                entity.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 21, 0, true, false, false));

                                ServerLevel level = (ServerLevel) entity.m_9236_();
                                {
                                    level.m_5594_(null, BlockPos.m_274446_(entity.m_20182_()), SoundEvents.f_12521_, SoundSource.VOICE, 100, 0.85f);

                                    // 34 bursts at random offsets turned by the negated f_19859_
                                    // plus 90 degrees. Before the turn, x falls in [-7.2, 16.8), y
                                    // in [-2.6, 10.4) and z in [-10, 10). direction starts at
                                    // zero, so its final value comes only from that random
                                    // translation.
                                    for (int i = 0; i < 34; i = i + 1) {
                                        Vec3f direction = new Vec3f(0, 0, 0);

                                        OpenMatrix4f rotation = new OpenMatrix4f().rotate((float) -Math.toRadians(entitypatch.getOriginal().f_19859_ + 90.0f), new Vec3f(0, 1, 0));
                                        rotation.translate(new Vec3f((new Random().nextFloat() - 0.3F) * 24.0F, (new Random().nextFloat() - 0.2F) * 13.0F, (new Random().nextFloat() - 0.5F) * 20.0F));
                                        OpenMatrix4f.transform3v(rotation, direction, direction);

                                        level.m_8767_(ParticleTypes.f_123756_,
                                                entitypatch.getOriginal().m_20185_() + direction.x,
                                                entitypatch.getOriginal().m_20186_() + 1.5 + direction.y,
                                                entitypatch.getOriginal().m_20189_() + direction.z,
                                                2, 0.5, 0.0, 0.5, 0);
                                    }

                                    // Ten columns at random offsets. Before the turn, x falls in
                                    // [-2.4, 21.6), y in [-0.6, 2.4) and z in [-3.5, 3.5); each
                                    // column then stacks ten puffs.
                                    for (int i = 0; i < 10; i = i + 1) {
                                        Vec3f direction = new Vec3f(0, 0, 0);

                                        OpenMatrix4f rotation = new OpenMatrix4f().rotate((float) -Math.toRadians(entitypatch.getOriginal().f_19859_ + 90.0f), new Vec3f(0, 1, 0));
                                        rotation.translate(new Vec3f((new Random().nextFloat() - 0.1F) * 24.0F, (new Random().nextFloat() - 0.2F) * 3.0F, (new Random().nextFloat() - 0.5F) * 7.0F));
                                        OpenMatrix4f.transform3v(rotation, direction, direction);

                                        // rising column, spacing grows with the cube of the height step
                                        for (int y = 2; y < 12; y = y + 1) {
                                            // The puffs rise by y³ × 0.003. The first sits 0.024
                                            // up (y = 2) and the last about 3.99 up (y = 11), so
                                            // the gaps widen toward the top.
                                            level.m_8767_(ParticleTypes.f_123744_,
                                                    entitypatch.getOriginal().m_20185_() + direction.x,
                                                    entitypatch.getOriginal().m_20186_() + direction.y + (y * y * y * 0.003f),
                                                    entitypatch.getOriginal().m_20189_() + direction.z,
                                                    2, 0.5, 0.3, 0.3, 0.3);
                                        }
                                    }
                                }
                            }
                        }, AnimationEvent.Side.SERVER),
                        ReuseableEvents.FireTachiTrailZero,
                        AnimationEvent.TimeStampedEvent.create(5.6f, (entitypatch, self, params) -> {
                            // Every entity recorded as attacked during this animation that still
                            // passes m_6084_ takes the final blow. Null entries are skipped.
                            List<LivingEntity> list = entitypatch.getCurrenltyAttackedEntities();
                            LivingEntity player = entitypatch.getOriginal();
                            ServerLevel level = (ServerLevel) player.m_9236_();
                            for (LivingEntity entity : list) {
                                if (entity != null && entity.m_6084_()){
                                    // Final Blow
                                    {
                                        float health = entity.m_21223_();
                                        // The blow is at least 299 and otherwise 0.99 of m_21233_.
                                        // For example, 20 gives 299, and 1000 gives 990.
                                        float damage = (float) Math.max(299d, entity.m_21233_() * 0.99);

                                        // FIRE_FINAL_ATTACK is read here at play time, after build
                                        // has assigned it, so the damage source names this
                                        // animation.
                                        entity.m_6469_(entitypatch.getDamageSource(FIRE_FINAL_ATTACK, InteractionHand.MAIN_HAND), damage);
                                        // health was read before m_6469_. The value passed to
                                        // m_21153_ therefore comes from the pre-hit figure: 500
                                        // minus 299 gives 201, and any result below zero is
                                        // clamped to 0.
                                        entity.m_21153_(Math.max(health - damage, 0.0F));

                                        level.m_5594_(null, BlockPos.m_274446_(entity.m_20182_()), SoundEvents.f_11913_, SoundSource.VOICE, 5.0f, 1.0f);
                                        level.m_8767_(ParticleTypes.f_123746_, entity.m_20185_(), entity.m_20186_() + entity.m_20206_() * 0.5, entity.m_20189_(), 50, 0.1, 0.5, 0.5, 0.5);
                                    }
                                }}
                            // y keeps the wielder's starting height while dpy walks down through
                            // open blocks, the same walk used by the play-speed functions.
                            float dpx = (float) player.m_20185_();
                            float dpy = (float) player.m_20186_();
                            float y = dpy;
                            float dpz = (float) player.m_20189_();
                            BlockState block = level.m_8055_(new BlockPos.MutableBlockPos(dpx, dpy, dpz));
                            while ((block.m_60734_() instanceof BushBlock || block.m_60795_()) && !block.m_60713_(Blocks.f_50626_)) {
                                --dpy;
                                block = level.m_8055_(new BlockPos.MutableBlockPos(dpx, dpy, dpz));
                            }
                            // Every open block below adds 40 ticks to a base of 5, capped at 80.
                            // Zero steps give 5, one step gives 45, and two steps would give 85,
                            // which the cap lowers to 80.
                            int t = (int) Math.min(40.0F * (y - dpy) + 5.0F, 80.0F);
                            // f_19591_ lasts t ticks here unless the sheathe's end event removes
                            // it earlier while FireChanged is set.
                            player.m_7292_(new MobEffectInstance(MobEffects.f_19591_, t, 0, true, false, false));
                        }, AnimationEvent.Side.SERVER)
                        , AnimationEvent.TimeStampedEvent.create(2.3f, (entitypatch, self, params) -> {
                            List<LivingEntity> list = entitypatch.getCurrenltyHurtEntities();
                            for (LivingEntity entity : list) {
                                // Each hurt entity gets its own pair of random values, drawn from
                                // [-90, 90) and [-180, 180), passed to Vec3.m_82498_, so the
                                // entities scatter independently.
                                Vec3 speed = Vec3.m_82498_(new Random().nextFloat(-90, 90), new Random().nextFloat(-180, 180));
                                entity.m_20256_(speed);
                            }
                        }, AnimationEvent.Side.SERVER)
                        , AnimationEvent.TimeStampedEvent.create(0.05f, (entitypatch, self, params) -> {
                            // FireText on FireTachiInnate steps through 1, 2 and 3 at 0.05, 0.70
                            // and 1.40, then returns to 0 at 2.15. Each write is guarded by
                            // hasData, and the gaps are 0.65, 0.70 and 0.75.
                            if (entitypatch instanceof ServerPlayerPatch playerPatch) {
                                SkillContainer container = playerPatch.getSkill(LegendaryRebSkills.FireTachiInnate);
                                if (container != null) {
                                    if (container.getDataManager().hasData(LegendaryRebDataKeys.FireText.get())) {
                                        container.getDataManager().setDataSync(LegendaryRebDataKeys.FireText.get(), 1, playerPatch.getOriginal());
                                    }
                                }
                            }
                        }, AnimationEvent.Side.SERVER),
                        AnimationEvent.TimeStampedEvent.create(0.70F, (entitypatch, self, params) -> {
                            if (entitypatch instanceof ServerPlayerPatch playerPatch) {
                                SkillContainer container = playerPatch.getSkill(LegendaryRebSkills.FireTachiInnate);
                                if (container != null) {
                                    if (container.getDataManager().hasData(LegendaryRebDataKeys.FireText.get())) {
                                        container.getDataManager().setDataSync(LegendaryRebDataKeys.FireText.get(), 2, playerPatch.getOriginal());
                                    }
                                }
                            }
                        }, AnimationEvent.Side.SERVER),
                        AnimationEvent.TimeStampedEvent.create(1.40F, (entitypatch, self, params) -> {
                            if (entitypatch instanceof ServerPlayerPatch playerPatch) {
                                SkillContainer container = playerPatch.getSkill(LegendaryRebSkills.FireTachiInnate);
                                if (container != null) {
                                    if (container.getDataManager().hasData(LegendaryRebDataKeys.FireText.get())) {
                                        container.getDataManager().setDataSync(LegendaryRebDataKeys.FireText.get(), 3, playerPatch.getOriginal());
                                    }
                                }
                            }
                        }, AnimationEvent.Side.SERVER),
                        AnimationEvent.TimeStampedEvent.create(2.15F, (entitypatch, self, params) -> {
                            if (entitypatch instanceof ServerPlayerPatch playerPatch) {
                                SkillContainer container = playerPatch.getSkill(LegendaryRebSkills.FireTachiInnate);
                                if (container != null) {
                                    if (container.getDataManager().hasData(LegendaryRebDataKeys.FireText.get())) {
                                        container.getDataManager().setDataSync(LegendaryRebDataKeys.FireText.get(), 0, playerPatch.getOriginal());
                                    }
                                }
                            }

                        }, AnimationEvent.Side.SERVER)})
                .addEvents(AnimationProperty.StaticAnimationProperty.ON_BEGIN_EVENTS, AnimationEvent.create((entitypatch, self, params) -> {
                    // FireChange is set at the start, but unlike FIRE_AUTO_7 this animation's end
                    // does not clear it. The reserved sheathe's end event does, and only while
                    // FireChanged is set.
                    if (entitypatch instanceof ServerPlayerPatch playerPatch) {
                        SkillContainer container = playerPatch.getSkill(LegendaryRebSkills.FireTachiPassive);
                        if (container != null) {
                            if (container.getDataManager().hasData(LegendaryRebDataKeys.FireChange.get())) {
                                container.getDataManager().setDataSync(LegendaryRebDataKeys.FireChange.get(), true, playerPatch.getOriginal());
                            }
                        }
                    }
                }, AnimationEvent.Side.SERVER))
                .addEvents(AnimationProperty.StaticAnimationProperty.ON_END_EVENTS, AnimationEvent.create((entitypatch, self, params) -> {

                    // From here fireChanged reports true for this player, which switches the
                    // sheathe's speed to 0.5 and arms its added end event.
                    if(entitypatch instanceof ServerPlayerPatch serverPlayerPatch) {
                        SkillContainer skillContainer = serverPlayerPatch.getSkill(LegendaryRebSkills.FireTachiPassive);
                        if (skillContainer != null) {
                            if (skillContainer.getDataManager().hasData(LegendaryRebDataKeys.FireChanged.get())) {
                                skillContainer.getDataManager().setDataSync(LegendaryRebDataKeys.FireChanged.get(), true, serverPlayerPatch.getOriginal());
                            }
                        }
                    }
                    // The end event runs on both sides, so the sheathe is reserved on client and
                    // server, while the data writes stay limited to ServerPlayerPatch. KATANA_SHEATHE
                    // is WOM's, shared by every user: its own speed and end events are kept, and it
                    // plays at a flat 0.5 and its end removes f_19591_ only while FireChanged is set.
                    StaticAnimation sheathe = WOMAnimations.KATANA_SHEATHE;
                    // The null check lets the capture run once, on the first final attack, before
                    // the sheathe's own properties are touched. Later calls reuse what was
                    // captured there.
                    if (sheatheEndEvents == null) {
                        sheatheSpeed = sheathe.getProperty(AnimationProperty.StaticAnimationProperty.PLAY_SPEED_MODIFIER).orElse((self1, entitypatch1, speed, prevElapsedTime, elapsedTime) -> speed);
                        sheatheEndEvents = sheathe.getProperty(AnimationProperty.StaticAnimationProperty.ON_END_EVENTS).orElse(new AnimationEvent[0]);
                    }
                    // Both values are rebuilt from the captured originals on every call. The
                    // end-event array is always the captured events plus one new event, so its
                    // length does not grow when the final attack ends again and again. Players
                    // whose FireChanged is unset fall back to the captured speed function.
                    entitypatch.reserveAnimation(sheathe
                            .addProperty(AnimationProperty.StaticAnimationProperty.PLAY_SPEED_MODIFIER, (self1, entitypatch1, speed, prevElapsedTime, elapsedTime) -> fireChanged(entitypatch1) ? 0.5F : sheatheSpeed.modify(self1, entitypatch1, speed, prevElapsedTime, elapsedTime))
                            .addEvents(AnimationProperty.StaticAnimationProperty.ON_END_EVENTS, ObjectArrays.concat(sheatheEndEvents, AnimationEvent.create((entitypatch1, self1, params1) -> {
                                // The added event acts only for a server player whose FireChanged
                                // is set. A sheathe that follows a different animation passes
                                // through with only WOM's own end events taking effect.
                                if (entitypatch1 instanceof ServerPlayerPatch serverPlayerPatch1 && fireChanged(serverPlayerPatch1)) {
                                    SkillContainer skillContainer1 = serverPlayerPatch1.getSkill(LegendaryRebSkills.FireTachiPassive);
                                    if (skillContainer1 != null) {
                                        if (skillContainer1.getDataManager().hasData(LegendaryRebDataKeys.FireChange.get()) && skillContainer1.getDataManager().hasData(LegendaryRebDataKeys.FireSheath.get()) && skillContainer1.getDataManager().hasData(LegendaryRebDataKeys.FireChanged.get())) {
                                            SkillDataManager dataManager = skillContainer1.getDataManager();
                                            ServerPlayer serverPlayer = serverPlayerPatch1.getOriginal();
                                            // FireChanged is cleared last, after FireChange is
                                            // cleared and FireSheath is set. Until that last
                                            // write, fireChanged still reports true for this
                                            // player.
                                            dataManager.setDataSync(LegendaryRebDataKeys.FireChange.get(), false, serverPlayer);
                                            dataManager.setDataSync(LegendaryRebDataKeys.FireSheath.get(), true, serverPlayer);
                                            dataManager.setDataSync(LegendaryRebDataKeys.FireChanged.get(), false, serverPlayer);
                                        }
                                    }
                                    // This sits outside the three-key check. The f_19591_ given at
                                    // 5.6 is passed to m_21195_ whenever FireChanged was set, even
                                    // if FireChange or FireSheath is missing.
                                    entitypatch1.getOriginal().m_21195_(MobEffects.f_19591_);
                                }
                            }, AnimationEvent.Side.SERVER))));
                }, AnimationEvent.Side.BOTH));
        // Lightning dash-slash on the LightningFlash collider, tagged BYPASS_DODGE plus two damage
        // type tags, with head rotation fixed and no vertical root motion. Four server events
        // drive the FlashSpeed and FlashTime data on the LightningFlash container: capture at 0.5,
        // zeroing at 0.7, reset at 1.2, and a final reset of FlashTime when the animation ends.
        LIGHTNING_FLASH = (new SpecialAttackNoRotAnimation(0.15F,  0.0F, 0.5F, 0.7F, 0.7F, LegendaryRebWeaponColliders.LightningFlash, biped.rootJoint, "biped/combat/lightning_flash", biped))
                .addProperty(AnimationProperty.AttackPhaseProperty.SWING_SOUND, EpicFightSounds.WHOOSH_SHARP.get())
                .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(5.0F))
                .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.HOLD)
                .addProperty(AnimationProperty.AttackPhaseProperty.SOURCE_TAG, Set.of(EpicFightDamageType.BYPASS_DODGE, DamageTypeTags.f_268725_, DamageTypeTags.f_268738_))
                .addProperty(AnimationProperty.AttackAnimationProperty.BASIS_ATTACK_SPEED, 2.0F)
                .addProperty(AnimationProperty.AttackPhaseProperty.PARTICLE, WOMParticles.KATANA_SHEATHED_HIT)
                .addProperty(AnimationProperty.ActionAnimationProperty.MOVE_VERTICAL, false).addProperty(AnimationProperty.ActionAnimationProperty.CANCELABLE_MOVE, false)
                .addProperty(AnimationProperty.StaticAnimationProperty.FIXED_HEAD_ROTATION, true)
                .addProperty(AnimationProperty.StaticAnimationProperty.PLAY_SPEED_MODIFIER, (self, entitypatch, speed, prevElapsedTime, elapsedTime) -> {
                    // Playback is pinned at 0.3 for the first 0.4 whatever the incoming speed,
                    // then follows the incoming speed. Between 0.7 and 1.2 it drops to 0.4 of that
                    // speed, for example 1.0 becomes 0.4.
                    if (elapsedTime >= 0F && elapsedTime < 0.4F) return  0.3F; else if(elapsedTime > 0.7F && elapsedTime <= 1.2F) return speed * 0.4F; else  return speed;
                })

                .addEvents(new AnimationEvent.TimeStampedEvent[]{
                        AnimationEvent.TimeStampedEvent.create(0.05F, WOMAnimations.ReuseableEvents.KATANA_IN, AnimationEvent.Side.SERVER),
                        AnimationEvent.TimeStampedEvent.create(0.5F, (entitypatch, self, params) -> {
                            // At 0.5 the wielder's dash vector is computed once and stored in
                            // skill data. It is written only when all four FlashSpeed keys exist
                            // and the container still holds LightningFlash.
                            if (entitypatch instanceof ServerPlayerPatch playerPatch) {
                                playerPatch.updateMotion(true);
                                SkillContainer container = playerPatch.getSkill(LegendaryRebSkills.LightningFlash);
                                if (container != null && container.hasSkill(LegendaryRebSkills.LightningFlash)) {
                                    SkillDataManager dataManager = container.getDataManager();
                                    if (dataManager.hasData(LegendaryRebDataKeys.FlashSpeed1.get())
                                            && dataManager.hasData(LegendaryRebDataKeys.FlashSpeed2.get())
                                            && dataManager.hasData(LegendaryRebDataKeys.FlashSpeed3.get())
                                            && dataManager.hasData(LegendaryRebDataKeys.FlashSpeed.get())
                                    ) {
                                        ServerPlayer player = playerPatch.getOriginal();
                                        LivingEntity target = player.m_21214_();
                                        Vec3 speed = player.m_20154_();
                                        // The target from m_21214_ is used only if it passes
                                        // m_6084_ and is not the player; otherwise the vector from
                                        // m_20154_ is kept.
                                        if (target != null && target.m_6084_() && target != player) {
                                            // The aim point is shifted by half the difference of
                                            // the two m_20206_ values. For example, 2.0 for the
                                            // target and 1.8 for the player add 0.1 to the middle
                                            // component.
                                            speed = target.m_20182_().m_82520_(0, (target.m_20206_() *0.5) - (player.m_20206_() *0.5), 0).m_82546_(player.m_20182_());
                                        }
                                        float plspeed = self.getPlaySpeed(playerPatch, self);
                                        // The vector's length becomes 1.5 times the value
                                        // getPlaySpeed returns, for example 0.75 when it returns
                                        // 0.5. The three components and that play speed are stored
                                        // separately.
                                        speed = speed.m_82541_().m_82490_(1.5 * plspeed);
                                        dataManager.setDataSync(LegendaryRebDataKeys.FlashSpeed1.get(), (float) speed.f_82479_, player);
                                        dataManager.setDataSync(LegendaryRebDataKeys.FlashSpeed2.get(), (float) speed.f_82480_, player);
                                        dataManager.setDataSync(LegendaryRebDataKeys.FlashSpeed3.get(), (float) speed.f_82481_, player);
                                        dataManager.setDataSync(LegendaryRebDataKeys.FlashSpeed.get(), plspeed, player);
                                    }
                                }
                            }
                        }, AnimationEvent.Side.SERVER),
                        AnimationEvent.TimeStampedEvent.create(0.7F, (entitypatch, self, params) -> {
                            // At 0.7 the stored components are zeroed and FlashTime is set to 20.
                            // This needs the three component keys plus FlashTime; FlashSpeed
                            // itself is left for the 1.2 event.
                            if (entitypatch instanceof ServerPlayerPatch playerPatch) {
                                SkillContainer container = playerPatch.getSkill(LegendaryRebSkills.LightningFlash);
                                if (container != null && container.hasSkill(LegendaryRebSkills.LightningFlash)) {
                                    SkillDataManager dataManager = container.getDataManager();
                                    if (dataManager.hasData(LegendaryRebDataKeys.FlashSpeed1.get())
                                            && dataManager.hasData(LegendaryRebDataKeys.FlashSpeed2.get())
                                            && dataManager.hasData(LegendaryRebDataKeys.FlashSpeed3.get())
                                            && dataManager.hasData(LegendaryRebDataKeys.FlashTime.get())) {
                                        ServerPlayer player = playerPatch.getOriginal();
                                        dataManager.setDataSync(LegendaryRebDataKeys.FlashSpeed1.get(), 0.0F, player);
                                        dataManager.setDataSync(LegendaryRebDataKeys.FlashSpeed2.get(), 0.0F, player);
                                        dataManager.setDataSync(LegendaryRebDataKeys.FlashSpeed3.get(), 0.0F, player);
                                        dataManager.setDataSync(LegendaryRebDataKeys.FlashTime.get(), 20, player);
                                    }
                                }
                            }
                        }, AnimationEvent.Side.SERVER),
                        AnimationEvent.TimeStampedEvent.create(1.2F, (entitypatch, self, params) -> {
                            // At 1.2 FlashTime and FlashSpeed return to 0 and a sound plays at the
                            // player's position. This runs only when both keys exist.
                            if (entitypatch instanceof ServerPlayerPatch playerPatch) {
                                SkillContainer container = playerPatch.getSkill(LegendaryRebSkills.LightningFlash);
                                if (container != null && container.hasSkill(LegendaryRebSkills.LightningFlash)) {
                                    SkillDataManager dataManager = container.getDataManager();
                                    if (dataManager.hasData(LegendaryRebDataKeys.FlashTime.get()) && dataManager.hasData(LegendaryRebDataKeys.FlashSpeed.get())) {
                                        ServerPlayer player = playerPatch.getOriginal();
                                        dataManager.setDataSync(LegendaryRebDataKeys.FlashTime.get(), 0, player);
                                        dataManager.setDataSync(LegendaryRebDataKeys.FlashSpeed.get(), 0.0F, player);
                                        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11937_, SoundSource.PLAYERS, 1, 1);
                                    }
                                }
                            }
                        }, AnimationEvent.Side.SERVER),
                        AnimationEvent.TimeStampedEvent.create(2.05F, (entitypatch, self, params) -> {
                            entitypatch.playSound(EpicFightSounds.WHOOSH.get(), 0.0F, 0.0F);
                        }, AnimationEvent.Side.SERVER),
                        AnimationEvent.TimeStampedEvent.create(3.45F, (entitypatch, self, params) -> {
                            entitypatch.playSound(EpicFightSounds.SWORD_IN.get(), 0.0F, 0.0F);
                        }, AnimationEvent.Side.SERVER)
                })
                .addEvents(AnimationProperty.StaticAnimationProperty.ON_END_EVENTS, AnimationEvent.create((entitypatch, self, params) -> {
                    // FlashTime is reset again on end, so an animation that stops after 0.7 but
                    // before 1.2 does not leave it at 20.
                    if (entitypatch instanceof ServerPlayerPatch playerPatch) {
                        SkillContainer container = playerPatch.getSkill(LegendaryRebSkills.LightningFlash);
                        if (container != null && container.hasSkill(LegendaryRebSkills.LightningFlash)) {
                            SkillDataManager dataManager = container.getDataManager();
                            if (dataManager.hasData(LegendaryRebDataKeys.FlashTime.get())) {
                                ServerPlayer player = playerPatch.getOriginal();
                                dataManager.setDataSync(LegendaryRebDataKeys.FlashTime.get(), 0, player);
                            }
                        }
                    }
                }, AnimationEvent.Side.SERVER));
    }

    /**
     * Event consumers and helpers shared by the animations above. The timed and period events
     * carry their own trigger times, and the bare consumers get times from the animation that
     * registers them.
     */
    public static class ReuseableEvents {
        /**
         * At 0.6, each entity attacked so far that passes m_6084_ gets f_19591_ for 70 ticks at
         * amplifier 2. Its motion is rebuilt with the middle component raised by 1.3 and the other
         * two unchanged.
         */
        public static final AnimationEvent.TimeStampedEvent TimeFlyEvent = AnimationEvent.TimeStampedEvent.create(0.6F, (entitypatch, self, params) -> {
            List<LivingEntity> list = entitypatch.getCurrenltyAttackedEntities();
            if (!list.isEmpty()) {
                for (LivingEntity livingEntity : list) {
                    if (livingEntity.m_6084_()) {
                        livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 70, 2, false, false, false));
                        livingEntity.m_20256_(new Vec3(livingEntity.m_20184_().f_82479_, livingEntity.m_20184_().f_82480_ + 1.3, livingEntity.m_20184_().f_82481_));
                    }
                }}}, AnimationEvent.Side.SERVER);
        /**
         * Uses WOM's getfloor with the point 1.4 out along the tool joint. The sound plays only
         * for player patches and changes when the floor block is f_49990_; the particle is spawned
         * for any patch.
         */
        public static final AnimationEvent.AnimationEventConsumer RUINE_COMET_GROUNDTHRUST = (entitypatch, self, params) -> {
            Vec3 floorPos = WOMAnimations.ReuseableEvents.getfloor(entitypatch, self, new Vec3f(0, 0, -1.4f), Armatures.BIPED.toolR);
            BlockState blockState = entitypatch.getOriginal().m_9236_().m_8055_(new BlockPos.MutableBlockPos(floorPos.f_82479_, floorPos.f_82480_, floorPos.f_82481_));
            if (entitypatch instanceof PlayerPatch) {
                // Pitch is 1.8 plus or minus up to 0.1, drawn fresh on each call.
                entitypatch.getOriginal().m_9236_().m_6269_((Player) entitypatch.getOriginal(), entitypatch.getOriginal(), blockState.m_60713_(Blocks.f_49990_) ? SoundEvents.f_11917_ : EpicFightSounds.GROUND_SLAM.get(), SoundSource.PLAYERS, 1.5F, 1.8F - (new Random().nextFloat() - 0.5F) * 0.2F);
            }
            // The floor height is cut to an int before adding 1, so 63.7 becomes 64.
            entitypatch.getOriginal().m_9236_().m_7106_(WOMParticles.WOM_GROUND_SLAM.get(), floorPos.f_82479_, (int) floorPos.f_82480_ + 1, floorPos.f_82481_, 0.4, 25, 0.4);
        };

        /**
         * Area slam centred where the tool joint, 2.4 out along its blade, lies above the floor
         * found by WOM's getfloor at the same offset. Damage is dealt on the server, while sound
         * and particles are handled in the m_5776_ branch.
         */
        public static final AnimationEvent.AnimationEventConsumer HEAVY_GROUNDSLAM = (entitypatch, self, params) -> {
            LivingEntity entity = entitypatch.getOriginal();
            Vec3 position = entity.m_20182_();
            OpenMatrix4f modelTransform = entitypatch.getArmature().getBindedTransformFor(entitypatch.getAnimator().getPose(0.0F), Armatures.BIPED.toolR)
                    .mulFront(OpenMatrix4f.createTranslation((float)position.f_82479_, (float)position.f_82480_, (float)position.f_82481_)
                            .mulBack(OpenMatrix4f.createRotatorDeg(180.0f, Vec3f.Y_AXIS).mulBack(entitypatch.getModelMatrix(1.0F))));
            // The model transform combines the joint's pose with a 180-degree turn about the Y
            // axis, the model matrix and a translation to m_20182_. weaponEdge therefore lands in
            // level coordinates.
            Vec3 weaponEdge = OpenMatrix4f.transform(modelTransform, new Vec3f(0.0F, -0.0F, -2.4F).toDoubleVector());
            Level level = entity.m_9236_();
            Vec3 floorPos = WOMAnimations.ReuseableEvents.getfloor(entitypatch, self, new Vec3f(0, 0, -2.4f), Armatures.BIPED.toolR);
            BlockState blockState = entity.m_9236_().m_8055_(new BlockPos.MutableBlockPos(floorPos.f_82479_, floorPos.f_82480_, floorPos.f_82481_));

            // The centre takes its first and third components from weaponEdge and its middle one
            // from floorPos, so damage is centred at floor height under the blade tip.
            Vec3 centre = new Vec3(weaponEdge.f_82479_, floorPos.f_82480_, weaponEdge.f_82481_);

            if (level instanceof ServerLevel serverLevel) {
                // Only a ServerLevel passes this check, so HeavyAttackEvent.DealDamage runs once
                // per slam on the server even though the event is registered for both sides.
                HeavyAttackEvent.DealDamage(entity, entitypatch, serverLevel, centre);
            }

            if (level.m_5776_()) {
                if (entitypatch instanceof PlayerPatch) {
                    // Pitch is 1.1 plus or minus up to 0.1, lower than the ground thrust's 1.8.
                    level.m_6269_((Player) entity, entity, blockState.m_60713_(Blocks.f_49990_) ? SoundEvents.f_11917_
                            : EpicFightSounds.GROUND_SLAM.get(), SoundSource.PLAYERS, 1.5F, 1.1F - (new Random().nextFloat() - 0.5F) * 0.2F);
                }
                entity.m_9236_().m_7106_(
                        WOMParticles.WOM_GROUND_SLAM.get(),
                        floorPos.f_82479_,
                        (int) floorPos.f_82480_ + 1,
                        floorPos.f_82481_,
                        1.0, 50, 1.0);
            }
        };

        /**
         * Each tick this walks down to the first non-open block and gives the wielder a sideways
         * step whose size grows with the height above that block.
         */
        public static final AnimationEvent.AnimationEventConsumer LOOPED_FALLING_MOVE = (entitypatch, self, params) -> {
            float dpx = (float) entitypatch.getOriginal().m_20185_();
            float dpy = (float) entitypatch.getOriginal().m_20186_();
            float dpz = (float) entitypatch.getOriginal().m_20189_();
            BlockState block = entitypatch.getOriginal().m_9236_().m_8055_(new BlockPos.MutableBlockPos(dpx, dpy, dpz));
            for (; (block.m_60734_() instanceof BushBlock || block.m_60795_()) && !block.m_60713_(Blocks.f_50626_); block = entitypatch.getOriginal().m_9236_().m_8055_(new BlockPos.MutableBlockPos(dpx, dpy, dpz))) {
                --dpy;
            }
            // Casting to int drops the fraction, so 63.9 becomes 63. The gap to m_20186_ then
            // includes the part-block above the cut.
            dpy = (float) ((int) dpy); // auf ganze Blockhöhe abschneiden

            final float A = 4.0F;  // Maximalwert
            final float B = 0.01F; // Beschleunigungsrate

            // The step approaches 4 but never reaches it. A gap of 10 gives 4 × (1 − e^−0.1),
            // about 0.38, and a gap of 100 gives about 2.53.
            float vertical_distance = (float) (A * (1 - Math.exp(-B * (entitypatch.getOriginal().m_20186_() - dpy))));
            // The step applies only when the gap exceeds 4 and the middle component of m_20184_ is
            // below -0.08. Direction takes half of vertical_distance, for example 0.19 for a gap
            // of 10, turned by the negated f_20884_ plus 90 degrees.
            if (entitypatch.getOriginal().m_20186_() - dpy > 4 && entitypatch.getOriginal().m_20184_().f_82480_ < -0.08f) {
                LivingEntity livingentity = entitypatch.getOriginal();
                Vec3f direction = new Vec3f(0.5F * vertical_distance, 0.0F, 0.0F);
                OpenMatrix4f rotation = new OpenMatrix4f().rotate((float) -Math.toRadians(entitypatch.getOriginal().f_20884_ + 90.0f), new Vec3f(0, 1, 0));
                OpenMatrix4f.transform3v(rotation, direction, direction);
                livingentity.m_6478_(MoverType.SELF, direction.toDoubleVector());
            }
        };

        /**
         * Runs on the server at time 0 of each animation that carries it. It replaces
         * player_last_trail with a new empty list and syncs the capability, so ParticleTrail's
         * next call finds no previous blade and skips drawing.
         */
        public static final AnimationEvent.TimeStampedEvent FireTachiTrailZero = AnimationEvent.TimeStampedEvent.create(0F, (entityPatch, self, params) -> {
            if (entityPatch instanceof PlayerPatch<?> playerPatch) {
                Player entity = playerPatch.getOriginal();
                // The write and sync happen only when the stored list is non-empty, which avoids a
                // sync when there is nothing to clear. If the capability is absent, ifPresent
                // below writes nothing.
                if (!entity.getCapability(LegendaryRebModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new LegendaryRebModVariables.PlayerVariables()).player_last_trail.isEmpty()) {
                    entity.getCapability(LegendaryRebModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.player_last_trail = new ArrayList<Vec3>();
                        capability.syncPlayerVariables(entity);
                    });
                }
            }
        }, AnimationEvent.Side.SERVER);

        /**
         * Runs every client tick of the animation, with no end time, but draws only for the local
         * player's own patch and only while the entity state reports movementLocked.
         */
        public static final AnimationEvent.TimePeriodEvent FireTachiTrail = AnimationEvent.TimePeriodEvent.create(0F, Float.MAX_VALUE, (entityPatch, self, params) -> {
            if (entityPatch instanceof LocalPlayerPatch playerPatch && entityPatch.getEntityState().movementLocked()) {
                ParticleTrail(playerPatch, -0.4F, -3.6F, ParticleTypes.f_123745_, ParticleTypes.f_123744_);
            }
        }, AnimationEvent.Side.CLIENT);

        /**
         * Computes the blade segment between beginpos and endpos on the tool joint in level
         * coordinates and stores it as this tick's trail. It then fills the space between that
         * segment and the one stored last call, using two particle types split at a random point.
         */
        public static void ParticleTrail(LocalPlayerPatch playerPatch, float beginpos, float endpos, SimpleParticleType particleType1, SimpleParticleType particleType2){
            Player entity = playerPatch.getOriginal();
            Level level = entity.m_9236_();

            // Parameter
            float length = Math.abs(endpos - beginpos);
            // Particles are planned at two per unit of blade. For -0.4 to -3.6, length is 3.2,
            // numberOf is 6.4 and partialScale is 1 / 5.4, about 0.185. For the final attack's
            // -0.2 to -21.4, partialScale is 1 / 41.4, about 0.024.
            float numberOf = length * 2F;
            float partialScale = 1F / (numberOf - 1);

            // Klingenposition bestimmen
            OpenMatrix4f transformMatrix = playerPatch.getArmature().getBindedTransformFor(playerPatch.getAnimator().getPose(0.0F), Armatures.BIPED.toolR);
            transformMatrix.translate(new Vec3f(0, 0, beginpos));
            OpenMatrix4f.mul(new OpenMatrix4f().rotate((float) -Math.toRadians(entity.f_20884_ + 180.0f), new Vec3f(0, 1, 0)), transformMatrix, transformMatrix);
            Vec3 vec0 = new Vec3(transformMatrix.m30, transformMatrix.m31, transformMatrix.m32); // position
            transformMatrix.translate(new Vec3f(0, 0, endpos - beginpos));
            Vec3 vec1 = (new Vec3(transformMatrix.m30, transformMatrix.m31, transformMatrix.m32)).m_82546_(vec0); // along the sword
            // vec1 ends up as the blade vector from beginpos to endpos at its full length, so vec0
            // + vec1 × t walks the blade for t in [0, 1].
            vec1 = vec1.m_82541_().m_82490_(length);

            // shift to world position
            vec0 = vec0.m_82549_(entity.m_20182_());
            ArrayList<Vec3> trail = new ArrayList<>();
            // The previous trail is read before the capability is written. The write assigns the
            // new list trail rather than editing the old one, so lastTrail still holds the pair from
            // the last call. Swapping these steps would compare the blade with itself.
            ArrayList<Vec3> lastTrail = entity.getCapability(LegendaryRebModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new LegendaryRebModVariables.PlayerVariables()).player_last_trail;
            // The pair is stored as position first, blade vector second, which is the order the
            // reading code below expects.
            trail.add(vec0);
            trail.add(vec1);
            entity.getCapability(LegendaryRebModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                capability.player_last_trail = trail;
                capability.syncPlayerVariables(entity);
            });

            // An empty list, as left by FireTachiTrailZero or a fresh capability, means no earlier
            // blade to connect to, so this tick only stores the new pair.
            if(!lastTrail.isEmpty()) {
                Vec3 vec2 = lastTrail.get(0), vec3 = lastTrail.get(1);
                Vec3 vec4 = vec0.m_82546_(vec2);
                double ablength = vec4.m_82553_();
                // The blade is split at a random fraction in [0.3, 0.7). particleType1 fills from
                // the base to that point and particleType2 from there to the tip, so the boundary
                // shifts on every tick.
                float adlength = new Random().nextFloat(0.3f, 0.7f);
                ParticleAdd(0,  adlength, partialScale, ablength, length, vec0, vec1, vec2, vec3, vec4, level, particleType1);
                ParticleAdd(adlength,  1, partialScale, ablength, length, vec0, vec1, vec2, vec3, vec4, level, particleType2);
            }
        }

        /**
         * For each fraction along the blade, draws a line of particles from that point on the old
         * blade to the same point on the new one. Each particle's direction blends the two blades
         * and its drift speed is larger on longer lines.
         */
        private static void ParticleAdd(float begin, float end, float partialScale, double ablength, double aclength, Vec3 vec0, Vec3 vec1, Vec3 vec2, Vec3 vec3, Vec3 vec4, Level level, ParticleOptions particleType){
            for (float interpolation = begin; interpolation <= end ; interpolation += partialScale) {
                Vec3 vec7 = vec2; // Älterer Partikelv2
                Vec3 vec8 = vec2.m_82549_(vec3.m_82490_(interpolation)); // Alter Partikelvektor
                Vec3 vec9 = vec0.m_82549_(vec1.m_82490_(interpolation)); // Neuer Partikelvektor
                Vec3 vec5 = vec9.m_82546_(vec8); // Vektor von -> auf
                // One particle is planned per 0.4 of distance between the old and new point. A
                // distance of 2 gives aalength 5, so i takes the values 0 to 4.
                double aalength = vec5.m_82553_()/0.4;
                // vec4 is taken back to unit length before scaling, so repeated passes do not
                // compound. Each step becomes ablength / aalength, which makes aalength steps span
                // the gap between the two base points.
                vec4 = vec4.m_82541_().m_82490_(ablength).m_82490_(1/aalength);
                double length1 = aclength * interpolation;
                double length2 = aclength *(1 - interpolation);
                // Drift speed is 0.4 × (1 − 1 / aalength), for example 0.32 when aalength is 5.
                // Lines shorter than 0.4 give aalength below 1, which makes the speed negative.
                double speed = 1 - 1/aalength;
                speed *= 0.4;

                for (int i = 0; i < aalength ; i++) {
                    // blend the old and the new blade direction
                    Vec3 vec6 = vec1.m_82490_(i/aalength).m_82549_(vec3.m_82490_((aalength-i)/aalength)).m_82541_();
                    // length1 puts each particle the same fraction of the blade out from the
                    // moving base as the point being joined, scaled along the blended direction.
                    Vec3 vec11 = vec6.m_82490_(length1);
                    Vec3 vec10 = vec6.m_82490_(length2).m_82546_(vec4.m_82490_(aclength*100));
                    vec10 = vec10.m_82541_().m_82490_(speed);
                    level.m_7106_(particleType, (vec7.f_82479_ + vec11.f_82479_), (vec7.f_82480_ + vec11.f_82480_), (vec7.f_82481_ + vec11.f_82481_), vec10.f_82479_, vec10.f_82480_, vec10.f_82481_);
                    // The base advances one vec4 step per particle, so the line starts at the old
                    // blade's base point and moves toward the new one.
                    vec7 = vec7.m_82549_(vec4);
                }
            }
        }
    }
}
