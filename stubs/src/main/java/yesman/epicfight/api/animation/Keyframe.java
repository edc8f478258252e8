// Stand-in for Epic Fight (host): only what this mod calls.
package yesman.epicfight.api.animation;

public class Keyframe {
    private final float time;
    private final JointTransform transform;

    public Keyframe(float time, JointTransform transform) {
        this.time = time;
        this.transform = transform;
    }

    public float time() {
        return this.time;
    }

    public JointTransform transform() {
        return this.transform;
    }

    public Keyframe copy() {
        return new Keyframe(this.time, this.transform.copy());
    }
}
