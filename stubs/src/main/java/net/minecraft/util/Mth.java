// Stand-in for Minecraft 1.20.1 (host): only what this mod calls.
package net.minecraft.util;

public final class Mth {
    private Mth() {}


    public static int m_14107_(double v) { int i = (int) v; return v < i ? i - 1 : i; }
    public static float m_14036_(float v, float min, float max) { return v < min ? min : Math.min(v, max); }
    public static float m_14177_(float deg) {
        float f = deg % 360.0F;
        if (f >= 180.0F) f -= 360.0F;
        if (f < -180.0F) f += 360.0F;
        return f;
    }
}
