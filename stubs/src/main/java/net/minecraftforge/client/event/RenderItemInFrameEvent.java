// Stand-in for Forge 47 (host): posted before an item frame's item is drawn (cancel: not drawn); only what this mod and the host call.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Event;

public class RenderItemInFrameEvent extends Event {
    private final ItemStack stack;
    private final PoseStack poseStack;
    private final MultiBufferSource buffers;
    private final int packedLight;

    public RenderItemInFrameEvent(ItemStack stack, PoseStack poseStack, MultiBufferSource buffers, int packedLight) {
        this.stack = stack;
        this.poseStack = poseStack;
        this.buffers = buffers;
        this.packedLight = packedLight;
    }

    @Override
    public boolean isCancelable() { return true; }

    public ItemStack getItemStack() { return stack; }
    public PoseStack getPoseStack() { return poseStack; }
    public MultiBufferSource getMultiBufferSource() { return buffers; }
    public int getPackedLight() { return packedLight; }
}
