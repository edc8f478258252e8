// Stand-in for Forge 47 (host): only what this mod calls.
package net.minecraftforge.fml;

public enum LogicalSide {
    CLIENT, SERVER
}
