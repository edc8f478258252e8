// Stand-in for Epic Fight (host): only what this mod calls.
package yesman.epicfight.api.animation;

import org.joml.Matrix4f;
import org.joml.Quaternionf;
import yesman.epicfight.api.utils.math.OpenMatrix4f;
import yesman.epicfight.api.utils.math.Vec3f;

public class JointTransform {
    private final Vec3f translation;
    private final Quaternionf rotation;
    private final Vec3f scale;

    public JointTransform(Vec3f translation, Quaternionf rotation, Vec3f scale) {
        this.translation = translation;
        this.rotation = rotation;
        this.scale = scale;
    }

    public static JointTransform empty() {
        return new JointTransform(new Vec3f(0.0F, 0.0F, 0.0F), new Quaternionf(), new Vec3f(1.0F, 1.0F, 1.0F));
    }

    public static JointTransform fromMatrix(OpenMatrix4f m) {
        Matrix4f jm = m.toJoml();
        org.joml.Vector3f t = jm.getTranslation(new org.joml.Vector3f());
        org.joml.Vector3f s = jm.getScale(new org.joml.Vector3f());
        Quaternionf r = jm.getUnnormalizedRotation(new Quaternionf()).normalize();
        return new JointTransform(new Vec3f(t.x, t.y, t.z), r, new Vec3f(s.x, s.y, s.z));
    }

    public Vec3f translation() {
        return this.translation;
    }

    public Quaternionf rotation() {
        return this.rotation;
    }

    public Vec3f scale() {
        return this.scale;
    }

    public JointTransform copy() {
        return new JointTransform(this.translation.copy(), new Quaternionf(this.rotation), this.scale.copy());
    }

    public OpenMatrix4f toMatrix() {
        return new OpenMatrix4f(new Matrix4f().translation(this.translation.x, this.translation.y, this.translation.z)
                .rotate(this.rotation).scale(this.scale.x, this.scale.y, this.scale.z));
    }

    public static JointTransform interpolate(JointTransform a, JointTransform b, float t) {
        Vec3f tr = new Vec3f(a.translation.x + (b.translation.x - a.translation.x) * t,
                a.translation.y + (b.translation.y - a.translation.y) * t,
                a.translation.z + (b.translation.z - a.translation.z) * t);
        Vec3f sc = new Vec3f(a.scale.x + (b.scale.x - a.scale.x) * t,
                a.scale.y + (b.scale.y - a.scale.y) * t,
                a.scale.z + (b.scale.z - a.scale.z) * t);
        return new JointTransform(tr, new Quaternionf(a.rotation).slerp(b.rotation, t), sc);
    }
}
