/*
 * Creates three named item rarities, each with a style function that ignores its incoming style
 * and starts from the same base Style constant, so any earlier formatting is replaced.
 */
package com.dorvitia.legendaryreb.elsething;

import net.minecraft.network.chat.Style;
import net.minecraft.world.item.Rarity;

public class ItemRarities {
    public static final Rarity LEGENDARY_RARITY = Rarity.create( "LEGENDARY",style -> Style.f_131099_.m_178520_(0xFFAA00).m_131136_(true));
    public static final Rarity FIRE_RARITY = Rarity.create( "FIRE",style -> Style.f_131099_.m_178520_(0xFF0049).m_131136_(true));
    /**
     * Unlike the other two, this one sets no boolean flag and instead passes the string light to a
     * separate setter.
     */
    public static final Rarity LIGHTNING_RARITY = Rarity.create( "LIGHTNING",style -> Style.f_131099_.m_178520_(0xFFFF55).m_131138_("light"));
}
