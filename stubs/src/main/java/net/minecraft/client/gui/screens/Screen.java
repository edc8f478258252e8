// Stand-in for Minecraft 1.20.1 (host): an open screen; only what the host needs.
package net.minecraft.client.gui.screens;

public class Screen {
    public final String title;

    public Screen(String title) {
        this.title = title;
    }
}
