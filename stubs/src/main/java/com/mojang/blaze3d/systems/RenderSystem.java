// Stand-in for Blaze3D (Minecraft 1.20.1 host): render state kept in fields; only what this mod and the host call.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

public class RenderSystem {
    private static boolean depthTest, depthMask = true, blend, cull = true, defaultBlend;
    private static ShaderInstance shader;
    private static final ResourceLocation[] shaderTextures = new ResourceLocation[12];
    private static final float[] shaderColor = {1.0F, 1.0F, 1.0F, 1.0F};

    public static void enableDepthTest() { depthTest = true; }
    public static void depthMask(boolean mask) { depthMask = mask; }
    public static void enableBlend() { blend = true; }
    public static void disableBlend() { blend = false; }
    public static void defaultBlendFunc() { defaultBlend = true; }
    public static void enableCull() { cull = true; }
    public static void disableCull() { cull = false; }

    public static void setShader(Supplier<ShaderInstance> supplier) { shader = supplier.get(); }
    public static void setShaderTexture(int unit, ResourceLocation texture) { shaderTextures[unit] = texture; }
    public static ResourceLocation getShaderTexture(int unit) { return shaderTextures[unit]; }

    public static void setShaderColor(float r, float g, float b, float a) {
        shaderColor[0] = r;
        shaderColor[1] = g;
        shaderColor[2] = b;
        shaderColor[3] = a;
    }

    /**
     * This stub hands back a copy, unlike Blaze3D, which returns its live array, so writing to the
     * result never changes the colour here.
     */
    public static float[] getShaderColor() { return shaderColor.clone(); }
}
