// Stand-in for Minecraft 1.20.1 (host): GUI drawing recorded into the host's frame with the pose applied; only what this mod and the host call.
package net.minecraft.client.gui;

import org.joml.Matrix4f;
import org.joml.Vector3f;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.resources.ResourceLocation;
import standin.ClientHost;

/**
 * Records strings and textured rectangles, with their pose-transformed position and scale, into
 * the host's frame instead of drawing them as Minecraft does.
 */
public class GuiGraphics {
    private final PoseStack pose = new PoseStack();

    public PoseStack m_280168_() {
        return pose;
    }

    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        return drawString(font, text, (float) x, (float) y, color, shadow);
    }

    public int drawString(Font font, String text, float x, float y, int color, boolean shadow) {
        Matrix4f m = pose.m_85850_().m_252922_();
        Vector3f at = m.transformPosition(new Vector3f(x, y, 0.0F));
        ClientHost.recordText(new ClientHost.GuiText(text, at.x, at.y, color, shadow, scaleX(m), scaleY(m)));
        return (int) x + font.m_92895_(text) + (shadow ? 1 : 0);
    }

    public void m_280411_(ResourceLocation texture, int x, int y, int width, int height, float u, float v, int uWidth, int vHeight, int textureWidth, int textureHeight) {
        Matrix4f m = pose.m_85850_().m_252922_();
        Vector3f at = m.transformPosition(new Vector3f(x, y, 0.0F));
        float sx = scaleX(m), sy = scaleY(m);
        float[] c = RenderSystem.getShaderColor();
        ClientHost.recordTexture(new ClientHost.GuiTexture(texture, at.x, at.y, width * sx, height * sy,
                u / textureWidth, v / textureHeight, (u + uWidth) / textureWidth, (v + vHeight) / textureHeight,
                c[0], c[1], c[2], c[3], sx, sy));
    }

    private static float scaleX(Matrix4f m) {
        return (float) Math.sqrt(m.m00() * m.m00() + m.m01() * m.m01());
    }

    private static float scaleY(Matrix4f m) {
        return (float) Math.sqrt(m.m10() * m.m10() + m.m11() * m.m11());
    }
}
