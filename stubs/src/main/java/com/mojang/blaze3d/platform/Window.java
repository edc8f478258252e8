// Stand-in for Blaze3D (Minecraft 1.20.1 host): a window size with a GUI scale; only what this mod and the host call.
package com.mojang.blaze3d.platform;

public class Window {
    private int width, height;
    private double guiScale;

    public Window(int width, int height, double guiScale) {
        setSize(width, height, guiScale);
    }

    public void setSize(int width, int height, double guiScale) {
        this.width = width;
        this.height = height;
        this.guiScale = guiScale;
    }

    public int m_85445_() {
        int w = (int) (width / guiScale);
        return width / guiScale > w ? w + 1 : w;
    }

    public int m_85446_() {
        int h = (int) (height / guiScale);
        return height / guiScale > h ? h + 1 : h;
    }
}
