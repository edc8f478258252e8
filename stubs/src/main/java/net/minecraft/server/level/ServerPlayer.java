// Stand-in for Minecraft 1.20.1 (host): only what this mod calls.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;

    public ServerPlayer(ServerLevel level, UUID uuid) {
        super(level, uuid);
        this.f_8924_ = level.m_7654_();
    }
}
