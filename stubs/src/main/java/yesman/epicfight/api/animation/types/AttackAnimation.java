// Stand-in for Epic Fight (host): only what this mod calls.
package yesman.epicfight.api.animation.types;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import yesman.epicfight.api.animation.Joint;
import yesman.epicfight.api.animation.property.AnimationProperty.AttackPhaseProperty;
import yesman.epicfight.api.collider.Collider;
import yesman.epicfight.model.armature.Armature;

public class AttackAnimation extends ActionAnimation {
    public final Phase[] phases;

    public AttackAnimation(float convertTime, float antic, float contact, float recovery, Collider collider, Joint colliderJoint, String path, Armature armature) {
        this(convertTime, antic, antic, contact, recovery, collider, colliderJoint, path, armature);
    }

    public AttackAnimation(float convertTime, float antic, float preDelay, float contact, float recovery, Collider collider, Joint colliderJoint, String path, Armature armature) {
        this(convertTime, path, armature, new Phase(0.0F, antic, preDelay, contact, recovery, recovery, colliderJoint, collider));
    }

    public AttackAnimation(float convertTime, String path, Armature armature, Phase... phases) {
        super(convertTime, path, armature);
        if (phases.length == 0) {
            throw new IllegalArgumentException("An attack animation needs at least one phase: " + path);
        }
        this.phases = phases;
    }

    @Override
    protected <V> void addPhaseProperty(AttackPhaseProperty<V> key, V value, int index) {
        this.phases[index].addProperty(key, value);
    }

    public boolean isAttackingAt(float elapsedTime) {
        for (Phase phase : this.phases) {
            if (phase.isSwingAt(elapsedTime)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public float getTotalTime() {
        float total = super.getTotalTime();
        for (Phase phase : this.phases) {
            total = maxFinite(total, phase.start, phase.antic, phase.preDelay, phase.contact, phase.recovery, phase.end);
        }
        return total;
    }

    public static class Phase {
        public final float start;
        public final float antic;
        public final float preDelay;
        public final float contact;
        public final float recovery;
        public final float end;
        public final Joint joint;
        public final Collider collider;
        private final Map<AttackPhaseProperty<?>, Object> properties = new HashMap<>();

        public Phase(float start, float antic, float contact, float recovery, float end, Joint joint, Collider collider) {
            this(start, antic, antic, contact, recovery, end, joint, collider);
        }

        public Phase(float start, float antic, float preDelay, float contact, float recovery, float end, Joint joint, Collider collider) {
            this.start = start;
            this.antic = antic;
            this.preDelay = preDelay;
            this.contact = contact;
            this.recovery = recovery;
            this.end = end;
            this.joint = joint;
            this.collider = collider;
        }

        public <V> Phase addProperty(AttackPhaseProperty<V> key, V value) {
            this.properties.put(key, value);
            return this;
        }

        @SuppressWarnings("unchecked")
        public <V> Optional<V> getProperty(AttackPhaseProperty<V> key) {
            return Optional.ofNullable((V) this.properties.get(key));
        }

        public boolean isSwingAt(float elapsedTime) {
            return elapsedTime >= this.preDelay && elapsedTime <= this.contact;
        }
    }
}
