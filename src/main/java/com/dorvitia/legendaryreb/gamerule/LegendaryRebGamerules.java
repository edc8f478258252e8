/*
 * Holds one boolean game rule key, created in the MISC category when the class first loads, with
 * its default value set by GameRules.BooleanValue.m_46250_(true).
 */
package com.dorvitia.legendaryreb.gamerule;

import net.minecraft.world.level.GameRules;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "legendaryreb", bus = Mod.EventBusSubscriber.Bus.MOD)
public class LegendaryRebGamerules {
    public static final GameRules.Key<GameRules.BooleanValue> doLegendaryAttackBreakBlock = GameRules.m_46189_("doLegendaryAttackBreakBlock", GameRules.Category.MISC, GameRules.BooleanValue.m_46250_(true));
}
