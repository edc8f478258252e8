// Stand-in for Minecraft 1.20.1 (host): the client's own player, with keyboard movement input; only what this mod and the host call.
package net.minecraft.client.player;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public Input f_108618_ = new KeyboardInput(Minecraft.m_91087_().f_91066_);

    public LocalPlayer(ClientLevel level, UUID uuid) {
        super(level, uuid);
    }

    @Override
    public void m_8119_() {
        f_108618_.m_214106_(m_6144_(), 0.3F);
        m_20260_(f_108618_.f_108573_);
        if (standin.StandInGame.serverPlayer != null) standin.StandInGame.serverPlayer.m_20260_(f_108618_.f_108573_);
        super.m_8119_();
    }
}
