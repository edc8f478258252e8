// Stand-in for Epic Fight (host): only what this mod calls.
package yesman.epicfight.api.animation;

public class TransformSheet {
    private Keyframe[] keyframes;

    public TransformSheet(Keyframe[] keyframes) {
        this.keyframes = keyframes;
    }

    public static TransformSheet empty() {
        return new TransformSheet(new Keyframe[] { new Keyframe(0.0F, JointTransform.empty()) });
    }

    public Keyframe[] getKeyframes() {
        return this.keyframes;
    }

    public TransformSheet copyAll() {
        Keyframe[] copy = new Keyframe[this.keyframes.length];
        for (int i = 0; i < copy.length; i++) {
            copy[i] = this.keyframes[i].copy();
        }
        return new TransformSheet(copy);
    }

    public TransformSheet readFrom(TransformSheet other) {
        this.keyframes = other.copyAll().keyframes;
        return this;
    }

    public JointTransform getInterpolatedTransform(float time) {
        if (this.keyframes.length == 0) {
            return JointTransform.empty();
        }
        if (time <= this.keyframes[0].time()) {
            return this.keyframes[0].transform().copy();
        }
        for (int i = 1; i < this.keyframes.length; i++) {
            Keyframe next = this.keyframes[i];
            if (time <= next.time()) {
                Keyframe prev = this.keyframes[i - 1];
                float span = next.time() - prev.time();
                float t = span <= 0.0F ? 1.0F : (time - prev.time()) / span;
                return JointTransform.interpolate(prev.transform(), next.transform(), t);
            }
        }
        return this.keyframes[this.keyframes.length - 1].transform().copy();
    }
}
