// Stand-in for Minecraft 1.20.1 (host): only what this mod calls.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.resources.ResourceLocation;

/**
 * Wraps a Netty ByteBuf instead of extending it as the game's class does, so it cannot be passed
 * where a ByteBuf is expected, and it offers only these plain reads and writes, each one
 * delegated.
 */
public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) { this.source = source; }

    public FriendlyByteBuf writeBoolean(boolean v) { source.writeBoolean(v); return this; }
    public FriendlyByteBuf writeByte(int v) { source.writeByte(v); return this; }
    public FriendlyByteBuf writeShort(int v) { source.writeShort(v); return this; }
    public FriendlyByteBuf writeInt(int v) { source.writeInt(v); return this; }
    public FriendlyByteBuf writeLong(long v) { source.writeLong(v); return this; }
    public FriendlyByteBuf writeFloat(float v) { source.writeFloat(v); return this; }
    public FriendlyByteBuf writeDouble(double v) { source.writeDouble(v); return this; }
    public FriendlyByteBuf writeChar(int v) { source.writeChar(v); return this; }
    public FriendlyByteBuf writeBytes(byte[] v) { source.writeBytes(v); return this; }
    public boolean readBoolean() { return source.readBoolean(); }
    public byte readByte() { return source.readByte(); }
    public short readUnsignedByte() { return source.readUnsignedByte(); }
    public short readShort() { return source.readShort(); }
    public int readInt() { return source.readInt(); }
    public long readLong() { return source.readLong(); }
    public float readFloat() { return source.readFloat(); }
    public double readDouble() { return source.readDouble(); }
    public char readChar() { return source.readChar(); }
    public FriendlyByteBuf readBytes(byte[] dst) { source.readBytes(dst); return this; }
    public int readableBytes() { return source.readableBytes(); }
    public boolean isReadable() { return source.isReadable(); }
    public int readerIndex() { return source.readerIndex(); }
    public FriendlyByteBuf readerIndex(int i) { source.readerIndex(i); return this; }
    public int writerIndex() { return source.writerIndex(); }
    public FriendlyByteBuf writerIndex(int i) { source.writerIndex(i); return this; }
    public FriendlyByteBuf clear() { source.clear(); return this; }
    public boolean release() { return source.release(); }
}
