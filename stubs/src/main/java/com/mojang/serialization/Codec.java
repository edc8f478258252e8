// Stand-in for Mojang's DataFixerUpper (host): only what this mod calls.
package com.mojang.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public interface Codec<A> {
    JsonElement write(A value);
    A read(JsonElement json);

    Codec<Float> FLOAT = of(JsonPrimitive::new, JsonElement::getAsFloat);
    Codec<Long> LONG = of(JsonPrimitive::new, JsonElement::getAsLong);
    static <A> Codec<A> of(Function<A, JsonElement> writer, Function<JsonElement, A> reader) {
        return new Codec<>() {
            @Override public JsonElement write(A value) { return writer.apply(value); }
            @Override public A read(JsonElement json) { return reader.apply(json); }
        };
    }

    /**
     * DataFixerUpper's unit codec encodes as an empty map; this stub writes JSON null and ignores
     * the input when reading.
     */
    static <A> Codec<A> unit(A value) { return of(v -> JsonNull.INSTANCE, j -> value); }

    default MapCodec<A> fieldOf(String name) { return new MapCodec<>(name, this); }
}
