// Stand-in for Minecraft 1.20.1 (host): only what this mod calls.
package net.minecraft.world.level.block.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class ChestBlockEntity extends BlockEntity implements Container {
    private final List<ItemStack> items = new ArrayList<>(Collections.nCopies(27, ItemStack.f_41583_));

    public ChestBlockEntity(BlockPos pos, BlockState state) { super(pos, state); }
    public ChestBlockEntity(BlockPos pos) { this(pos, Blocks.CHEST.m_49966_()); }

    public int m_6643_() { return items.size(); }
    /**
     * A bad slot gives the empty stack here, where Minecraft's chest throws.
     */
    public ItemStack m_8020_(int slot) { return slot >= 0 && slot < items.size() ? items.get(slot) : ItemStack.f_41583_; }
    /**
     * There is no count cap or change marking, unlike Minecraft.
     */
    public void m_6836_(int slot, ItemStack stack) { items.set(slot, stack); }
}
