// Stand-in for Mojang's DataFixerUpper (host): only what this mod calls.
package com.mojang.serialization.codecs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.datafixers.util.Function3;
import com.mojang.datafixers.util.Function4;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Function;

public final class RecordCodecBuilder<O, F> {
    private final MapCodec<F> field;
    private final Function<O, F> getter;
    private final List<RecordCodecBuilder<O, ?>> fields;
    private final Function<Object[], O> constructor;

    private RecordCodecBuilder(MapCodec<F> field, Function<O, F> getter, List<RecordCodecBuilder<O, ?>> fields, Function<Object[], O> constructor) {
        this.field = field; this.getter = getter; this.fields = fields; this.constructor = constructor;
    }

    public static <O, F> RecordCodecBuilder<O, F> field(MapCodec<F> field, Function<O, F> getter) {
        return new RecordCodecBuilder<>(field, getter, null, null);
    }

    public static <O> Codec<O> create(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) {
        RecordCodecBuilder<O, O> whole = builder.apply(new Instance<>());
        if (whole.fields == null) throw new IllegalStateException("group(...).apply(...) expected");
        return Codec.of(o -> {
            JsonObject j = new JsonObject();
            for (RecordCodecBuilder<O, ?> f : whole.fields) j.add(f.field.name(), f.encodeFrom(o));
            return j;
        }, json -> {
            JsonObject j = json.getAsJsonObject();
            Object[] args = new Object[whole.fields.size()];
            for (int i = 0; i < args.length; i++) {
                MapCodec<?> m = whole.fields.get(i).field;
                JsonElement e = j.get(m.name());
                // DataFixerUpper reports a missing key as an error result with this text, while
                // this stub throws instead.
                if (e == null) throw new IllegalArgumentException("No key " + m.name() + " in " + json);
                args[i] = m.codec().read(e);
            }
            return whole.constructor.apply(args);
        });
    }

    private JsonElement encodeFrom(O o) { return field.codec().write(getter.apply(o)); }

    @SuppressWarnings("unchecked")
    private static <T> T arg(Object[] a, int i) { return (T) a[i]; }

    /**
     * Groups of at most four fields exist here, whereas DataFixerUpper's instance groups up to
     * sixteen.
     */
    public static final class Instance<O> {
        public <T1> P1<O, T1> group(RecordCodecBuilder<O, T1> f1) { return new P1<>(f1); }
        public <T1, T2> P2<O, T1, T2> group(RecordCodecBuilder<O, T1> f1, RecordCodecBuilder<O, T2> f2) { return new P2<>(f1, f2); }
        public <T1, T2, T3> P3<O, T1, T2, T3> group(RecordCodecBuilder<O, T1> f1, RecordCodecBuilder<O, T2> f2, RecordCodecBuilder<O, T3> f3) { return new P3<>(f1, f2, f3); }
        public <T1, T2, T3, T4> P4<O, T1, T2, T3, T4> group(RecordCodecBuilder<O, T1> f1, RecordCodecBuilder<O, T2> f2, RecordCodecBuilder<O, T3> f3, RecordCodecBuilder<O, T4> f4) { return new P4<>(f1, f2, f3, f4); }
    }

    public record P1<O, T1>(RecordCodecBuilder<O, T1> f1) {
        public RecordCodecBuilder<O, O> apply(Instance<O> i, Function<T1, O> ctor) {
            return new RecordCodecBuilder<>(null, null, List.of(f1), a -> ctor.apply(arg(a, 0)));
        }
    }
    public record P2<O, T1, T2>(RecordCodecBuilder<O, T1> f1, RecordCodecBuilder<O, T2> f2) {
        public RecordCodecBuilder<O, O> apply(Instance<O> i, BiFunction<T1, T2, O> ctor) {
            return new RecordCodecBuilder<>(null, null, List.of(f1, f2), a -> ctor.apply(arg(a, 0), arg(a, 1)));
        }
    }
    public record P3<O, T1, T2, T3>(RecordCodecBuilder<O, T1> f1, RecordCodecBuilder<O, T2> f2, RecordCodecBuilder<O, T3> f3) {
        public RecordCodecBuilder<O, O> apply(Instance<O> i, Function3<T1, T2, T3, O> ctor) {
            return new RecordCodecBuilder<>(null, null, List.of(f1, f2, f3), a -> ctor.apply(arg(a, 0), arg(a, 1), arg(a, 2)));
        }
    }
    public record P4<O, T1, T2, T3, T4>(RecordCodecBuilder<O, T1> f1, RecordCodecBuilder<O, T2> f2, RecordCodecBuilder<O, T3> f3, RecordCodecBuilder<O, T4> f4) {
        public RecordCodecBuilder<O, O> apply(Instance<O> i, Function4<T1, T2, T3, T4, O> ctor) {
            return new RecordCodecBuilder<>(null, null, List.of(f1, f2, f3, f4), a -> ctor.apply(arg(a, 0), arg(a, 1), arg(a, 2), arg(a, 3)));
        }
    }
}
