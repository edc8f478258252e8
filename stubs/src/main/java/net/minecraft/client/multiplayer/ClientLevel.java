// Stand-in for Minecraft 1.20.1 (host): the client-side level; particles added here are also made by their registered provider.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel() {
        super(true);
    }

    @Override
    public void m_7106_(ParticleOptions options, double x, double y, double z, double vx, double vy, double vz) {
        super.m_7106_(options, x, y, z, vx, vy, vz);
        Minecraft.m_91087_().f_91061_.createParticle(options, this, x, y, z, vx, vy, vz);
    }
}
