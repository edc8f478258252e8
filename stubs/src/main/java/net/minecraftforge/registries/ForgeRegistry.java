// Stand-in for Forge 47 (host): only what this mod calls.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

import java.util.*;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final ResourceLocation name;
    private final Map<ResourceLocation, V> byId = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> byValue = new IdentityHashMap<>();

    public ForgeRegistry(ResourceLocation name) { this.name = name; }

    @Override public ResourceLocation getRegistryName() { return name; }
    @Override public ResourceKey<Registry<V>> getRegistryKey() { return ResourceKey.m_135788_(name); }

    @Override
    public void register(ResourceLocation key, V value) {
        if (byId.containsKey(key)) throw new IllegalStateException("Duplicate registration " + key + " in " + name);
        if (byValue.containsKey(value)) throw new IllegalStateException("Value registered twice in " + name + ": " + key + " and " + byValue.get(value));
        byId.put(key, value);
        byValue.put(value, key);
    }

    @Override public boolean containsKey(ResourceLocation key) { return byId.containsKey(key); }
    @Override public boolean containsValue(V value) { return byValue.containsKey(value); }
    @Override public boolean isEmpty() { return byId.isEmpty(); }
    /**
     * An unknown key gives null here, while Forge's defaulted registries such as items give their
     * default entry.
     */
    @Override public V getValue(ResourceLocation key) { return byId.get(key); }
    @Override public ResourceLocation getKey(V value) { return byValue.get(value); }
    @Override public Set<ResourceLocation> getKeys() { return Collections.unmodifiableSet(byId.keySet()); }
    @Override public Collection<V> getValues() { return Collections.unmodifiableCollection(byId.values()); }
    @Override public Iterator<V> iterator() { return getValues().iterator(); }

    @Override
    public Set<Map.Entry<ResourceKey<V>, V>> getEntries() {
        Set<Map.Entry<ResourceKey<V>, V>> out = new LinkedHashSet<>();
        ResourceKey<Registry<V>> registryKey = getRegistryKey();
        byId.forEach((id, v) -> out.add(Map.entry(ResourceKey.m_135785_(registryKey, id), v)));
        return out;
    }

    @Override public String toString() { return "Registry[" + name + "]"; }
}
