// Stand-in for Minecraft 1.20.1 (host): only what this mod calls.
package net.minecraft.nbt;

public class IntTag extends NumericTag {
    private IntTag(int v) { super(v); }

    public static IntTag m_128679_(int v) { return new IntTag(v); }

    @Override public byte m_7060_() { return 3; }
    @Override protected String suffix() { return ""; }
}
