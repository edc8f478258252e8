// Stand-in for Mojang's DataFixerUpper (host): only what this mod calls.
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Function;

/**
 * Just a field name and codec here, unlike DataFixerUpper's abstract MapCodec.
 */
public class MapCodec<A> {
    private final String name;
    private final Codec<A> codec;

    public MapCodec(String name, Codec<A> codec) { this.name = name; this.codec = codec; }

    public String name() { return name; }
    public Codec<A> codec() { return codec; }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return RecordCodecBuilder.field(this, getter);
    }
}
