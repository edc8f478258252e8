// Stand-in for Minecraft 1.20.1 (host): a named key binding with down state and queued clicks; only what this mod and the host call.
package net.minecraft.client;

public class KeyMapping {
    private final String name;
    private final int defaultKey;
    private final String category;
    private boolean isDown;
    private int clickCount;

    public KeyMapping(String name, int keyCode, String category) {
        this.name = name;
        this.defaultKey = keyCode;
        this.category = category;
    }

    public String m_90860_() {
        return name;
    }

    public void m_7249_(boolean down) {
        this.isDown = down;
    }

    public boolean m_90857_() {
        return isDown;
    }

    public void click() {
        clickCount++;
    }

    public boolean m_90859_() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    @Override
    public String toString() {
        return name + " (" + category + ", key " + defaultKey + ")";
    }
}
