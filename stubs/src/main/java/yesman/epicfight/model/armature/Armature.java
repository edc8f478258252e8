// Stand-in for Epic Fight (host): only what this mod calls.
package yesman.epicfight.model.armature;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import yesman.epicfight.api.animation.Joint;
import yesman.epicfight.api.animation.Pose;
import yesman.epicfight.api.utils.math.OpenMatrix4f;
import yesman.epicfight.api.utils.math.Vec3f;

public class Armature {
    private final String name;
    protected final List<Joint> joints = new ArrayList<>();

    public Armature(String name) {
        this.name = name;
    }

    protected Joint joint(String name, Joint parent, float x, float y, float z) {
        Joint joint = new Joint(name, this.joints.size(), parent, OpenMatrix4f.createTranslation(x, y, z));
        this.joints.add(joint);
        return joint;
    }

    public String getName() {
        return this.name;
    }

    public OpenMatrix4f getBindedTransformFor(Pose pose, Joint joint) {
        OpenMatrix4f result = joint.getLocalTransform().mulBack(pose.getOrDefaultTransform(joint.getName()).toMatrix());
        for (Joint parent = joint.getParent(); parent != null; parent = parent.getParent()) {
            result.mulFront(parent.getLocalTransform().mulBack(pose.getOrDefaultTransform(parent.getName()).toMatrix()));
        }
        return result;
    }

    public OpenMatrix4f[] getPoseAsTransformMatrix(Pose pose) {
        OpenMatrix4f[] matrices = new OpenMatrix4f[this.joints.size()];
        for (Joint joint : this.joints) {
            matrices[joint.getId()] = this.getBindedTransformFor(pose, joint);
        }
        return matrices;
    }

    @Override
    public String toString() {
        return "Armature[" + this.name + ", " + this.joints.size() + " joints]";
    }
}
