// Stand-in for Minecraft 1.20.1 (host): a named shader program; only what this mod and the host call.
package net.minecraft.client.renderer;

public class ShaderInstance {
    public final String name;

    public ShaderInstance(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
