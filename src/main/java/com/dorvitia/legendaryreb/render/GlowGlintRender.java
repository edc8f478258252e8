/*
 * Draws a tinted, scrolling glint texture as one unit quad in the current pose. The int overload
 * splits a packed colour into RGB floats through ColorUtils and forwards them to the float
 * overload. That overload sets the blending, shader, texture and tint, then emits four vertices
 * and uploads them at once. It then restores cull, blend, depth writes and tint. Callers place and
 * scale the quad through the PoseStack beforehand.
 */
package com.dorvitia.legendaryreb.render;

import com.dorvitia.legendaryreb.elsething.ColorUtils;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import org.joml.Matrix4f;

public class GlowGlintRender {
    private static final ResourceLocation GOLD_GLINT_TEXTURE = new ResourceLocation("legendaryreb","textures/misc/glow_glint.png");

    /**
     * 渲染自定义的发光光效
     */
    public static void renderGlowGlint(PoseStack poseStack, MultiBufferSource buffer, int packedLight, float partialTick, int color) {
        float[] colors = ColorUtils.intToFloatRGB(color);
        renderGlowGlint(poseStack,buffer,packedLight,partialTick,colors[0],colors[1],colors[2]);
    }
    /**
     * 渲染自定义的发光光效
     */
    public static void renderGlowGlint(PoseStack poseStack, MultiBufferSource buffer, int packedLight, float partialTick, float R, float G, float B) {
        RenderSystem.enableDepthTest();
        // Depth is still tested but not written, so the translucent overlay does not hide geometry
        // drawn after it.
        RenderSystem.depthMask(false);
        
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.disableCull();
        RenderSystem.setShader(GameRenderer::m_172817_);
        RenderSystem.setShaderTexture(0, GOLD_GLINT_TEXTURE);
        RenderSystem.setShaderColor(R, G, B, 1.0F);
        if (Minecraft.m_91087_().f_91074_ != null) {
            // When f_91074_ is set, its f_19797_ value is added to partialTick, so the offsets
            // below keep growing instead of staying within one tick's fraction.
            partialTick = Minecraft.m_91087_().f_91074_.f_19797_ + partialTick;
        }
        // Example: a total of 200 gives uvOffset1 = -2.0 and uvOffset2 = 2.0, so U and V shift in
        // opposite directions and the texture slides diagonally over time.
        float uvOffset1 = -partialTick * 0.01F;
        float uvOffset2 = -uvOffset1;
        
        Matrix4f matrix = poseStack.m_85850_().m_252922_();
        buffer.m_6299_(RenderType.m_110490_());
        BufferBuilder bufferBuilder = Tesselator.m_85913_().m_85915_();
        bufferBuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85817_);
        bufferBuilder.m_252986_(matrix, 0.0F, 0.0F, 0.0F).m_7421_(uvOffset1, 1.0F + uvOffset2).m_5752_();
        bufferBuilder.m_252986_(matrix, 1.0F, 0.0F, 0.0F).m_7421_(1.0F + uvOffset1, 1.0F + uvOffset2).m_5752_();
        bufferBuilder.m_252986_(matrix, 1.0F, 1.0F, 0.0F).m_7421_(1.0F + uvOffset1, uvOffset2).m_5752_();
        bufferBuilder.m_252986_(matrix, 0.0F, 1.0F, 0.0F).m_7421_(uvOffset1, uvOffset2).m_5752_();
        BufferUploader.m_231202_(bufferBuilder.m_231175_());
        RenderSystem.enableCull();
        RenderSystem.disableBlend();
        RenderSystem.depthMask(true);
        // Resets the global tint set earlier; without this, later draws would keep the glow
        // colour.
        RenderSystem.setShaderColor(1.0F,1.0F,1.0F,1.0F);
    }

}
