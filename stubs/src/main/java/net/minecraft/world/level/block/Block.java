// Stand-in for Minecraft 1.20.1 (host): only what this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockState;

public class Block implements ItemLike {
    private final ResourceLocation id;
    private final float hardness;
    private final boolean air;
    private final Item item;
    private final BlockState defaultState;

    public Block(String id, float hardness, boolean air, Item item) {
        this.id = new ResourceLocation(id); this.hardness = hardness; this.air = air;
        this.item = item == null ? Items.f_41852_ : item;
        this.defaultState = new BlockState(this);
    }

    public BlockState m_49966_() { return defaultState; }
    public Item m_5456_() { return item; }
    public float hardness() { return hardness; }
    public boolean isAir() { return air; }
    public ResourceLocation id() { return id; }
    @Override public String toString() { return id.toString(); }
}
