/*
 * Marks item stacks with an int uid under a named tag key and finds them again: TrackItem and
 * RemoveTracker write or remove that key, and the check methods scan player inventories, item
 * entities and container block entities for stacks whose m_41778_ string and stored uid both
 * match, using checkItem as their single test. The scans return the matching stacks, entities, or
 * container slot indices for the caller to change.
 */
package com.dorvitia.legendaryreb.event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class ItemTracker {

	/**
	 * Empty stacks are skipped; otherwise the tag from m_41784_ gets the uid under tracker and is
	 * set back with m_41751_.
	 */
	public static void TrackItem(ItemStack itemStack, String tracker, int uid) {
		if (itemStack.m_41619_()) 
			return;
		CompoundTag tag = itemStack.m_41784_();
		tag.m_128405_(tracker, uid);
		itemStack.m_41751_(tag);
	}

	public static void RemoveTracker(ItemStack itemStack, String tracker) {
		if (itemStack.m_41619_()) 
			return;
		CompoundTag tag = itemStack.m_41784_();
		tag.m_128473_(tracker);
		itemStack.m_41751_(tag);
	}

	/**
	 * Searches every player in the level with no distance limit, and only the f_35974_ list of
	 * each inventory.
	 */
	public static List<ItemStack> checkPlayer(ServerLevel level, String itemId, String tracker, int uid) {
		List<ItemStack> list = new ArrayList<>();
		List<ServerPlayer> playerList = level.m_8795_(player1 -> true);
		for (ServerPlayer player: playerList) {
			List<ItemStack> items = player.m_150109_().f_35974_;
			for (ItemStack stack: items) {
				if (checkItem(stack, tracker, uid, itemId))
					list.add(stack);
			}
		}
		return list;
	}

	/**
	 * Same search as checkPlayer, limited to ServerPlayers inside a box grown by radius around the
	 * block containing pos.
	 */
	public static List<ItemStack> checkPlayerOfPos(ServerLevel level, String itemId, String tracker, int uid, Vec3 pos, double radius) {
		AABB aabb = new AABB(BlockPos.m_274446_(pos)).m_82400_(radius);
		List<ItemStack> list = new ArrayList<>();
		List<ServerPlayer> playerList = level.m_45976_(ServerPlayer.class, aabb);
		for (ServerPlayer player: playerList) {
			List<ItemStack> items = player.m_150109_().f_35974_;
			for (ItemStack stack: items) {
				if (checkItem(stack, tracker, uid, itemId))
					list.add(stack);
			}
		}
		return list;
	}

	public static List<ItemEntity> checkItemEntity(ServerLevel level, String itemId, String tracker, int uid, Vec3 pos, double radius) {
		AABB aabb = new AABB(BlockPos.m_274446_(pos)).m_82400_(radius);
		List<ItemEntity> list = new ArrayList<>();
		List<ItemEntity> entities = level.m_45976_(ItemEntity.class, aabb);
		for (ItemEntity entity: entities) {
			ItemStack stack = entity.m_32055_();
			if (checkItem(stack, tracker, uid, itemId))
				list.add(entity);
		}
		return list;
	}

	/**
	 * Maps each container to its matching slot indices, leaving out containers with none; list is
	 * replaced after each container so no two entries share one list.
	 */
	public static Map<Container, List<Integer>> checkContainer(ServerLevel level, String itemId, String tracker, int uid, Vec3 pos, double radius) {
		Map<Container, List<Integer>> map = new HashMap<>();
		List<Integer> list = new ArrayList<>();
		List<Container> containers = getLoadedContainers(level, pos, radius);
		for (Container container : containers) {
			for (int i = 0; i<container.m_6643_(); i++) {
				ItemStack stack = container.m_8020_(i);
				if (checkItem(stack, tracker, uid, itemId))
					list.add(i);
			}
			if (!list.isEmpty())
				map.put(container, list);
			list = new ArrayList<>();
		}
		return map;
	}

	public static boolean checkItem(ItemStack stack, String tracker, int uid, String itemId) {
		// A match needs the same m_41778_ string, a tag, and the tracker int equal to uid.
		if (stack.m_41778_().equals(itemId))
			if (stack.m_41782_()) {
				CompoundTag tag = stack.m_41783_();
				if (tag != null) {
					// Once the string and tag match, the result rests only on the int under
					// tracker equalling uid.
					int id = tag.m_128451_(tracker);
					return id == uid;
				}
			}
		return false;
	}


	/**
	 * Covers a square of chunks reaching ceil(radius/16) each way from the chunk of pos, so radius
	 * 100 gives 7 and a 15 by 15 area; only chunks passing m_7232_ are read, and every Container
	 * block entity in them is collected, even beyond radius.
	 */
	private static List<Container> getLoadedContainers(ServerLevel level, Vec3 pos, double radius) {
		List<Container> containers = new ArrayList<>();
		BlockPos center = BlockPos.m_274446_(pos);
		int chunkRadius = (int) Math.ceil(radius / 16);
		ChunkPos playerChunk = new ChunkPos(center);
		for (int x = -chunkRadius; x <= chunkRadius; x++) {
			for (int z = -chunkRadius; z <= chunkRadius; z++) {
				ChunkPos chunkPos = new ChunkPos(playerChunk.f_45578_ + x, playerChunk.f_45579_ + z);
				if (level.m_7232_(chunkPos.f_45578_, chunkPos.f_45579_)) {
					level.m_6325_(chunkPos.f_45578_, chunkPos.f_45579_).m_62954_().values().forEach(blockEntity -> {
						if (blockEntity instanceof Container container) {
							containers.add(container);
						}
					});
				}
			}
		}
		return containers;
	}
}
