// Stand-in for Forge 47 (host): only what this mod calls.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public interface IForgeRegistry<V> extends Iterable<V> {
    ResourceLocation getRegistryName();
    ResourceKey<Registry<V>> getRegistryKey();
    void register(ResourceLocation key, V value);
    /**
     * A name with no namespace gets minecraft here; Forge adds the active mod's namespace.
     */
    default void register(String key, V value) { register(new ResourceLocation(key), value); }
    boolean containsKey(ResourceLocation key);
    boolean containsValue(V value);
    boolean isEmpty();
    V getValue(ResourceLocation key);
    ResourceLocation getKey(V value);
    Set<ResourceLocation> getKeys();
    Collection<V> getValues();
    Set<Map.Entry<ResourceKey<V>, V>> getEntries();
}
