// Stand-in for Minecraft 1.20.1 (host): only what this mod calls.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;

public class MinecraftServer {
    private final List<ServerLevel> levels = new ArrayList<>();
    private final PlayerList playerList = new PlayerList(this);
    private int tickCount;

    public MinecraftServer() {}

    public void addLevel(ServerLevel level) { if (!levels.contains(level)) levels.add(level); }

    public Iterable<ServerLevel> m_129785_() { return Collections.unmodifiableList(levels); }
    public PlayerList m_6846_() { return playerList; }
    /**
     * Only ticks levels, over a copy so that a tick may add levels.
     */
    public void tickLevels() {
        tickCount++;
        for (ServerLevel l : new ArrayList<>(levels)) l.tick();
    }
}
