// Stand-in for Minecraft 1.20.1 (host): only what this mod calls.
package net.minecraft.world.level;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

public class GameRules {
    private static final Map<String, Key<?>> KEYS = new LinkedHashMap<>();
    private static final Map<Key<?>, Type<?>> TYPES = new LinkedHashMap<>();

    private final Map<Key<?>, Value<?>> rules = new LinkedHashMap<>();

    public static <T extends Value<T>> Key<T> m_46189_(String id, Category category, Type<T> type) {
        Key<T> key = new Key<>(id, category);
        if (TYPES.containsKey(key)) throw new IllegalStateException("Duplicate game rule registration for " + id);
        KEYS.put(id, key);
        TYPES.put(key, type);
        try {
            standin.StandInGame.registry(new net.minecraft.resources.ResourceLocation("minecraft", "game_rules"))
                    .put(new net.minecraft.resources.ResourceLocation("minecraft", id.toLowerCase(java.util.Locale.ROOT)), key);
        } catch (RuntimeException | LinkageError ignored) {
        }
        return key;
    }

    public static Map<String, Key<?>> registered() { return Collections.unmodifiableMap(KEYS); }

    @SuppressWarnings("unchecked")
    public <T extends Value<T>> T m_46170_(Key<T> key) {
        // Values are made on first read and unknown keys throw, while Minecraft builds every value
        // up front and returns null for unknown keys.
        return (T) rules.computeIfAbsent(key, k -> {
            Type<?> t = TYPES.get(k);
            if (t == null) throw new IllegalArgumentException("Unknown game rule " + k);
            return t.create();
        });
    }

    public boolean m_46207_(Key<BooleanValue> key) { return m_46170_(key).m_46223_(); }
    public enum Category { PLAYER, UPDATES, CHAT, DROPS, MISC, MOBS, SPAWNING }

    public static final class Key<T extends Value<T>> {
        private final String id;
        private final Category category;
        Key(String id, Category category) { this.id = id; this.category = category; }
        @Override public boolean equals(Object o) { return o instanceof Key<?> k && k.id.equals(id); }
        @Override public int hashCode() { return id.hashCode(); }
        @Override public String toString() { return id; }
    }

    public static class Type<T extends Value<T>> {
        private final Supplier<T> factory;
        Type(Supplier<T> factory) { this.factory = factory; }
        public T create() { return factory.get(); }
    }

    public abstract static class Value<T extends Value<T>> {
        public abstract String m_5831_();
        @Override public String toString() { return m_5831_(); }
    }

    public static class BooleanValue extends Value<BooleanValue> {
        private boolean value;
        public BooleanValue(boolean value) { this.value = value; }
        public static Type<BooleanValue> m_46250_(boolean def) { return new Type<>(() -> new BooleanValue(def)); }
        public boolean m_46223_() { return value; }
        /**
         * The server is ignored, so no change callback runs as it would in Minecraft.
         */
        public void m_46246_(boolean v, MinecraftServer server) { value = v; }
        public String m_5831_() { return Boolean.toString(value); }
    }

    public static class IntegerValue extends Value<IntegerValue> {
        private int value;
        public IntegerValue(int value) { this.value = value; }
        public String m_5831_() { return Integer.toString(value); }
    }
}
