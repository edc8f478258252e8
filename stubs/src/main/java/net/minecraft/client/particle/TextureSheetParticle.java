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

    /** Host: drawn as one camera-facing square of side 2 x quadSize, in its sprite and colour. */
    public void render(net.minecraft.client.renderer.MultiBufferSource buffers) {
        com.mojang.blaze3d.vertex.VertexConsumer c = buffers.m_6299_(new net.minecraft.client.renderer.RenderType("particle", sprite == null ? null : sprite.name()));
        for (int i = 0; i < 4; i++) c.m_5483_(x + (i == 1 || i == 2 ? f_107663_ : -f_107663_), y + (i < 2 ? -f_107663_ : f_107663_), z)
                .m_6122_((int) (rCol * 255), (int) (gCol * 255), (int) (bCol * 255), (int) (alpha * 255)).m_5752_();
    }

    protected void m_108335_(SpriteSet sprites) {
        this.sprite = sprites.pick(RANDOM);
    }
}
