// Stand-in for Forge 47 (host): only what this mod calls.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;
import standin.StandInGame;

import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Supplier;

public class RegisterEvent extends Event {
    private final ResourceLocation registryName;
    private final IForgeRegistry<?> forgeRegistry;

    public RegisterEvent(ResourceLocation registryName) {
        this.registryName = registryName;
        this.forgeRegistry = ForgeRegistries.byName(registryName);
    }

    public ResourceLocation getRegistryName() { return registryName; }
    public ResourceKey<? extends Registry<?>> getRegistryKey() { return ResourceKey.m_135788_(registryName); }

    public <T> void register(ResourceKey<? extends Registry<T>> key, ResourceLocation name, Supplier<T> valueSupplier) {
        if (key.m_135782_().equals(registryName)) store(name, valueSupplier.get());
    }

    public <T> void register(ResourceKey<? extends Registry<T>> key, Consumer<RegisterHelper<T>> consumer) {
        if (key.m_135782_().equals(registryName)) consumer.accept(this::store);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void store(ResourceLocation name, Object value) {
        if (forgeRegistry != null) {
            ((IForgeRegistry) forgeRegistry).register(name, value);
            return;
        }
        // Registries outside ForgeRegistries land in a plain map held by StandInGame instead of a
        // game registry.
        Map<ResourceLocation, Object> map = StandInGame.registry(registryName);
        if (map.containsKey(name)) throw new IllegalStateException("Duplicate registration " + name + " in " + registryName);
        map.put(name, value);
    }

    @FunctionalInterface
    public interface RegisterHelper<T> {
        void register(ResourceLocation name, T value);
        default void register(String name, T value) { register(new ResourceLocation(name), value); }
    }
}
