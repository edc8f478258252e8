// Stand-in for Blaze3D (Minecraft 1.20.1 host): collects vertices between begin and end; only what this mod calls.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertices are kept as records in a list rather than encoded into a byte buffer laid out by the
 * format, as Blaze3D does, and an incomplete vertex is accepted with zeros or -1 colours.
 */
public class BufferBuilder implements VertexConsumer {
    public record Vertex(float x, float y, float z, float u, float v, int r, int g, int b, int a) {}

    private boolean building;
    private VertexFormat.Mode mode;
    private VertexFormat format;
    private final List<Vertex> vertices = new ArrayList<>();
    private double x, y, z;
    private float u, v;
    private int r = -1, g = -1, b = -1, a = -1;

    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {
        if (building) throw new IllegalStateException("Already building!");
        building = true;
        this.mode = mode;
        this.format = format;
        vertices.clear();
        resetVertex();
    }

    public boolean building() {
        return building;
    }

    @Override
    public VertexConsumer m_5483_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        return this;
    }

    @Override
    public VertexConsumer m_6122_(int r, int g, int b, int a) {
        this.r = r;
        this.g = g;
        this.b = b;
        this.a = a;
        return this;
    }

    @Override
    public VertexConsumer m_7421_(float u, float v) {
        this.u = u;
        this.v = v;
        return this;
    }

    @Override
    public void m_5752_() {
        if (!building) throw new IllegalStateException("Not building!");
        vertices.add(new Vertex((float) x, (float) y, (float) z, u, v, r, g, b, a));
        resetVertex();
    }

    private void resetVertex() {
        x = y = z = 0;
        u = v = 0;
        r = g = b = a = -1;
    }

    public RenderedBuffer m_231175_() {
        if (!building) throw new IllegalStateException("Not building!");
        building = false;
        return new RenderedBuffer(mode, format, List.copyOf(vertices));
    }

    public record RenderedBuffer(VertexFormat.Mode mode, VertexFormat format, List<Vertex> vertices) {}
}
