// Stand-in for Minecraft 1.20.1 (host): only what this mod calls.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();
    public final List<Component> messages = new ArrayList<>();

    public PlayerList(MinecraftServer server) { this.server = server; }

    public void addPlayer(ServerPlayer p) { if (!players.contains(p)) players.add(p); }
    /**
     * Only records the message and ignores overlay; the game sends it to every player.
     */
    public void m_240416_(Component message, boolean overlay) { messages.add(message); }
}
