// Stand-in for Epic Fight (host): only what this mod calls.
package yesman.epicfight.model.armature;

import yesman.epicfight.api.animation.Joint;

public class HumanoidArmature extends Armature {
    public final Joint rootJoint;
    public final Joint torso;
    public final Joint chest;
    public final Joint head;
    public final Joint shoulderR;
    public final Joint armR;
    public final Joint handR;
    public final Joint toolR;
    public final Joint shoulderL;
    public final Joint armL;
    public final Joint handL;
    public final Joint toolL;
    public final Joint thighR;
    public final Joint legR;
    public final Joint thighL;
    public final Joint legL;

    /**
     * Joints and their offsets are fixed in code here, whereas Epic Fight reads an armature's
     * joints from its model file.
     */
    public HumanoidArmature(String name) {
        super(name);
        this.rootJoint = this.joint("Root", null, 0.0F, 0.0F, 0.0F);
        this.torso = this.joint("Torso", this.rootJoint, 0.0F, 0.75F, 0.0F);
        this.chest = this.joint("Chest", this.torso, 0.0F, 0.45F, 0.0F);
        this.head = this.joint("Head", this.chest, 0.0F, 0.3F, 0.0F);
        this.shoulderR = this.joint("Shoulder_R", this.chest, 0.3F, 0.2F, 0.0F);
        this.armR = this.joint("Arm_R", this.shoulderR, 0.075F, -0.3F, 0.0F);
        this.handR = this.joint("Hand_R", this.armR, 0.0F, -0.3F, 0.0F);
        this.toolR = this.joint("Tool_R", this.handR, 0.0F, -0.1F, -0.1F);
        this.shoulderL = this.joint("Shoulder_L", this.chest, -0.3F, 0.2F, 0.0F);
        this.armL = this.joint("Arm_L", this.shoulderL, -0.075F, -0.3F, 0.0F);
        this.handL = this.joint("Hand_L", this.armL, 0.0F, -0.3F, 0.0F);
        this.toolL = this.joint("Tool_L", this.handL, 0.0F, -0.1F, -0.1F);
        this.thighR = this.joint("Thigh_R", this.rootJoint, 0.125F, 0.75F, 0.0F);
        this.legR = this.joint("Leg_R", this.thighR, 0.0F, -0.375F, 0.0F);
        this.thighL = this.joint("Thigh_L", this.rootJoint, -0.125F, 0.75F, 0.0F);
        this.legL = this.joint("Leg_L", this.thighL, 0.0F, -0.375F, 0.0F);
    }
}
