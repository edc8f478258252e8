// Stand-in for Minecraft 1.20.1 (host): item rendering recorded into the host's frame; only what this mod calls.
package net.minecraft.client.renderer.entity;

import org.joml.Matrix4f;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import standin.ClientHost;

public class ItemRenderer {
    public void m_269128_(ItemStack stack, ItemDisplayContext context, int packedLight, int packedOverlay, PoseStack poseStack, MultiBufferSource buffer, Level level, int seed) {
        if (stack == null || stack.m_41619_()) return;
        // Level and seed are ignored here; Minecraft passes them to item model resolution.
        ClientHost.recordItem(new ClientHost.DrawnItem(stack, context, new Matrix4f(poseStack.m_85850_().m_252922_()),
                packedLight, packedOverlay, ClientHost.currentHolder(), ClientHost.currentPass()));
    }
}
