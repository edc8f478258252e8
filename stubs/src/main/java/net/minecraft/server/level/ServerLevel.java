// Stand-in for Minecraft 1.20.1 (host): only what this mod calls.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import standin.Recorded;

public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
        server.addLevel(this);
    }

    @Override public MinecraftServer m_7654_() { return server; }

    /**
     * Counts every player in the level; the game counts only players in range. Forwards once when
     * any player is present.
     */
    public <T extends ParticleOptions> int m_8767_(T type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.add(new Recorded.Particle(type, x, y, z, count, dx, dy, dz, speed));
        if (!m_6907_().isEmpty()) standin.ClientHost.receiveParticles(type, x, y, z, count, dx, dy, dz, speed);
        return m_6907_().size();
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<ServerPlayer> m_6907_() { return (List<ServerPlayer>) super.m_6907_(); }

    public List<ServerPlayer> m_8795_(Predicate<? super ServerPlayer> filter) {
        List<ServerPlayer> out = new ArrayList<>();
        for (ServerPlayer p : m_6907_()) if (filter.test(p)) out.add(p);
        return out;
    }

    @Override
    public boolean m_7967_(Entity e) {
        if (!super.m_7967_(e)) return false;
        if (e instanceof ServerPlayer sp) server.m_6846_().addPlayer(sp);
        return true;
    }

}
