// Stand-in for Epic Fight (host): only what this mod calls.
package yesman.epicfight.api.collider;

import net.minecraft.world.phys.Vec3;

public abstract class Collider {
    protected final Vec3 modelCenter;

    protected Collider(Vec3 modelCenter) {
        this.modelCenter = modelCenter;
    }

    public abstract int getNumberOfColliders();
}
