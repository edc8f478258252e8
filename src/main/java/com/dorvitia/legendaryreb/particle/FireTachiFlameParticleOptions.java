/*
 * Describes one flame particle by a size and three colour channels. It moves that description
 * through three forms: CODEC for data, DESERIALIZER for command text and network bytes, and
 * m_7711_ and m_5942_ for writing it back out. Any change to the fields has to be made in each of
 * these places together. The particle type it reports is LegendaryRebParticles.FireTachiFlame.
 */
package com.dorvitia.legendaryreb.particle;

import com.dorvitia.legendaryreb.elsething.ColorRGB;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Locale;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.registries.ForgeRegistries;

import org.joml.Vector3f;

/**
 * Options of the firetachi_flame particle: size and colour. CODEC, DESERIALIZER and the network
 * writer all carry the same four fields in the same order.
 */
public class FireTachiFlameParticleOptions implements ParticleOptions {
    public static final Codec<FireTachiFlameParticleOptions> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.FLOAT.fieldOf("size").forGetter(FireTachiFlameParticleOptions::getSize),
            Codec.FLOAT.fieldOf("r").forGetter(FireTachiFlameParticleOptions::getR),
            Codec.FLOAT.fieldOf("g").forGetter(FireTachiFlameParticleOptions::getG),
            Codec.FLOAT.fieldOf("b").forGetter(FireTachiFlameParticleOptions::getB)
    ).apply(instance, FireTachiFlameParticleOptions::new));

    public static final ParticleOptions.Deserializer<FireTachiFlameParticleOptions> DESERIALIZER = new ParticleOptions.Deserializer<>() {
        @Override
        public FireTachiFlameParticleOptions m_5739_(ParticleType<FireTachiFlameParticleOptions> type, StringReader reader) throws CommandSyntaxException {
            reader.expect(' ');
            float size = reader.readFloat();
            reader.expect(' ');
            float r = reader.readFloat();
            reader.expect(' ');
            float g = reader.readFloat();
            reader.expect(' ');
            float b = reader.readFloat();
            return new FireTachiFlameParticleOptions(size, r, g, b);
        }

        @Override
        public FireTachiFlameParticleOptions m_6507_(ParticleType<FireTachiFlameParticleOptions> type, FriendlyByteBuf buffer) {
            // Java evaluates arguments left to right, so the four reads land in size, r, g and b
            // in the order m_7711_ wrote them.
            return new FireTachiFlameParticleOptions(buffer.readFloat(), buffer.readFloat(), buffer.readFloat(), buffer.readFloat());
        }
    };

    private final float size;
    private final float r;
    private final float g;
    private final float b;

    /**
     * No range check is made, so colour channels outside 0..1 pass through unchanged.
     */
    public FireTachiFlameParticleOptions(float size, float r, float g, float b) {
        this.size = size;
        this.r = r;
        this.g = g;
        this.b = b;
    }

    /**
     * Lets a caller pass a ColorRGB such as the output of getGradientColorHSL; only its three
     * channel values are kept.
     */
    public FireTachiFlameParticleOptions(float size, ColorRGB color) {
        this(size, color.getR(), color.getG(), color.getB());
    }

    public float getSize() {
        return size;
    }

    public float getR() {
        return r;
    }

    public float getG() {
        return g;
    }

    public float getB() {
        return b;
    }

    /**
     * A new vector on each call, so a caller may change it without touching these options.
     */
    public Vector3f getColorVec3() {
        return new Vector3f(r, g, b);
    }

    @Override
    public ParticleType<FireTachiFlameParticleOptions> m_6012_() {
        return LegendaryRebParticles.FireTachiFlame.get();
    }

    @Override
    public void m_7711_(FriendlyByteBuf buffer) {
        buffer.writeFloat(size);
        buffer.writeFloat(r);
        buffer.writeFloat(g);
        buffer.writeFloat(b);
    }

    @Override
    public String m_5942_() {
        // Locale.ROOT keeps a dot as the decimal mark, so m_5739_ can read the text back, but two
        // decimals lose precision: r 0.123 prints as 0.12.
        return String.format(Locale.ROOT, "%s %.2f %.2f %.2f %.2f", ForgeRegistries.PARTICLE_TYPES.getKey(m_6012_()), size, r, g, b);
    }
}
