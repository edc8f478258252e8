// Stand-in for Minecraft 1.20.1 (host): only what this mod calls.
package net.minecraft.core.particles;

import com.mojang.serialization.Codec;

import java.util.IdentityHashMap;
import java.util.Map;

public final class ParticleTypes {
    private ParticleTypes() {}

    static final Map<ParticleType<?>, String> NAMES = new IdentityHashMap<>();

    public static final SimpleParticleType f_123744_ = simple("f_123744_");
    public static final SimpleParticleType f_123745_ = simple("f_123745_");
    public static final SimpleParticleType f_123746_ = simple("f_123746_");
    public static final SimpleParticleType f_123756_ = simple("f_123756_");
    public static final SimpleParticleType f_123762_ = simple("f_123762_");
    public static final SimpleParticleType f_123767_ = simple("f_123767_");
    public static final SimpleParticleType f_123792_ = simple("f_123792_");
    public static final SimpleParticleType f_123795_ = simple("f_123795_");
    public static final SimpleParticleType f_123796_ = simple("f_123796_");
    public static final SimpleParticleType f_123812_ = simple("f_123812_");
    public static final ParticleType<DustParticleOptions> f_123808_ = name("dust", new ParticleType<DustParticleOptions>(false, DustParticleOptions.f_123655_) {
        @Override public Codec<DustParticleOptions> m_7652_() { return DustParticleOptions.f_123656_; }
    });

    /**
     * Names each simple type after its field, so it prints as minecraft: plus that field;
     * Minecraft prints the registry id.
     */
    private static SimpleParticleType simple(String field) { return name(field, new SimpleParticleType(false)); }

    private static <T extends ParticleType<?>> T name(String path, T type) {
        NAMES.put(type, "minecraft:" + path);
        return type;
    }
}
