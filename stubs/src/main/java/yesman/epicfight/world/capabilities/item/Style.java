// Stand-in for Epic Fight (host): only what this mod calls.
package yesman.epicfight.world.capabilities.item;

public interface Style {
    String name();
}
