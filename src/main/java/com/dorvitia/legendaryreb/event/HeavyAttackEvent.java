/*
 * Implements a charged attack: HeavyAttack reads the held item's HEAVY_ATTACK level, stores a
 * damage figure and a negative invulnerability marker for the player, strips the item's
 * enchantments and plays an animation. DealDamage then consumes that damage, turns the marker into
 * a 70-tick countdown, breaks a sphere of blocks whose radius grows with the damage, and hurts
 * living entities nearby. onServerTick counts down both the enchantment-restore timers and the
 * invulnerability ticks, and when a timer ends it searches the levels for the tagged item and
 * writes the saved enchantments back. onEntityAttacked cancels attacks on any living entity still
 * in invulmap.
 */
package com.dorvitia.legendaryreb.event;

import com.dorvitia.legendaryreb.animation.LegendaryRebAnimations;
import com.dorvitia.legendaryreb.enchantment.LegendaryRebEnchantments;
import com.dorvitia.legendaryreb.gamerule.LegendaryRebGamerules;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.Container;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

/**
 * Static maps hold pending damage, invulnerability and enchantment-restore state for the whole
 * server, keyed by uid or by entity; the entity maps hold their keys weakly, so removed entities
 * are not kept.
 */
@Mod.EventBusSubscriber(modid = "legendaryreb", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class HeavyAttackEvent {
	/**
	 * uid to the enchantment map captured before stripping; read when that uid's timer reaches
	 * zero.
	 */
	private static final Map<Integer, Map<Enchantment, Integer>> storedEnchantments = new HashMap<>();
	/**
	 * Damage pending per player between HeavyAttack and DealDamage; DealDamage removes the entry
	 * and falls back to 4 when there is none.
	 */
	private static final Map<LivingEntity, Float> damagemap = new WeakHashMap<>();
	/**
	 * uid to the m_41778_ string of the tracked stack; getUid also checks its keys for collisions,
	 * so a uid stays reserved until its enchantments are restored.
	 */
	private static final Map<Integer, String> uids = new HashMap<>();
	/**
	 * Reassigned once a tick by onServerTick, so not final.
	 */
	private static Map<Integer, Integer> time = new HashMap<>();
	/**
	 * Ticks of invulnerability per entity: negative holds with no limit, positive counts down each
	 * tick, and 0 is dropped on the following tick, so a value n lasts n+1 end-of-tick passes.
	 */
	private static Map<LivingEntity, Integer> invulmap = new WeakHashMap<>();
	/**
	 * NBT key under which ItemTracker stores the uid on the stack.
	 */
	private static final String tracker = "trackHeavyAttack";


	/**
	 * Does nothing if the m_21205_ stack is m_41619_, has HEAVY_ATTACK level 0, or the player's
	 * EpicFight capability is absent or not a ServerPlayerPatch.
	 */
	public static void HeavyAttack(Player player) {
		ItemStack itemStack = player.m_21205_();
		if (!itemStack.m_41619_()) {
			Enchantment heavy_attack = LegendaryRebEnchantments.HEAVY_ATTACK.get();
			int heavyAttackLevel = itemStack.getEnchantmentLevel(heavy_attack);
			if (heavyAttackLevel != 0) {
				player.getCapability(EpicFightCapabilities.CAPABILITY_ENTITY)
						.ifPresent(entityPatch -> {
							if (entityPatch instanceof ServerPlayerPatch serverPlayerPatch) {
								// This map is stored for the restore; the strip below writes the
								// empty noEnchantments instead of clearing it.
								Map<Enchantment, Integer> enchantmentIntegerMap = itemStack.getAllEnchantments();
								int levelSum = 0;
								// Magical items get their enchantments back once the timer runs out
								if (itemStack.m_204117_(ItemTags.create(new ResourceLocation("legendaryreb", "magical_item")))) {
									// The uid is written into the stack's tag before the strip, so
									// the restore pass can find this exact stack; 600 is the tick
									// countdown before that pass runs.
									int uid = getUid();
									ItemTracker.TrackItem(itemStack, tracker, uid);
									storedEnchantments.put(uid, enchantmentIntegerMap);
									time.put(uid, 600);
									uids.put(uid, itemStack.m_41778_());
								}
								// The sum counts every enchantment, HEAVY_ATTACK included.
								for (int lvl : enchantmentIntegerMap.values()) levelSum += lvl;
								Map<Enchantment, Integer> noEnchantments = new HashMap<>();
								// Example: levels 5 + 2 = 7, base damage 10, heavyAttackLevel 2 gives
								// (7*5 + 10)*2 = 90.
								float damage = (levelSum * 5 + getDamage(serverPlayerPatch)) * heavyAttackLevel;
								// A second HeavyAttack before DealDamage overwrites this value.
								damagemap.put(player, damage);
								// Negative value keeps the player invulnerable until the damage is dealt
								invulmap.put(player, -1);
								// Strip all enchantments from the item
								EnchantmentHelper.m_44865_(noEnchantments, itemStack);
								serverPlayerPatch.playAnimationSynchronized(LegendaryRebAnimations.LegendaryHeavyAttack, 0);

							}

						});
			}
		}
	}

	/**
	 * Draws until the value is not a key of uids. The long product wraps and the int cast keeps
	 * its low 32 bits, so any int, 0 and negatives included, can come out.
	 */
	private static int getUid() {
		boolean exist = true;
		int uid = 0;
		Random random = new Random();
		while (exist){
			uid = (int)(random.nextLong()*100000000);
			if(!uids.containsKey(uid))
				exist = false;
		}
		return uid;
	}

	/**
	 * Returns 0 when the attribute instance is null, otherwise its m_22135_ value passed through
	 * getModifiedBaseDamage.
	 */
	private static float getDamage(ServerPlayerPatch serverPlayerPatch) {
		AttributeInstance attribute = serverPlayerPatch.getOriginal().m_21051_(Attributes.f_22281_);
		float damage = 0.0F;
		if (attribute != null) {
			damage = (float) (attribute.m_22135_());
			damage = serverPlayerPatch.getModifiedBaseDamage(damage);
		}
		return damage;
	}

	@SubscribeEvent
	public static void onServerTick(TickEvent.ServerTickEvent event) {
		// Forge posts this at the start and the end of each tick: the timers count once, at the end.
		if (event.phase != TickEvent.Phase.END)
			return;
		// A fresh map is filled and swapped in instead of editing time inside forEach; 600 reaches
		// 0 after 600 ticks and the restore is first tried on the tick after.
		Map<Integer, Integer> nextTime = new HashMap<>();
		time.forEach((uid, remaining) -> {
			if (remaining<=0) {
				Map<Enchantment, Integer> enchantmentIntegerMap = storedEnchantments.get(uid);
				String itemid = uids.get(uid);
				List<ItemStack> itemStacks = new ArrayList<>();
				List<ItemEntity> itemEntities = new ArrayList<>();
				Map<Container, List<Integer>> containerListMap = new HashMap<>();
				// Player inventories are searched in every level with no distance limit, but item
				// entities and containers only within 100 of some player; a container seen from
				// two players is re-added by putAll with the same slot list.
				event.getServer().m_129785_().forEach(level -> {
					itemStacks.addAll(ItemTracker.checkPlayer(level, itemid, tracker, uid));
					level.m_8795_(player -> true).forEach(player -> {
						Vec3 pos = player.m_20182_();
						itemEntities.addAll(ItemTracker.checkItemEntity(level, itemid, tracker, uid, pos, 100));
						containerListMap.putAll(ItemTracker.checkContainer(level, itemid, tracker, uid, pos, 100));
					});
				});
				for (ItemStack itemStack: itemStacks) {
					Map<Enchantment, Integer> enchantments = itemStack.getAllEnchantments();
					// putAll lays the saved levels over the current ones, so a saved level
					// replaces a newer one of the same enchantment and enchantments added since
					// are kept.
					enchantments.putAll(enchantmentIntegerMap);
					EnchantmentHelper.m_44865_(enchantments, itemStack);
					// Dropping the key stops later passes from matching this stack again.
					ItemTracker.RemoveTracker(itemStack, tracker);
				}
				for (ItemEntity entity: itemEntities) {
					ItemStack stack = entity.m_32055_();
					Map<Enchantment, Integer> enchantments = stack.getAllEnchantments();
					enchantments.putAll(enchantmentIntegerMap);
					EnchantmentHelper.m_44865_(enchantments, stack);
					ItemTracker.RemoveTracker(stack, tracker);
					entity.m_32045_(stack);
				}
				containerListMap.forEach((container, integers) -> {
					for (int i : integers) {
						ItemStack stack = container.m_8020_(i);
						Map<Enchantment, Integer> enchantments = stack.getAllEnchantments();
						enchantments.putAll(enchantmentIntegerMap);
						EnchantmentHelper.m_44865_(enchantments, stack);
						ItemTracker.RemoveTracker(stack, tracker);
						container.m_6836_(i, stack);
					}
				});
				// Not found near any player: kept, and looked for again on the next tick.
				if (itemStacks.isEmpty() && itemEntities.isEmpty() && containerListMap.isEmpty())
					nextTime.put(uid, 0);
				else {
					// Once anything was restored the uid is freed, and it leaves time by not being
					// copied into nextTime.
					storedEnchantments.remove(uid);
					uids.remove(uid);
				}
			}else
				nextTime.put(uid, remaining-1);
		});
		time = nextTime;
		// Positive counts drop by one, negatives are kept unchanged, and 0 entries are not copied,
		// which ends the protection; e.g. 2 becomes 1, then 0, then the entity is gone.
		Map<LivingEntity, Integer> invulmapnew = new WeakHashMap<>();
		invulmap.forEach((livingEntity, ticks) -> {
			if (ticks>0)
				invulmapnew.put(livingEntity,ticks-1);
			else if (ticks<0)
				invulmapnew.put(livingEntity,ticks);
		});
		invulmap = invulmapnew;
	}

	@SubscribeEvent
	public static void onEntityAttacked(LivingAttackEvent event) {
		LivingEntity livingEntity = event.getEntity();
		// Any entry counts, countdown or negative marker; the cancel also needs the entity to pass
		// m_6084_.
		if (invulmap.containsKey(livingEntity))
			if (livingEntity != null && livingEntity.m_6084_()) {
				event.setResult(Event.Result.DENY);
				event.setCanceled(true);
			}
	}

	/**
	 * Takes the damage stored for entity or 4 when none; replace sets 70 only if the entity
	 * already has an invulmap entry.
	 */
	public static void DealDamage(LivingEntity entity, LivingEntityPatch<?> entityPatch, ServerLevel level, Vec3 centre) {
		float damage = 4.0F;
		if (damagemap.containsKey(entity)) {
			damage = damagemap.get(entity);
			damagemap.remove(entity);
			invulmap.replace(entity, 70);
		}
		// Radius rises toward 17 as damage grows and is 0 for damage up to 20; e.g. 90 gives (1 -
		// 20/90)*17 ≈ 13.2, rounded up to 14 later, while 4 gives -68 and 0 gives negative
		// infinity, both clamped to 0. As it stays under 17, SphericalDestruction always takes its
		// drop branch from here.
		float r = (1.0F - 20.0F/damage) * 17.0F;
		if (r < 0.0F) {
			r = 0.0F;
		}
		HeavyAttackEvent.SphericalDestruction(centre, level, r);
		// Targets are living entities in a box grown by r+1 around the centre that pass m_6084_,
		// the attacker excluded.
		List<LivingEntity> entityList = level.m_6443_(LivingEntity.class, new AABB(centre, centre).m_82400_(r+1.0F), e -> e.m_6084_() && e != entity);
		float finalDamage = damage;
		entityList.forEach(att -> {
			// Health is read before m_6469_, and m_21153_ then gets that earlier value minus
			// finalDamage; e.g. 30 health and 90 damage passes -60.
			float health = att.m_21223_();
			att.m_6469_(entityPatch.getDamageSource(LegendaryRebAnimations.LegendaryHeavyAttack, entityPatch.getAttackingHand()), finalDamage);
			att.m_21153_(health-finalDamage);
			Vec3 pos = att.m_20182_();
			level.m_8767_(ParticleTypes.f_123812_, pos.f_82479_, pos.f_82480_, pos.f_82481_, 1, 0, 0, 0, 0.0);
		});
	}

	/**
	 * Both boxed overloads round up with Math.ceil before calling the int version; e.g. 13.2
	 * becomes 14.
	 */
	public static void SphericalDestruction(Vec3 centre, ServerLevel level, Double r) {
		HeavyAttackEvent.SphericalDestruction(centre, level, (int) Math.ceil(r));
	}

	public static void SphericalDestruction(Vec3 centre, ServerLevel level, Float r) {
		HeavyAttackEvent.SphericalDestruction(centre, level, (int) Math.ceil(r));
	}

	public static void SphericalDestruction(Vec3 centre, ServerLevel level, int r) {
		// Nothing is broken unless the doLegendaryAttackBreakBlock game rule is on; radius under
		// 50 goes to the drop variant, 50 to 99 to the direct replace, and 100 or more only
		// broadcasts a red message.
		if (level.m_46469_().m_46207_(LegendaryRebGamerules.doLegendaryAttackBreakBlock)) {
			if (r < 50) {
				HeavyAttackEvent.SphericalDestructionDrop(centre, level, r);
			} else if (r < 100) {
				HeavyAttackEvent.SphericalDestructionDestory(centre, level, r);
			} else {
				level.m_7654_().m_6846_().m_240416_(Component.m_237115_("event.legendaryreb.break").m_130940_(ChatFormatting.RED), true);
			}
		}
	}

	/**
	 * For each x and y with h = r²-x²-y² ≥ 0, z runs over ±floor(sqrt(h)); e.g. r=2, x=1, y=1
	 * gives h=2 and z from -1 to 1. The centre is cut to int toward zero, so -3.7 becomes -3.
	 */
	public static void SphericalDestructionDrop(Vec3 centre, ServerLevel level, Integer r) {
		int x0 = (int) centre.f_82479_;
		int y0 = (int) centre.f_82480_;
		int z0 = (int) centre.f_82481_;
		BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
		for (int x = -r; x <= r; x++) {
			for (int y = -r; y <= r; y++) {
				int h = r*r-x*x-y*y;
				if (h>=0) {
					int hSqrt = (int) Math.sqrt(h);
					for (int z = -hSqrt; z <= hSqrt; z++) {
						pos = pos.m_122178_(x0+x,y0+y,z0+z);
						BlockState block = level.m_8055_(pos);
						// Blocks that are m_60795_, are Blocks.f_50626_, or whose m_60800_ value
						// is not above 0 are left in place; the rest go to m_46961_ with true.
						if (!block.m_60795_() && !block.m_60713_(Blocks.f_50626_) && block.m_60800_(level, pos) > 0) {
							level.m_46961_(pos, true);
						}
					}
				}
			}
		}
	}

	/**
	 * Same sphere walk as SphericalDestructionDrop, but each matching block is set to the default
	 * state of Blocks.f_50016_ with flag 3 instead of going through m_46961_.
	 */
	public static void SphericalDestructionDestory(Vec3 centre, ServerLevel level, Integer r) {
		int x0 = (int) centre.f_82479_;
		int y0 = (int) centre.f_82480_;
		int z0 = (int) centre.f_82481_;
		BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
		for (int x = -r; x <= r; x++) {
			for (int y = -r; y <= r; y++) {
				int h = r*r-x*x-y*y;
				if (h>=0) {
					int hSqrt = (int) Math.sqrt(h);
					for (int z = -hSqrt; z <= hSqrt; z++) {
						pos = pos.m_122178_(x0+x,y0+y,z0+z);
						BlockState block = level.m_8055_(pos);
						if (!block.m_60795_() && !block.m_60713_(Blocks.f_50626_) && block.m_60800_(level, pos) > 0) {
							level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
						}
					}
				}
			}
		}
	}
}
