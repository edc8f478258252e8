// Stand-in for Forge 47 (host): only what this mod calls.
package net.minecraftforge.common.capabilities;

public final class Capability<T> {
    private final String name;
    boolean registered;

    Capability(String name) { this.name = name; }

    public String getName() { return name; }
    @Override public String toString() { return "Capability[" + name + "]"; }
}
