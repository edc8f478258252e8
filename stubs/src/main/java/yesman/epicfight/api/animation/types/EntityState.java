// Stand-in for Epic Fight (host): only what this mod calls.
package yesman.epicfight.api.animation.types;

public class EntityState {
    public static final EntityState FREE = new EntityState(false, false, false, false);

    private final boolean turningLocked;
    private final boolean movementLocked;
    private final boolean attacking;
    private final boolean inaction;

    public EntityState(boolean turningLocked, boolean movementLocked, boolean attacking, boolean inaction) {
        this.turningLocked = turningLocked;
        this.movementLocked = movementLocked;
        this.attacking = attacking;
        this.inaction = inaction;
    }

    public boolean turningLocked() {
        return this.turningLocked;
    }

    public boolean movementLocked() {
        return this.movementLocked;
    }

    public boolean attacking() {
        return this.attacking;
    }

    public boolean inaction() {
        return this.inaction;
    }

    public boolean canUseSkill() {
        return !this.inaction;
    }

    public boolean canBasicAttack() {
        return !this.inaction;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof EntityState s && s.turningLocked == this.turningLocked && s.movementLocked == this.movementLocked
                && s.attacking == this.attacking && s.inaction == this.inaction;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(this.turningLocked, this.movementLocked, this.attacking, this.inaction);
    }

    @Override
    public String toString() {
        return "EntityState[turningLocked=" + this.turningLocked + ", movementLocked=" + this.movementLocked
                + ", attacking=" + this.attacking + ", inaction=" + this.inaction + "]";
    }
}
