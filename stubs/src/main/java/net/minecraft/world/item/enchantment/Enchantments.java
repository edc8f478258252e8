// Stand-in for Minecraft 1.20.1 (host): only what this mod calls.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.entity.EquipmentSlot;

public class Enchantments {
    public static final Enchantment SWIFT_SNEAK = EnchantmentHelper.builtIn("minecraft:swift_sneak",
            new Enchantment(Enchantment.Rarity.VERY_RARE, EnchantmentCategory.ARMOR_LEGS, new EquipmentSlot[]{EquipmentSlot.LEGS}) {
                @Override public int m_6586_() { return 3; }
            });
}
