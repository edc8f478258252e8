// Stand-in for Minecraft 1.20.1 (host): only what this mod calls.
package net.minecraft.core.particles;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.serialization.Codec;

import java.util.Locale;

import net.minecraft.network.FriendlyByteBuf;

import org.joml.Vector3f;

public class DustParticleOptions implements ParticleOptions {
    public static final Codec<DustParticleOptions> f_123656_ = Codec.of(
        o -> {
            JsonObject j = new JsonObject();
            JsonArray c = new JsonArray();
            c.add(o.color.x); c.add(o.color.y); c.add(o.color.z);
            j.add("color", c);
            j.addProperty("scale", o.scale);
            return j;
        },
        (JsonElement e) -> {
            JsonObject j = e.getAsJsonObject();
            JsonArray c = j.getAsJsonArray("color");
            return new DustParticleOptions(new Vector3f(c.get(0).getAsFloat(), c.get(1).getAsFloat(), c.get(2).getAsFloat()), j.get("scale").getAsFloat());
        });

    public static final ParticleOptions.Deserializer<DustParticleOptions> f_123655_ = new ParticleOptions.Deserializer<>() {
        @Override public DustParticleOptions m_5739_(ParticleType<DustParticleOptions> type, StringReader r) throws CommandSyntaxException {
            float[] v = new float[4];
            for (int i = 0; i < 4; i++) { r.expect(' '); v[i] = r.readFloat(); }
            return new DustParticleOptions(new Vector3f(v[0], v[1], v[2]), v[3]);
        }
        @Override public DustParticleOptions m_6507_(ParticleType<DustParticleOptions> type, FriendlyByteBuf buf) {
            return new DustParticleOptions(new Vector3f(buf.readFloat(), buf.readFloat(), buf.readFloat()), buf.readFloat());
        }
    };

    private final Vector3f color;
    private final float scale;

    public DustParticleOptions(Vector3f color, float scale) {
        this.color = new Vector3f(color);
        this.scale = Math.max(0.01F, Math.min(4.0F, scale));
    }

    @Override public ParticleType<DustParticleOptions> m_6012_() { return ParticleTypes.f_123808_; }
    @Override public void m_7711_(FriendlyByteBuf buf) {
        buf.writeFloat(color.x); buf.writeFloat(color.y); buf.writeFloat(color.z); buf.writeFloat(scale);
    }
    /**
     * The type's name comes from its toString here, where Minecraft writes the particle type's
     * registry key.
     */
    @Override public String m_5942_() {
        return String.format(Locale.ROOT, "%s %.2f %.2f %.2f %.2f", m_6012_(), color.x, color.y, color.z, scale);
    }
    @Override public boolean equals(Object o) {
        return o instanceof DustParticleOptions d && d.color.equals(color) && d.scale == scale;
    }
    @Override public int hashCode() { return color.hashCode() * 31 + Float.hashCode(scale); }
    @Override public String toString() { return m_5942_(); }
}
