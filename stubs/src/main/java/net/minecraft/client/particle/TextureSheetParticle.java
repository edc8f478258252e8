// Stand-in for Minecraft 1.20.1 (host): a square particle drawn with a sprite; only what this mod and the host call.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public abstract class TextureSheetParticle extends Particle {
    protected float f_107663_ = 0.2F;
    protected TextureAtlasSprite sprite;
    private static final java.util.Random RANDOM = new java.util.Random();

    protected TextureSheetParticle(ClientLevel level, double x, double y, double z) {
        super(level, x, y, z);
    }

    protected TextureSheetParticle(ClientLevel level, double x, double y, double z, double vx, double vy, double vz) {
        super(level, x, y, z, vx, vy, vz);
    }

    protected void m_108335_(SpriteSet sprites) {
        this.sprite = sprites.pick(RANDOM);
    }
}
