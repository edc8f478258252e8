// Stand-in for Minecraft 1.20.1 (host): only what this mod calls.
package net.minecraft.nbt;

public class FloatTag extends NumericTag {
    private FloatTag(float v) { super(v); }

    public static FloatTag m_128566_(float v) { return new FloatTag(v); }

    @Override public byte m_7060_() { return 5; }
    @Override protected String suffix() { return "f"; }
}
