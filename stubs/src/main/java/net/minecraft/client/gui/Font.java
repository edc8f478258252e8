// Stand-in for Minecraft 1.20.1 (host): a fixed-width font (6 px per character, 9 px line); only what this mod and the host call.
package net.minecraft.client.gui;

public class Font {
    public int m_92895_(String text) {
        return text == null ? 0 : text.codePointCount(0, text.length()) * 6;
    }
}
