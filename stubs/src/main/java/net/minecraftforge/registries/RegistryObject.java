// Stand-in for Forge 47 (host): only what this mod calls.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;

import java.util.Objects;
import java.util.function.Supplier;

public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation name;
    private T value;

    RegistryObject(ResourceLocation name) { this.name = name; }

    void updateReference(T v) { value = v; }

    @Override
    public T get() {
        return Objects.requireNonNull(value, () -> "Registry Object not present: " + name);
    }

    public boolean isPresent() {
        return value != null;
    }

    public ResourceLocation getId() { return name; }

    @Override public boolean equals(Object o) { return o instanceof RegistryObject<?> r && r.name.equals(name); }
    @Override public int hashCode() { return name.hashCode(); }
    @Override public String toString() { return "RegistryObject[" + name + "]"; }
}
