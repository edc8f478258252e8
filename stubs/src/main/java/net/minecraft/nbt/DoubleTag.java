// Stand-in for Minecraft 1.20.1 (host): only what this mod calls.
package net.minecraft.nbt;

public class DoubleTag extends NumericTag {
    private DoubleTag(double v) { super(v); }

    public static DoubleTag m_128500_(double v) { return new DoubleTag(v); }

    @Override public byte m_7060_() { return 6; }
    @Override protected String suffix() { return "d"; }
}
