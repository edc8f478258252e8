/*
 * Provides a flame particle whose size and colour come from FireTachiFlameParticleOptions. The
 * nested provider, created through provider(spriteSet), builds the particle at the given position.
 * The constructor passes zero for the three trailing super arguments, zeroes several inherited
 * fields and picks its sprite from the set.
 */
package com.dorvitia.legendaryreb.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;

import org.jetbrains.annotations.Nullable;

public class FireTachiFlameParticle extends TextureSheetParticle {

    public static FireTachiFlameParticleProvider provider(SpriteSet spriteSet) {
        return new FireTachiFlameParticleProvider(spriteSet);
    }

    public static class FireTachiFlameParticleProvider implements ParticleProvider<FireTachiFlameParticleOptions> {
        private final SpriteSet spriteSet;

        public FireTachiFlameParticleProvider(SpriteSet spriteSet) {
            this.spriteSet = spriteSet;
        }

        @Nullable
        public Particle m_6966_(FireTachiFlameParticleOptions options, ClientLevel world, double x, double y, double z, double vx, double vy, double vz) {
            return new FireTachiFlameParticle(world, x, y, z, this.spriteSet, options);
        }
    }

    protected FireTachiFlameParticle(ClientLevel world, double x, double y, double z, SpriteSet spriteSet, FireTachiFlameParticleOptions particleData) {
        super(world, x, y, z, 0.0, 0.0, 0.0);
        float f = particleData.getSize();
        m_107250_(f, f);
        m_107253_(particleData.getR(), particleData.getG(), particleData.getB());
        // Scales the inherited f_107663_ by the options size, so a size of 0.5 halves it and a
        // size of 2 doubles it.
        f_107663_ *= f;
        f_107225_ = 0;
        f_107226_ = 0;
        f_107219_ = false;
        // Setting these three fields to zero after super overwrites whatever the super constructor
        // stored there.
        f_107215_ = 0D;
        f_107216_ = 0D;
        f_107217_ = 0D;
        m_108335_(spriteSet);
    }

    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107430_;
    }

    @Override
    public void m_5989_() {
        super.m_5989_();
    }
}
