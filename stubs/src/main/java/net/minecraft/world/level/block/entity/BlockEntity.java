// Stand-in for Minecraft 1.20.1 (host): only what this mod calls.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntity {
    protected final BlockPos f_58858_;
    private BlockState state;
    public BlockEntity(BlockPos pos, BlockState state) { this.f_58858_ = pos.m_7949_(); this.state = state; }
}
