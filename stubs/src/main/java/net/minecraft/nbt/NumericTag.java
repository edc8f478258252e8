// Stand-in for Minecraft 1.20.1 (host): only what this mod calls.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public abstract class NumericTag implements Tag {
    protected final Number value;

    protected NumericTag(Number value) { this.value = value; }

    public int m_7047_() { return value.intValue(); }
    @Override public Tag m_6426_() { return this; }
    @Override public String m_7916_() { return value + suffix(); }
    protected String suffix() { return ""; }
    @Override public void write(DataOutput out) throws IOException {
        switch (m_7060_()) {
            case 1 -> out.writeByte(value.byteValue());
            case 2 -> out.writeShort(value.shortValue());
            case 3 -> out.writeInt(value.intValue());
            case 4 -> out.writeLong(value.longValue());
            case 5 -> out.writeFloat(value.floatValue());
            default -> out.writeDouble(value.doubleValue());
        }
    }
    @Override public boolean equals(Object o) { return o instanceof NumericTag t && t.m_7060_() == m_7060_() && t.value.equals(value); }
    @Override public int hashCode() { return value.hashCode(); }
    @Override public String toString() { return m_7916_(); }
}
