// Stand-in for Minecraft 1.20.1 (host): only what this mod calls.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceKey;

public class RegistryAccess {
    public static final RegistryAccess HOST = new RegistryAccess();

    private final Map<ResourceKey<?>, MappedRegistry<?>> registries = new HashMap<>();

    @SuppressWarnings({"unchecked", "rawtypes"})
    public <E> MappedRegistry<E> m_175515_(ResourceKey<? extends Registry<? extends E>> key) {
        // Creates an empty registry for an unknown key; Minecraft throws.
        return (MappedRegistry<E>) registries.computeIfAbsent(key, k -> new MappedRegistry((ResourceKey) k));
    }
}
