// Stand-in for Epic Fight (host): only what this mod calls.
package yesman.epicfight.api.animation.types;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import yesman.epicfight.api.animation.Pose;
import yesman.epicfight.api.animation.TransformSheet;
import yesman.epicfight.api.animation.property.AnimationProperty;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public abstract class DynamicAnimation {
    protected final float convertTime;
    protected final Map<String, TransformSheet> jointTransforms = new HashMap<>();

    protected DynamicAnimation(float convertTime) {
        this.convertTime = convertTime;
    }

    public float getPlaySpeed(LivingEntityPatch<?> entitypatch, DynamicAnimation animation) {
        return 1.0F;
    }

    public Map<String, TransformSheet> getTransfroms() {
        return this.jointTransforms;
    }

    public abstract StaticAnimation getRealAnimation();

    public abstract <V> Optional<V> getProperty(AnimationProperty<V> key);

    public abstract float getTotalTime();

    public Pose getPoseByTime(LivingEntityPatch<?> entitypatch, float time, float partialTicks) {
        Pose pose = new Pose();
        for (Map.Entry<String, TransformSheet> entry : this.jointTransforms.entrySet()) {
            pose.putJointData(entry.getKey(), entry.getValue().getInterpolatedTransform(time));
        }
        return pose;
    }
}
