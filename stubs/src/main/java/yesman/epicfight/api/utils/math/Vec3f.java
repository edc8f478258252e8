// Stand-in for Epic Fight (host): only what this mod calls.
package yesman.epicfight.api.utils.math;

import net.minecraft.world.phys.Vec3;

public class Vec3f {
    public static final Vec3f Y_AXIS = new Vec3f(0.0F, 1.0F, 0.0F);
    public float x;
    public float y;
    public float z;

    public Vec3f() {
        this(0.0F, 0.0F, 0.0F);
    }

    public Vec3f(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Vec3f(double x, double y, double z) {
        this((float) x, (float) y, (float) z);
    }

    public Vec3f set(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
        return this;
    }

    public Vec3f copy() {
        return new Vec3f(this.x, this.y, this.z);
    }

    public float length() {
        return (float) Math.sqrt(this.x * this.x + this.y * this.y + this.z * this.z);
    }

    public Vec3f scale(float f) {
        this.x *= f;
        this.y *= f;
        this.z *= f;
        return this;
    }

    public Vec3f add(Vec3f v) {
        this.x += v.x;
        this.y += v.y;
        this.z += v.z;
        return this;
    }

    public Vec3 toDoubleVector() {
        return new Vec3(this.x, this.y, this.z);
    }

    public org.joml.Vector3f toJoml() {
        return new org.joml.Vector3f(this.x, this.y, this.z);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Vec3f v && v.x == this.x && v.y == this.y && v.z == this.z;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(this.x, this.y, this.z);
    }

    @Override
    public String toString() {
        return "Vec3f[" + this.x + ", " + this.y + ", " + this.z + "]";
    }
}
