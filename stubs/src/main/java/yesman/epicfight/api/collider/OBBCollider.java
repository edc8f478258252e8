// Stand-in for Epic Fight (host): only what this mod calls.
package yesman.epicfight.api.collider;

import net.minecraft.world.phys.Vec3;

public class OBBCollider extends Collider {
    protected final Vec3 size;

    public OBBCollider(double sizeX, double sizeY, double sizeZ, double centerX, double centerY, double centerZ) {
        super(new Vec3(centerX, centerY, centerZ));
        this.size = new Vec3(sizeX, sizeY, sizeZ);
    }

    public Vec3 getSize() {
        return this.size;
    }

    @Override
    public int getNumberOfColliders() {
        return 1;
    }

    @Override
    public String toString() {
        return "OBBCollider[size=" + this.size + ", center=" + this.modelCenter + "]";
    }
}
