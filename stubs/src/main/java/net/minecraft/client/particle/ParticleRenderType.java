// Stand-in for Minecraft 1.20.1 (host): how a particle is drawn; only what this mod calls.
package net.minecraft.client.particle;

public class ParticleRenderType {
    public static final ParticleRenderType f_107430_ = new ParticleRenderType("particle_sheet_translucent");

    public final String name;

    public ParticleRenderType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
