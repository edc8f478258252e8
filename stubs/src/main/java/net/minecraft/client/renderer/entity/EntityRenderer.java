// Stand-in for Minecraft 1.20.1 (host): an entity renderer; drawing records the entity and its texture into the host's frame.
package net.minecraft.client.renderer.entity;

import org.joml.Matrix4f;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import standin.ClientHost;

public abstract class EntityRenderer<T extends Entity> {
    protected final EntityRendererProvider.Context context;

    protected EntityRenderer(EntityRendererProvider.Context context) {
        this.context = context;
    }

    public abstract ResourceLocation m_5478_(T entity);

    public void m_7392_(T entity, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        ClientHost.recordEntity(new ClientHost.DrawnEntity(entity, m_5478_(entity), new Matrix4f(poseStack.m_85850_().m_252922_()), packedLight));
    }
}
