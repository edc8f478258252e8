// Stand-in for Epic Fight (host): only what this mod calls.
package yesman.epicfight.api.collider;

public class MultiOBBCollider extends OBBCollider {
    protected final int numberOfColliders;

    public MultiOBBCollider(int numberOfColliders, double sizeX, double sizeY, double sizeZ, double centerX, double centerY, double centerZ) {
        super(sizeX, sizeY, sizeZ, centerX, centerY, centerZ);
        if (numberOfColliders < 1) {
            throw new IllegalArgumentException("MultiOBBCollider needs at least one box");
        }
        this.numberOfColliders = numberOfColliders;
    }

    @Override
    public int getNumberOfColliders() {
        return this.numberOfColliders;
    }

    @Override
    public String toString() {
        return "MultiOBBCollider[" + this.numberOfColliders + " x size=" + this.size + ", center=" + this.modelCenter + "]";
    }
}
