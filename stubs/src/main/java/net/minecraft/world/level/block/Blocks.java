// Stand-in for Minecraft 1.20.1 (host): only what this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.world.item.Items;

public class Blocks {
    public static final Block f_50016_ = new Block("minecraft:air", 0.0F, true, null);
    public static final Block f_50626_ = new Block("minecraft:void_air", 0.0F, true, null);
    public static final Block f_49990_ = new Block("minecraft:water", 100.0F, false, null);
    public static final Block STONE = new Block("minecraft:stone", 1.5F, false, Items.STONE);
    public static final Block DIRT = new Block("minecraft:dirt", 0.5F, false, Items.DIRT);
    public static final Block GRASS_BLOCK = new Block("minecraft:grass_block", 0.6F, false, Items.GRASS_BLOCK);
    public static final Block BEDROCK = new Block("minecraft:bedrock", -1.0F, false, Items.BEDROCK);
    public static final Block CHEST = new Block("minecraft:chest", 2.5F, false, Items.CHEST);
    public static final BushBlock GRASS = new BushBlock("minecraft:grass", 0.0F, Items.GRASS);
}
