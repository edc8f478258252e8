// Stand-in for Minecraft 1.20.1 (host): makes a particle from its options; only what this mod and the host call.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.ParticleOptions;

public interface ParticleProvider<T extends ParticleOptions> {
    Particle m_6966_(T options, ClientLevel level, double x, double y, double z, double vx, double vy, double vz);
}
