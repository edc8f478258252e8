/*
 * Creates the enchantment DeferredRegister for legendaryreb and adds heavy_attack. Its supplier
 * builds the enchantment only when the register fires.
 */
package com.dorvitia.legendaryreb.enchantment;

import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class LegendaryRebEnchantments {
    public static final DeferredRegister<Enchantment> ENCHANTMENTS =
            DeferredRegister.create(ForgeRegistries.ENCHANTMENTS, "legendaryreb");

    public static final RegistryObject<Enchantment> HEAVY_ATTACK =
            ENCHANTMENTS.register("heavy_attack",
                    () -> new HeavyAttackEnchantment());


}
