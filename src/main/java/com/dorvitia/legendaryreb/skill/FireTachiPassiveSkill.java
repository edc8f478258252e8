/*
 * Implements a passive skill that registers five player event listeners under one shared UUID when
 * it starts and removes them when it is taken away. The listeners cancel some incoming hits, scale
 * outgoing damage and attack speed by the FireSheath flag, reset the sheath flags when an
 * animation begins, and add a bonus hit to targets. Each container update draws a rotating flame
 * ring that depends on FireSheath and FireTheta. While player_fire_attack is below 10, each update
 * also steers the player at the nearest living entity and advances a chain of attack animations.
 * Both onInitiate and onRemoved set that counter to 10, which updateContainer treats as idle.
 */
package com.dorvitia.legendaryreb.skill;

import com.dorvitia.legendaryreb.animation.LegendaryRebAnimations;
import com.dorvitia.legendaryreb.gamerule.LegendaryRebGamerules;
import com.dorvitia.legendaryreb.net.LegendaryRebModVariables;
import com.dorvitia.legendaryreb.particle.FireTachiFlameParticleOptions;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import reascer.wom.gameasset.WOMAnimations;

import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.utils.AttackResult;
import yesman.epicfight.api.utils.math.MathUtils;
import yesman.epicfight.api.utils.math.OpenMatrix4f;
import yesman.epicfight.api.utils.math.Vec3f;
import yesman.epicfight.gameasset.Armatures;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.SkillDataManager;
import yesman.epicfight.skill.passive.PassiveSkill;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;
import yesman.epicfight.world.damagesource.EpicFightDamageSource;
import yesman.epicfight.world.damagesource.StunType;
import yesman.epicfight.world.entity.eventlistener.PlayerEventListener;

public class FireTachiPassiveSkill extends PassiveSkill {
	/**
	 * Key for all five listeners; onRemoved removes each event type by this same UUID, so
	 * registration and removal must use the same value.
	 */
	private static final UUID EVENT_UUID = UUID.fromString("bc60899e-0de8-11ed-810d-1919ac114514");

	public FireTachiPassiveSkill(Skill.Builder<? extends Skill> builder) {
		super(builder);
	}

	@Override
	public void onInitiate(SkillContainer container) {
		super.onInitiate(container);

		// Three conditions can make the hit cancellable: the damage source has either of two
		// damage type tags; the player is in battle mode, playing an AttackAnimation and in
		// action; or the attack counter is below 10.
		container.getExecuter().getEventListener().addEventListener(PlayerEventListener.EventType.HURT_EVENT_PRE, EVENT_UUID, (event) -> {
			DamageSource damageSource = event.getDamageSource();
			PlayerPatch<ServerPlayer> playerPatch = event.getPlayerPatch();
			boolean invul = false;
			if (damageSource.m_269533_(DamageTypeTags.f_268549_) || damageSource.m_269533_(DamageTypeTags.f_268745_)) {
				invul = true;
			}
			if (playerPatch.isBattleMode() && playerPatch.getAnimator().getPlayerFor(null).getAnimation() instanceof AttackAnimation) {
				if (playerPatch.getEntityState().inaction()) {
					invul = true;
				}
			}
			// Invulnerable while the skill attack sequence is still running
			if (playerPatch.getOriginal().getCapability(LegendaryRebModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new LegendaryRebModVariables.PlayerVariables()).player_fire_attack < 10) {
				invul = true;
			}

			// Runs for every Epic Fight damage source, even hits that are not cancelled, so no hit
			// reaching this listener stuns or knocks back the player.
			if (damageSource instanceof EpicFightDamageSource epicFightDamageSource) {
				epicFightDamageSource.setStunType(StunType.NONE);
				epicFightDamageSource.setImpact(0.0F);
			}
			// A cancelled hit is set to zero damage and marked MISSED as well as cancelled, so the
			// amount and result agree if any later code reads the event.
			if (invul) {
				event.setAmount(0.0F);
				event.setResult(AttackResult.ResultType.MISSED);
				event.setCanceled(true);
			}
		});

		// Scales outgoing damage only once FireSheath data exists: sheathed multiplies by 0.7 and
		// unsheathed by 1.7, so a 10-damage hit becomes 7 or 17.
		container.getExecuter().getEventListener().addEventListener(PlayerEventListener.EventType.MODIFY_DAMAGE_EVENT, EVENT_UUID, event -> {
			final SkillDataManager dataManager = container.getDataManager();

			if (dataManager.hasData(LegendaryRebDataKeys.FireSheath.get())) {
				float damage = event.getDamage();
				if (dataManager.getDataValue(LegendaryRebDataKeys.FireSheath.get())) {
					event.setDamage(damage * 0.7F);
				} else
					event.setDamage(damage * 1.7F);

			}
		});

		// Only the sheathed state changes attack speed, by 1.3 (2.0 becomes 2.6). Unsheathed speed
		// stays as it is.
		container.getExecuter().getEventListener().addEventListener(PlayerEventListener.EventType.MODIFY_ATTACK_SPEED_EVENT, EVENT_UUID, event -> {
			final SkillDataManager dataManager = container.getDataManager();

			if (dataManager.hasData(LegendaryRebDataKeys.FireSheath.get())) {
				float speed = event.getAttackSpeed();
				if (dataManager.getDataValue(LegendaryRebDataKeys.FireSheath.get())) {
					event.setAttackSpeed(speed * 1.3F);
				}

			}
		});

		// Any animation other than KATANA_SHEATHE, on the server only, undoes a pending change.
		// This happens when all three keys exist and FireChanged is true: the player is forced
		// back to sheathed, both change flags are cleared and effect f_19591_ is removed.
		container.getExecuter().getEventListener().addEventListener(PlayerEventListener.EventType.ANIMATION_BEGIN_EVENT, EVENT_UUID, event -> {
			if (event.getAnimation() != WOMAnimations.KATANA_SHEATHE) {
				if (event.getPlayerPatch() instanceof ServerPlayerPatch serverPlayerPatch) {
					SkillDataManager dataManager = container.getDataManager();
					if (dataManager.hasData(LegendaryRebDataKeys.FireChange.get()) && dataManager.hasData(LegendaryRebDataKeys.FireSheath.get()) && dataManager.hasData(LegendaryRebDataKeys.FireChanged.get())
							&& dataManager.getDataValue(LegendaryRebDataKeys.FireChanged.get())) {
						final ServerPlayer serverPlayer = serverPlayerPatch.getOriginal();
						dataManager.setDataSync(LegendaryRebDataKeys.FireSheath.get(), true, serverPlayer);
						dataManager.setDataSync(LegendaryRebDataKeys.FireChange.get(), false, serverPlayer);
						dataManager.setDataSync(LegendaryRebDataKeys.FireChanged.get(), false, serverPlayer);
						serverPlayer.m_21195_(MobEffects.f_19591_);
					}
				}
			}
		});

		// Runs for every hit the player deals. The bonus damage depends on the sheath state, but
		// the m_20254_ call at the end does not.
		container.getExecuter().getEventListener().addEventListener(PlayerEventListener.EventType.DEALT_DAMAGE_EVENT_DAMAGE, EVENT_UUID, event -> {
			final SkillDataManager dataManager = container.getDataManager();
			final LivingEntity target = event.getTarget();
			Level level = target.m_9236_();
			// Unsheathed: deal an extra 30% of the hit as a separate damage instance, bypassing invulnerability frames
			if (dataManager.hasData(LegendaryRebDataKeys.FireSheath.get()) && !dataManager.getDataValue(LegendaryRebDataKeys.FireSheath.get())) {
				// The bonus is 30% of the attack damage rounded up, so 7 damage gives 2.1, which
				// rounds to 3.
				float damage = (int) Math.ceil(event.getAttackDamage() * 0.3);
				// f_19802_ is saved, zeroed for the extra m_6469_ call, then restored, so the
				// bonus hit does not overwrite the target's existing value.
				int prevInvulTime = target.f_19802_;
				target.f_19802_ = 0;
				target.m_6469_(new DamageSource(level.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268631_)), damage);
				target.f_19802_ = prevInvulTime;
			}
			// The argument grows by one for every 20 of the target's current m_20094_ value
			// (integer division): 45 gives 2 + 2 = 4.
			target.m_20254_(2 + target.m_20094_() / 20);
		});

		// Two separate capability writes empty the trail and set the counter to 10. Each one
		// syncs, so the client sees the idle state before any update runs.
		Player entity = container.getExecuter().getOriginal();
		entity.getCapability(LegendaryRebModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
			capability.player_last_trail = new ArrayList<>();
			capability.syncPlayerVariables(entity);
		});

		entity.getCapability(LegendaryRebModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
			capability.player_fire_attack = 10;
			capability.syncPlayerVariables(entity);
		});
	}

	@Override
	public void onRemoved(SkillContainer container) {
		// Removes exactly the five listeners added in onInitiate. Any listener added there later
		// must also be removed here, or it stays attached to the player.
		container.getExecuter().getEventListener().removeListener(PlayerEventListener.EventType.HURT_EVENT_PRE, EVENT_UUID);
		container.getExecuter().getEventListener().removeListener(PlayerEventListener.EventType.MODIFY_DAMAGE_EVENT, EVENT_UUID);
		container.getExecuter().getEventListener().removeListener(PlayerEventListener.EventType.MODIFY_ATTACK_SPEED_EVENT, EVENT_UUID);
		container.getExecuter().getEventListener().removeListener(PlayerEventListener.EventType.ANIMATION_BEGIN_EVENT, EVENT_UUID);
		container.getExecuter().getEventListener().removeListener(PlayerEventListener.EventType.DEALT_DAMAGE_EVENT_DAMAGE, EVENT_UUID);

		Player entity = container.getExecuter().getOriginal();
		entity.getCapability(LegendaryRebModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
			capability.player_last_trail = new ArrayList<>();
			capability.syncPlayerVariables(entity);
		});

		entity.getCapability(LegendaryRebModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
			capability.player_fire_attack = 10;
			capability.syncPlayerVariables(entity);
		});
	}

	@Override
	public void updateContainer(SkillContainer container) {
		super.updateContainer(container);
		PlayerPatch<?> playerPatch = container.getExecuter();
		Player entity = playerPatch.getOriginal();
		Level level = entity.m_9236_();
		// The counter indexes into this array. Values 0 to 8 pick the nine animations in this
		// order, and 9 has no entry.
		StaticAnimation[] SkillAttackAnimations = {LegendaryRebAnimations.FIRE_DASH,LegendaryRebAnimations.FIRE_AUTO_1, LegendaryRebAnimations.FIRE_AUTO_2, LegendaryRebAnimations.FIRE_AUTO_3, LegendaryRebAnimations.FIRE_AUTO_4, LegendaryRebAnimations.FIRE_AUTO_5, LegendaryRebAnimations.FIRE_AUTO_6,LegendaryRebAnimations.FIRE_AUTO_7,
				LegendaryRebAnimations.FIRE_AIR_SLASH};
		// Empties and syncs the trail only when the player is not in action and the trail is
		// non-empty, so an unchanged list is not resent every update.
		if (!playerPatch.getEntityState().inaction() && !entity.getCapability(LegendaryRebModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new LegendaryRebModVariables.PlayerVariables()).player_last_trail.isEmpty()) {
			entity.getCapability(LegendaryRebModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.player_last_trail = new ArrayList<>();
				capability.syncPlayerVariables(entity);
			});
		}

		// Theta is the ring phase. It is advanced locally per particle, and only the stored value
		// carries rotation between updates.
		float theta = container.getDataManager().getDataValue(LegendaryRebDataKeys.FireTheta.get());
		ParticleOptions options = new FireTachiFlameParticleOptions(0.45F, 1, 1, 1);
		if (!container.getDataManager().getDataValue(LegendaryRebDataKeys.FireSheath.get())) {
			// Unsheathed: flame ring behind the player's back
			Vec3 vec1 = Vec3.m_82498_(0, entity.f_20883_);
			Vec3 vec0 = new Vec3(entity.m_20185_() - vec1.f_82479_ * 0.6, entity.m_20186_() + 1.4, entity.m_20189_() - vec1.f_82481_ * 0.6);
			Vec3 vec2 = Vec3.m_82498_(0, entity.f_20883_ + 90);
			// Twenty steps of PI/10 add exactly 2*PI, and the wrap keeps theta in range, so the
			// loop ends at its starting phase. The small increment stored afterwards makes the
			// ring spin, by PI/240 per update on the server and PI/360 on the client.
			for (int i = 0; i < 20; i++) {
				// The ring is a circle of radius 0.8, spanned by vec2's horizontal direction and
				// the vertical axis, centred on vec0.
				level.m_7106_(options, vec0.f_82479_ + Math.cos(theta) * vec2.f_82479_ * 0.8, vec0.f_82480_ + Math.sin(theta) * 0.8, vec0.f_82481_ + Math.cos(theta) * vec2.f_82481_ * 0.8, 0 , 0, 0);
				theta += (float) Math.PI / 10.0f;
				if (theta > Math.PI * 2) {
					theta = (float) (theta - Math.PI * 2);
				}
			}
			if (entity instanceof ServerPlayer serverPlayer) {
				container.getDataManager().setDataSync(LegendaryRebDataKeys.FireTheta.get(), theta + (float) (Math.PI / 240.0), serverPlayer);
			}else if (entity instanceof LocalPlayer localPlayer) {
				container.getDataManager().setDataSync(LegendaryRebDataKeys.FireTheta.get(), theta + (float) (Math.PI / 360.0), localPlayer);
			}

		} else {
			// Sheathed: flame rings around both hands
			OpenMatrix4f transformMatrix;
			Vec3 vec0, vec1, vec2;
			// Takes the right tool joint from the current pose, lifts it 0.1 and rotates it about
			// Y by -(f_20884_ + 180) degrees before reading positions.
			transformMatrix = playerPatch.getArmature().getBindedTransformFor(playerPatch.getAnimator().getPose(0.0F), Armatures.BIPED.toolR);
			transformMatrix.translate(new Vec3f(0, 0.1F, 0));
			OpenMatrix4f.mul(new OpenMatrix4f().rotate((float) -Math.toRadians(entity.f_20884_ + 180), new Vec3f(0, 1, 0)), transformMatrix, transformMatrix);
			vec0 = new Vec3(transformMatrix.m30, transformMatrix.m31, transformMatrix.m32);
			// Translations add up in the joint's own frame. (0,0,0.3) and then (0.3,0,-0.3) make
			// vec1 the local z axis times 0.3 and vec2 the local x axis times 0.3, both measured
			// from vec0.
			transformMatrix.translate(new Vec3f(0, 0, 0.3F));
			vec1 = new Vec3(transformMatrix.m30, transformMatrix.m31, transformMatrix.m32).m_82546_(vec0);
			transformMatrix.translate(new Vec3f(0.3F, 0, -0.3F));
			vec2 = new Vec3(transformMatrix.m30, transformMatrix.m31, transformMatrix.m32).m_82546_(vec0);
			vec0 = vec0.m_82549_(entity.m_20182_());
			// Eight steps of PI/4 trace one full ellipse, cos(theta)*vec1 + sin(theta)*vec2,
			// around the hand.
			for (int i = 0; i < 8; i++) {
				Vec3 vec3 = vec1.m_82490_(Math.cos(theta)).m_82549_(vec2.m_82490_(Math.sin(theta)));
				level.m_7106_(options, vec0.f_82479_ + vec3.f_82479_, vec0.f_82480_ + vec3.f_82480_, vec0.f_82481_ + vec3.f_82481_, 0 , 0, 0);
				theta += (float) (Math.PI / 4);
				if (theta > Math.PI * 2) {
					theta -= (float) (Math.PI * 2);
				}
			}
			// Stored before the left-hand loop. That loop also covers a full turn, so both hands
			// share the same phase next update.
			if (entity instanceof ServerPlayer serverPlayer) {
				container.getDataManager().setDataSync(LegendaryRebDataKeys.FireTheta.get(), theta + (float) (Math.PI / 120.0), serverPlayer);
			}else if (entity instanceof LocalPlayer localPlayer) {
				container.getDataManager().setDataSync(LegendaryRebDataKeys.FireTheta.get(), theta + (float) (Math.PI / 180.0), localPlayer);
			}
			transformMatrix = playerPatch.getArmature().getBindedTransformFor(playerPatch.getAnimator().getPose(0.0F), Armatures.BIPED.toolL);
			transformMatrix.translate(new Vec3f(0, 0.1F, 0));
			OpenMatrix4f.mul(new OpenMatrix4f().rotate((float) -Math.toRadians(entity.f_20884_ + 180), new Vec3f(0, 1, 0)), transformMatrix, transformMatrix);

			vec0 = new Vec3(transformMatrix.m30, transformMatrix.m31, transformMatrix.m32);
			// Mirrored for the left hand: -0.3 on z, then (0.3,0,0.3), so vec1 points along
			// negative local z and vec2 again along local x.
			transformMatrix.translate(new Vec3f(0, 0, -0.3F));
			vec1 = new Vec3(transformMatrix.m30, transformMatrix.m31, transformMatrix.m32).m_82546_(vec0);
			transformMatrix.translate(new Vec3f(0.3F, 0, 0.3F));
			vec2 = new Vec3(transformMatrix.m30, transformMatrix.m31, transformMatrix.m32).m_82546_(vec0);
			vec0 = vec0.m_82549_(entity.m_20182_());
			for (int i = 0; i < 8; i++) {
				Vec3 vec3 = vec1.m_82490_(Math.cos(theta)).m_82549_(vec2.m_82490_(Math.sin(theta)));
				level.m_7106_(options, vec0.f_82479_ + vec3.f_82479_, vec0.f_82480_ + vec3.f_82480_, vec0.f_82481_ + vec3.f_82481_, 0 , 0, 0);
				theta += (float) (Math.PI / 4);
				if (theta > Math.PI * 2) {
					theta -= (float) (Math.PI * 2);
				}
			}
		}
		int skillattack = entity.getCapability(LegendaryRebModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new LegendaryRebModVariables.PlayerVariables()).player_fire_attack;

		if (skillattack < 10) {

			Vec3 center = new Vec3(entity.m_20185_(), entity.m_20186_() + 1, entity.m_20189_());
			// Collects living entities in a box inflated by 30 around a point 1 above the player,
			// sorted ascending by m_20238_ to the centre.
			List<LivingEntity> entityList = level.m_6443_(LivingEntity.class, new AABB(center, center).m_82400_(30), (e) -> true).stream()
					.sorted(Comparator.comparingDouble((e) -> e.m_20238_(center))).toList();

			Vec3 vec4 = entity.m_20184_();
			Vec3 vec3 = new Vec3(0, 0, 0);
			boolean targetFound = false;
			// Aim at the nearest living entity other than the player, otherwise along the view direction
			if (entityList.size() > 1) {
				for (LivingEntity livingEntity : entityList) {
					if (livingEntity != entity && livingEntity.m_6084_()) {
						vec3 = new Vec3(0, livingEntity.m_20206_() * 0.1, 0);
						vec3 = livingEntity.m_20182_().m_82549_(vec3).m_82546_(entity.m_20182_()).m_82541_();
						targetFound = true;
						break;
					}
				}
			} else {
				vec3 = entity.m_20252_(1);
			}
			float yrot;
			// Aim direction weighted 1.21, combined with current motion (0.6 horizontally, 0.3
			// vertically) and passed through m_82541_.
			Vec3 speed = new Vec3(vec3.f_82479_ * 1.21 + vec4.f_82479_ * 0.6, vec3.f_82480_ * 1.21 + vec4.f_82480_ * 0.3, vec3.f_82481_ * 1.21 + vec4.f_82481_ * 0.6).m_82541_();
			// Under this gamerule, only on a ServerLevel and only when a target was found, the
			// blocks one step along speed at heights 0.5 and 1.5 are broken. Blocks where m_60795_
			// is true or m_60800_ is not above 0 are skipped.
			if (level.m_46469_().m_46207_(LegendaryRebGamerules.doLegendaryAttackBreakBlock)) {
				BlockPos pos1 = BlockPos.m_274446_(entity.m_20182_().m_82549_(speed).m_82520_(0, 0.5, 0));
				BlockPos pos2 = BlockPos.m_274446_(entity.m_20182_().m_82549_(speed).m_82520_(0, 1.5, 0));
				BlockState state1 = level.m_8055_(pos1);
				BlockState state2 = level.m_8055_(pos2);
				if (targetFound && level instanceof ServerLevel) {
					if (!state1.m_60795_() && state1.m_60800_(level, pos1) > 0) {
						level.m_46961_(pos1, true);
					}
					if (!state2.m_60795_() && state2.m_60800_(level, pos2) > 0) {
						level.m_46961_(pos2, true);
					}
				}
			}
			// The push applies only while the m_82553_ of current motion is below 1.7. Wrapping
			// the yaw difference turns the model by the shortest angle to vec3.
			if (entity.m_20184_().m_82553_() < 1.7) {
				yrot = Mth.m_14177_(entity.m_146908_());
				playerPatch.setModelYRot(Mth.m_14177_(MathUtils.getYRotOfVector(vec3) - yrot) + yrot, true);
				entity.m_20256_(speed.m_82490_(2.3));
			}
			// The counter advances only in updates where movement is not locked. Trace: 0 plays
			// FIRE_DASH and becomes 1, and so on, until 8 plays FIRE_AIR_SLASH and becomes 9. At 9
			// no animation plays and the counter becomes 10, which ends the chain and the
			// counter-based hit cancelling.
			if (!playerPatch.getEntityState().movementLocked()) {
				if (skillattack < 9) {
					yrot = Mth.m_14177_(entity.m_146908_());

					playerPatch.setModelYRot(Mth.m_14177_(MathUtils.getYRotOfVector(vec3) - yrot) + yrot, true);
					playerPatch.playAnimationSynchronized(SkillAttackAnimations[skillattack], 0);
				}
				entity.getCapability(LegendaryRebModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					// Writes the captured local value plus one, not a re-read field.
					capability.player_fire_attack = skillattack + 1;
					capability.syncPlayerVariables(entity);
				});
			}
		}

	}
}
