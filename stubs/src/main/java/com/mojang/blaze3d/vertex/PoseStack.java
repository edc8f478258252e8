// Stand-in for Blaze3D (Minecraft 1.20.1 host): a real pose stack on JOML matrices; only what this mod and the host call.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    private final Deque<Pose> stack = new ArrayDeque<>();

    public PoseStack() {
        stack.addLast(new Pose(new Matrix4f(), new Matrix3f()));
    }

    public void m_85836_() {
        Pose last = stack.getLast();
        stack.addLast(new Pose(new Matrix4f(last.pose), new Matrix3f(last.normal)));
    }

    public void m_85849_() {
        // Popping the root throws here; Minecraft's popPose just removes the last entry, even the
        // root.
        if (stack.size() <= 1) throw new IllegalStateException("PoseStack popped past its root");
        stack.removeLast();
    }

    public Pose m_85850_() {
        return stack.getLast();
    }

    public void m_252880_(float x, float y, float z) {
        stack.getLast().pose.translate(x, y, z);
    }

    public void m_85837_(double x, double y, double z) {
        m_252880_((float) x, (float) y, (float) z);
    }

    public void m_85841_(float x, float y, float z) {
        Pose p = stack.getLast();
        p.pose.scale(x, y, z);
        if (x == y && y == z) {
            if (x < 0) p.normal.scale(-1);
            return;
        }
        // A zero factor leaves the normal matrix untouched here; Minecraft divides by it anyway.
        if (x != 0 && y != 0 && z != 0) {
            float ix = 1 / x, iy = 1 / y, iz = 1 / z;
            float cbrt = (float) Math.cbrt(ix * iy * iz);
            p.normal.scale(cbrt * ix, cbrt * iy, cbrt * iz);
        }
    }

    public void m_252781_(Quaternionf q) {
        Pose p = stack.getLast();
        p.pose.rotate(q);
        p.normal.rotate(q);
    }

    public static final class Pose {
        final Matrix4f pose;
        final Matrix3f normal;

        Pose(Matrix4f pose, Matrix3f normal) {
            this.pose = pose;
            this.normal = normal;
        }

        public Matrix4f m_252922_() {
            return pose;
        }
    }
}
