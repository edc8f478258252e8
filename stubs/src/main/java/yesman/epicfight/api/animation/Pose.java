// Stand-in for Epic Fight (host): only what this mod calls.
package yesman.epicfight.api.animation;

import java.util.HashMap;
import java.util.Map;

public class Pose {
    private final Map<String, JointTransform> jointTransforms = new HashMap<>();

    public void putJointData(String name, JointTransform transform) {
        this.jointTransforms.put(name, transform);
    }

    public JointTransform getOrDefaultTransform(String name) {
        return this.jointTransforms.getOrDefault(name, JointTransform.empty());
    }
}
