// Stand-in for Minecraft 1.20.1 (host): the background music player; only what this mod and the host call.
package net.minecraft.client.sounds;

import net.minecraft.sounds.SoundEvent;

public class MusicManager {
    public SoundEvent playing;
    public int stops;

    public void play(SoundEvent music) {
        playing = music;
    }

    public void m_120186_() {
        playing = null;
        stops++;
    }
}
