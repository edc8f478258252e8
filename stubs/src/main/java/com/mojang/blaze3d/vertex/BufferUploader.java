// Stand-in for Blaze3D (Minecraft 1.20.1 host): drawing records the primitives into the host's current frame.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.systems.RenderSystem;

import standin.ClientHost;

/**
 * Records each primitive rather than uploading it to the GPU as Blaze3D does.
 */
public class BufferUploader {
    public static void m_231202_(BufferBuilder.RenderedBuffer buffer) {
        int n = buffer.mode().primitiveLength;
        float[] c = RenderSystem.getShaderColor();
        for (int i = 0; i + n <= buffer.vertices().size(); i += n) {
            List<BufferBuilder.Vertex> prim = new ArrayList<>(buffer.vertices().subList(i, i + n));
            ClientHost.recordQuad(new ClientHost.Quad(RenderSystem.getShaderTexture(0), null, c[0], c[1], c[2], c[3], List.copyOf(prim), ClientHost.currentHolder(), ClientHost.currentPass()));
        }
    }
}
