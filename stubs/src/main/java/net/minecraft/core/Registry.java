// Stand-in for Minecraft 1.20.1 (host): only what this mod calls.
package net.minecraft.core;

import java.util.Optional;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface Registry<T> extends Iterable<T> {
    ResourceKey<? extends Registry<T>> m_123023_();
    ResourceLocation m_7981_(T value);
    T m_7745_(ResourceLocation id);
    T m_6246_(ResourceKey<T> key);
    Optional<Holder.Reference<T>> m_203636_(ResourceKey<T> key);
    default Holder.Reference<T> m_246971_(ResourceKey<T> key) {
        return m_203636_(key).orElseThrow(() -> new IllegalStateException("Missing key in " + m_123023_() + ": " + key));
    }
    Set<ResourceLocation> m_6566_();
}
