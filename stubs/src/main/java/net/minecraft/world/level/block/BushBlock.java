// Stand-in for Minecraft 1.20.1 (host): only what this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.world.item.Item;

public class BushBlock extends Block {
    public BushBlock(String id, float hardness, Item item) { super(id, hardness, false, item); }
}
