/*
 * Compares every weapon against expected totals through one helper that reads its modifiers slot
 * by slot and the colour of its rarity.
 */
package com.dorvitia.legendaryreb;

import static org.junit.jupiter.api.Assertions.*;

import com.dorvitia.legendaryreb.enchantment.LegendaryRebEnchantments;
import com.dorvitia.legendaryreb.item.LegendaryRebItems;
import com.google.common.collect.Multimap;
import net.minecraft.network.chat.Style;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.StandInGame;

/** J3: the weapons' modifiers, fire resistance and rarity colour, and heavy_attack's maximum level. */
class WeaponStatsTest {
    @BeforeAll
    static void load() {
        StandInGame.load();
    }

    /**
     * Adds up the m_22218_ amounts of every modifier for the attribute, so a stat split over
     * several modifiers still compares as one total, and an absent one gives 0.
     */
    private static double sum(Multimap<Attribute, AttributeModifier> modifiers, Attribute attribute) {
        return modifiers.get(attribute).stream().mapToDouble(AttributeModifier::m_22218_).sum();
    }

    /**
     * damage, speed and movement are matched, in that order, to f_22281_, f_22283_ and f_22279_,
     * and every slot but MAINHAND must give no modifiers. The colour is the rarity's style
     * modifier applied to Style.f_131099_, read as an int such as 0xFF0049.
     */
    private static void assertStats(RegistryObject<Item> item, double damage, float speed, double movement, int colour) {
        ItemStack stack = new ItemStack(item.get());
        Multimap<Attribute, AttributeModifier> main = item.get().getAttributeModifiers(EquipmentSlot.MAINHAND, stack);
        assertEquals(damage, sum(main, Attributes.f_22281_), 1e-9);
        assertEquals(speed, sum(main, Attributes.f_22283_), 1e-9);
        assertEquals(movement, sum(main, Attributes.f_22279_), 1e-9);
        for (EquipmentSlot slot : EquipmentSlot.values())
            if (slot != EquipmentSlot.MAINHAND) assertTrue(item.get().getAttributeModifiers(slot, stack).isEmpty(), slot.name());
        assertTrue(item.get().m_41462_());
        assertEquals(colour, item.get().m_41460_(stack).getStyleModifier().apply(Style.f_131099_).m_131135_().m_131265_());
    }

    @Test
    void weaponsCarryTheirStats() {
        // Two weapons share 0xFFAA00, and two add 0.02 to the third total, while the speeds range
        // from -2.4 to -3.1.
        assertStats(LegendaryRebItems.FIRE_TACHI, 19, -2.7f, 0.02, 0xFF0049);
        assertStats(LegendaryRebItems.LIGHTNING_KATANA, 13, -2.4f, 0.02, 0xFFFF55);
        assertStats(LegendaryRebItems.Legendary_Sword, 20, -2.7f, 0, 0xFFAA00);
        assertStats(LegendaryRebItems.TEST_SWORD, 10, -3.1f, 0, 0xFFAA00);
        assertEquals(5, LegendaryRebEnchantments.HEAVY_ATTACK.get().m_6586_());
    }
}
