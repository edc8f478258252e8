// Stand-in for Minecraft 1.20.1 (host): the sprites of a particle type; only what this mod and the host call.
package net.minecraft.client.particle;

import java.util.Random;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public interface SpriteSet {
    TextureAtlasSprite m_5819_(int age, int lifetime);

    TextureAtlasSprite pick(Random random);
}
