// Stand-in for Epic Fight (host): only what this mod calls.
package yesman.epicfight.api.utils.math;

import net.minecraft.world.phys.Vec3;
import org.joml.Matrix4f;
import org.joml.Vector4f;

public class OpenMatrix4f {
    public float m00, m01, m02, m03;
    public float m10, m11, m12, m13;
    public float m20, m21, m22, m23;
    public float m30, m31, m32, m33;

    public OpenMatrix4f() {
        this.load(new Matrix4f());
    }

    public OpenMatrix4f(OpenMatrix4f src) {
        this.load(src.toJoml());
    }

    public OpenMatrix4f(Matrix4f src) {
        this.load(src);
    }

    public Matrix4f toJoml() {
        return new Matrix4f(this.m00, this.m01, this.m02, this.m03, this.m10, this.m11, this.m12, this.m13,
                this.m20, this.m21, this.m22, this.m23, this.m30, this.m31, this.m32, this.m33);
    }

    public OpenMatrix4f load(Matrix4f m) {
        this.m00 = m.m00(); this.m01 = m.m01(); this.m02 = m.m02(); this.m03 = m.m03();
        this.m10 = m.m10(); this.m11 = m.m11(); this.m12 = m.m12(); this.m13 = m.m13();
        this.m20 = m.m20(); this.m21 = m.m21(); this.m22 = m.m22(); this.m23 = m.m23();
        this.m30 = m.m30(); this.m31 = m.m31(); this.m32 = m.m32(); this.m33 = m.m33();
        return this;
    }

    public OpenMatrix4f load(OpenMatrix4f m) {
        return this.load(m.toJoml());
    }

    public OpenMatrix4f translate(Vec3f v) {
        return this.load(this.toJoml().translate(v.x, v.y, v.z));
    }

    public OpenMatrix4f rotate(float angle, Vec3f axis) {
        return this.load(this.toJoml().rotate(angle, axis.x, axis.y, axis.z));
    }

    public OpenMatrix4f scale(Vec3f v) {
        return this.load(this.toJoml().scale(v.x, v.y, v.z));
    }

    public OpenMatrix4f mulFront(OpenMatrix4f front) {
        return this.load(front.toJoml().mul(this.toJoml()));
    }

    public OpenMatrix4f mulBack(OpenMatrix4f back) {
        return this.load(this.toJoml().mul(back.toJoml()));
    }

    public OpenMatrix4f invert() {
        return this.load(this.toJoml().invert());
    }

    public static OpenMatrix4f mul(OpenMatrix4f left, OpenMatrix4f right, OpenMatrix4f dest) {
        if (dest == null) {
            dest = new OpenMatrix4f();
        }
        return dest.load(left.toJoml().mul(right.toJoml()));
    }

    public static OpenMatrix4f createTranslation(float x, float y, float z) {
        return new OpenMatrix4f(new Matrix4f().translation(x, y, z));
    }

    public static OpenMatrix4f createRotatorDeg(float degrees, Vec3f axis) {
        return new OpenMatrix4f().rotate((float) Math.toRadians(degrees), axis);
    }

    public static Vec3f transform3v(OpenMatrix4f matrix, Vec3f src, Vec3f dest) {
        if (dest == null) {
            dest = new Vec3f();
        }
        Vector4f v = matrix.toJoml().transform(new Vector4f(src.x, src.y, src.z, 1.0F));
        return dest.set(v.x, v.y, v.z);
    }

    public static Vec3 transform(OpenMatrix4f matrix, Vec3 v) {
        Matrix4f m = matrix.toJoml();
        double x = m.m00() * v.f_82479_ + m.m10() * v.f_82480_ + m.m20() * v.f_82481_ + m.m30();
        double y = m.m01() * v.f_82479_ + m.m11() * v.f_82480_ + m.m21() * v.f_82481_ + m.m31();
        double z = m.m02() * v.f_82479_ + m.m12() * v.f_82480_ + m.m22() * v.f_82481_ + m.m32();
        return new Vec3(x, y, z);
    }

    @Override
    public String toString() {
        return this.toJoml().toString();
    }
}
