// Stand-in for Minecraft 1.20.1 (host): only what this mod calls.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;

public class BlockState {
    private final Block block;

    public BlockState(Block block) { this.block = block; }

    public Block m_60734_() { return block; }
    public boolean m_60795_() { return block.isAir(); }
    public boolean m_60713_(Block b) { return block == b; }
    public float m_60800_(BlockGetter level, BlockPos pos) { return block.hardness(); }
    @Override public String toString() { return "Block{" + block + "}"; }
}
