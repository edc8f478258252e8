// Stand-in for Minecraft 1.20.1 (host): only what this mod calls.
package net.minecraft.world.entity.projectile;

import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public final class ProjectileUtil {
    private ProjectileUtil() {}

    /**
     * Minecraft clips against block collision shapes; this stub samples points every 0.05 blocks
     * along the motion and treats any non-air block as a full cube, taking the hit face from the
     * reversed motion.
     */
    public static HitResult m_278158_(Entity projectile, Predicate<Entity> filter) {
        Level level = projectile.m_9236_();
        Vec3 from = projectile.m_20182_();
        Vec3 motion = projectile.m_20184_();
        Vec3 to = from.m_82549_(motion);
        double len = motion.m_82553_();
        BlockHitResult blockHit = null;
        double blockT = Double.MAX_VALUE;
        if (len > 0) {
            int steps = Math.max(1, (int) Math.ceil(len / 0.05));
            for (int i = 1; i <= steps; i++) {
                double t = (double) i / steps;
                Vec3 p = from.m_82549_(motion.m_82490_(t));
                BlockPos bp = BlockPos.m_274561_(p.f_82479_, p.f_82480_, p.f_82481_);
                if (!level.m_8055_(bp).m_60795_()) {
                    blockHit = new BlockHitResult(p, nearest(motion.m_82548_()), bp, false);
                    blockT = t;
                    break;
                }
            }
        }
        AABB search = projectile.m_20191_().m_82369_(motion).m_82400_(1.0);
        Entity best = null;
        double bestT = Double.MAX_VALUE;
        for (Entity e : level.m_6249_(projectile, search, filter)) {
            double t = clip(e.m_20191_().m_82400_(0.3), from, to);
            if (t >= 0 && t < bestT) { bestT = t; best = e; }
        }
        if (best != null && bestT <= blockT) return new EntityHitResult(best, from.m_82549_(motion.m_82490_(bestT)));
        if (blockHit != null) return blockHit;
        return BlockHitResult.m_82426_(to, nearest(motion), BlockPos.m_274561_(to.f_82479_, to.f_82480_, to.f_82481_));
    }

    static Direction nearest(Vec3 v) {
        Direction best = Direction.UP;
        double bestDot = -Double.MAX_VALUE;
        double[][] n = {{0, -1, 0}, {0, 1, 0}, {0, 0, -1}, {0, 0, 1}, {-1, 0, 0}, {1, 0, 0}};
        Direction[] ds = {Direction.DOWN, Direction.UP, Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST};
        for (int i = 0; i < 6; i++) {
            double dot = v.f_82479_ * n[i][0] + v.f_82480_ * n[i][1] + v.f_82481_ * n[i][2];
            if (dot > bestDot) { bestDot = dot; best = ds[i]; }
        }
        return best;
    }

    static double clip(AABB b, Vec3 from, Vec3 to) {
        double t0 = 0, t1 = 1;
        double[] o = {from.f_82479_, from.f_82480_, from.f_82481_};
        double[] d = {to.f_82479_ - from.f_82479_, to.f_82480_ - from.f_82480_, to.f_82481_ - from.f_82481_};
        double[] lo = {b.f_82288_, b.f_82289_, b.f_82290_}, hi = {b.f_82291_, b.f_82292_, b.f_82293_};
        for (int i = 0; i < 3; i++) {
            if (Math.abs(d[i]) < 1e-12) {
                if (o[i] < lo[i] || o[i] > hi[i]) return -1;
            } else {
                double a = (lo[i] - o[i]) / d[i], c = (hi[i] - o[i]) / d[i];
                t0 = Math.max(t0, Math.min(a, c));
                t1 = Math.min(t1, Math.max(a, c));
                if (t0 > t1) return -1;
            }
        }
        return t0;
    }

    public static void m_37284_(Entity e, float rate) {
        Vec3 v = e.m_20184_();
        if (v.m_82556_() == 0.0) return;
        double h = v.m_165924_();
        float yTarget = (float) (Math.atan2(v.f_82481_, v.f_82479_) * 180.0 / Math.PI) + 90.0F;
        float xTarget = (float) (Math.atan2(h, v.f_82480_) * 180.0 / Math.PI) - 90.0F;
        e.m_146926_(lerpAngle(rate, e.f_19860_, xTarget));
        e.m_146922_(lerpAngle(rate, e.f_19859_, yTarget));
    }

    /**
     * Minecraft shifts the entity's stored previous rotation by 360 in place before interpolating;
     * here only a local copy is shifted, so the previous-rotation fields stay unchanged.
     */
    private static float lerpAngle(float rate, float from, float to) {
        while (to - from < -180.0F) from -= 360.0F;
        while (to - from >= 180.0F) from += 360.0F;
        return from + rate * (to - from);
    }
}
