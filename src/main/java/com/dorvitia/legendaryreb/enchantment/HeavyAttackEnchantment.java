/*
 * A weapon-category enchantment of very rare rarity whose overridden method returns a fixed 5.
 */
package com.dorvitia.legendaryreb.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class HeavyAttackEnchantment extends Enchantment {
    /**
     * The slots array is passed straight to Enchantment; called with no arguments, it is empty.
     */
    public HeavyAttackEnchantment(EquipmentSlot... slots) {
        super(Rarity.VERY_RARE, EnchantmentCategory.WEAPON, slots);
    }

    @Override
    public int m_6586_() {

        return 5;
    }
}
