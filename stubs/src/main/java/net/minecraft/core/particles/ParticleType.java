// Stand-in for Minecraft 1.20.1 (host): only what this mod calls.
package net.minecraft.core.particles;

import com.mojang.serialization.Codec;

public abstract class ParticleType<T extends ParticleOptions> {
    private final boolean overrideLimiter;
    private final ParticleOptions.Deserializer<T> deserializer;

    protected ParticleType(boolean overrideLimiter, ParticleOptions.Deserializer<T> deserializer) {
        this.overrideLimiter = overrideLimiter;
        this.deserializer = deserializer;
    }

    public ParticleOptions.Deserializer<T> m_123743_() { return deserializer; }
    public abstract Codec<T> m_7652_();

    /**
     * Minecraft's ParticleType keeps Object's toString; this stub names types from
     * ParticleTypes.NAMES.
     */
    @Override public String toString() {
        String n = ParticleTypes.NAMES.get(this);
        return n != null ? n : super.toString();
    }
}
