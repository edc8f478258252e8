/*
 * Handles right-click item use on the Forge event bus: when the held stack's m_41720_ equals one
 * of two Items constants, it plays a sound at the player and, when world.f_46443_ is false, spawns
 * a LargeFireball or a PrimedTnt one unit ahead of the player's m_146892_ point, moving along the
 * m_20252_ vector scaled by two. Both branches then call m_36246_ with the item's stat and shrink
 * the stack by one unless the player's m_150110_ flag f_35937_ is set.
 */
package com.dorvitia.legendaryreb.event;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.LargeFireball;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "legendaryreb", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ForgeEventListener {
	@SubscribeEvent
	public static void ItemUsed(PlayerInteractEvent.RightClickItem event) {
		ItemStack itemStack = event.getItemStack();
		if (itemStack.m_41720_() == Items.f_42613_) {
			Level world = event.getLevel();
			Player player = event.getEntity();
			world.m_6263_(
					player,
					player.m_20185_(),
					player.m_20186_(),
					player.m_20189_(),
					SoundEvents.f_11705_,
					SoundSource.VOICE,
					1.0f,
					1.0f
			);
			if (!world.f_46443_) {
				Vec3 vec3 = player.m_20252_(1.0F);
				LargeFireball largefireball = new LargeFireball(world, player, vec3.f_82479_, vec3.f_82480_, vec3.f_82481_, 2);
				// Position is the m_146892_ point plus one unit of the look vector, and m_20256_
				// gets that vector doubled; e.g. look (0,0,1) from (10,65,20) gives position
				// (10,65,21) and vector (0,0,2).
				largefireball.m_6034_(player.m_146892_().f_82479_ + vec3.f_82479_, player.m_146892_().f_82480_ + vec3.f_82480_, player.m_146892_().f_82481_ + vec3.f_82481_);
				largefireball.m_20256_(vec3.m_82490_(2));
				world.m_7967_(largefireball);
			}
			player.m_36246_(Stats.f_12982_.m_12902_(itemStack.m_41720_()));
			// With f_35937_ set the stack is left as it is; otherwise each use consumes one item.
			if (!player.m_150110_().f_35937_) {
				itemStack.m_41774_(1);
			}
		}
		// Mirrors the branch above, but the PrimedTnt constructor takes the position directly with
		// the player last, and m_32085_ is given 50 before the entity is added.
		if (itemStack.m_41720_() == Items.f_41996_) {
			Level world = event.getLevel();
			Player player = event.getEntity();
			world.m_6263_(
					player,
					player.m_20185_(),
					player.m_20186_(),
					player.m_20189_(),
					SoundEvents.f_12512_,
					SoundSource.VOICE,
					1.0f,
					1.0f
			);
			if (!world.f_46443_) {
				Vec3 vec3 = player.m_20252_(1.0F);
				PrimedTnt primedtnt = new PrimedTnt(world, player.m_146892_().f_82479_ + vec3.f_82479_, player.m_146892_().f_82480_ + vec3.f_82480_, player.m_146892_().f_82481_ + vec3.f_82481_, player);
				primedtnt.m_20256_(vec3.m_82490_(2));
				primedtnt.m_32085_(50);
				world.m_7967_(primedtnt);
			}
			player.m_36246_(Stats.f_12982_.m_12902_(itemStack.m_41720_()));
			if (!player.m_150110_().f_35937_) {
				itemStack.m_41774_(1);
			}
		}
	}
}
