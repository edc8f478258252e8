// Stand-in for Epic Fight (host): only what this mod calls.
package yesman.epicfight.api.utils.math;

import net.minecraft.world.phys.Vec3;

public class MathUtils {
    public static float getYRotOfVector(Vec3 vec) {
        return (float) Math.toDegrees(Math.atan2(-vec.f_82479_, vec.f_82481_));
    }
}
