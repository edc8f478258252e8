// Stand-in for Minecraft 1.20.1 (host): only what this mod calls.
package net.minecraft.world.item;

/**
 * Unlike Minecraft's registered items, these are plain stub items with default properties, named
 * only through builtIn.
 */
public class Items {
    public static final Item f_41852_ = new Item(new Item.Properties()).builtIn("minecraft:air");
    public static final Item f_42415_ = new Item(new Item.Properties()).builtIn("minecraft:diamond");
    public static final Item f_42613_ = new Item(new Item.Properties()).builtIn("minecraft:fire_charge");
    public static final Item f_41996_ = new Item(new Item.Properties()).builtIn("minecraft:tnt");
    public static final Item STONE = new Item(new Item.Properties()).builtIn("minecraft:stone");
    public static final Item DIRT = new Item(new Item.Properties()).builtIn("minecraft:dirt");
    public static final Item GRASS_BLOCK = new Item(new Item.Properties()).builtIn("minecraft:grass_block");
    public static final Item GRASS = new Item(new Item.Properties()).builtIn("minecraft:grass");
    public static final Item BEDROCK = new Item(new Item.Properties()).builtIn("minecraft:bedrock");
    public static final Item CHEST = new Item(new Item.Properties()).builtIn("minecraft:chest");
}
