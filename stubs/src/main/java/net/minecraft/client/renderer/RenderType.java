// Stand-in for Minecraft 1.20.1 (host): a named render type, optionally bound to a texture; only what this mod and the host call.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public class RenderType {
    private static final RenderType GLINT = new RenderType("glint", null);

    public final String name;
    public final ResourceLocation texture;

    public RenderType(String name, ResourceLocation texture) {
        this.name = name;
        this.texture = texture;
    }

    public static RenderType m_110490_() {
        return GLINT;
    }

    @Override
    public String toString() {
        return texture == null ? name : name + "[" + texture + "]";
    }
}
