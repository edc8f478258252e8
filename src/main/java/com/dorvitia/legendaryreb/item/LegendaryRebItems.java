/*
 * Collects the mod's items in one DeferredRegister under the legendaryreb namespace. Each entry
 * holds a supplier that builds a new item instance when the register is filled, so one class can
 * back several ids.
 */
package com.dorvitia.legendaryreb.item;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class LegendaryRebItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "legendaryreb");
    public static final RegistryObject<Item> TEST_SWORD = ITEMS.register("test_sword", TestSwordItem::new);
    public static final RegistryObject<Item> FIRE_TACHI;
    public static final RegistryObject<Item> FIRE_TACHI_SHEATH;
    public static final RegistryObject<Item> Legendary_Sword = ITEMS.register("legendary_sword", LegendarySwordItem::new);
    public static final RegistryObject<Item> LGDS_Wake_Up = ITEMS.register("lgds_wake_up", LegendarySwordItem::new);
    public static final RegistryObject<Item> LIGHTNING_KATANA;

    static {
        // These run in static-initializer order, after the fields declared with initializers
        // above. Each id must be unique within ITEMS, and fire_tachi_sheath gets its own
        // FireTachiItem instance.
        FIRE_TACHI = ITEMS.register("fire_tachi", FireTachiItem::new);
        FIRE_TACHI_SHEATH = ITEMS.register("fire_tachi_sheath", FireTachiItem::new);
        LIGHTNING_KATANA = ITEMS.register("lightning_katana", LightningKatana::new);
    }
}
