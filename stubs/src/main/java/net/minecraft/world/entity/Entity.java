// Stand-in for Minecraft 1.20.1 (host): only what this mod calls.
package net.minecraft.world.entity;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.CapabilityProvider;

public class Entity extends CapabilityProvider<Entity> {
    private static final AtomicInteger IDS = new AtomicInteger();
    protected static final TagKey<DamageType> BYPASSES_INVULNERABILITY =
            TagKey.m_203882_(Registries.f_268580_, new ResourceLocation("minecraft", "bypasses_invulnerability"));

    private final EntityType<?> type;
    private Level level;
    private final int id = IDS.incrementAndGet();
    protected UUID uuid = UUID.randomUUID();
    private double x, y, z;
    public double f_19854_, f_19855_, f_19856_;
    private Vec3 deltaMovement = new Vec3(0, 0, 0);
    private float yRot, xRot;
    public float f_19859_, f_19860_;
    public int f_19797_;
    public int f_19802_;
    public float f_19789_;
    private int remainingFireTicks;
    private boolean invulnerable;
    private boolean shiftKeyDown;
    private boolean onGround;
    private RemovalReason removalReason;

    public Entity(EntityType<?> type, Level level) {
        super(Entity.class);
        this.type = type;
        this.level = level;
    }

    public enum RemovalReason { KILLED, DISCARDED, UNLOADED_TO_CHUNK, UNLOADED_WITH_PLAYER, CHANGED_DIMENSION }

    public EntityType<?> m_6095_() { return type; }
    public int m_19879_() { return id; }
    public UUID m_20148_() { return uuid; }
    public void m_20084_(UUID uuid) { this.uuid = uuid; }
    public Level m_9236_() { return level; }
    public void setLevel(Level level) { this.level = level; }

    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public Vec3 m_20182_() { return new Vec3(x, y, z); }
    public BlockPos m_20183_() { return BlockPos.m_274561_(x, y, z); }
    public void m_6034_(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public void m_146884_(Vec3 p) { m_6034_(p.f_82479_, p.f_82480_, p.f_82481_); }
    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z); f_19854_ = x; f_19855_ = y; f_19856_ = z;
        m_146922_(yRot); m_146926_(xRot); f_19859_ = yRot; f_19860_ = xRot;
    }
    public Vec3 m_20318_(float partial) {
        return new Vec3(f_19854_ + (x - f_19854_) * partial, f_19855_ + (y - f_19855_) * partial, f_19856_ + (z - f_19856_) * partial);
    }
    public double m_20238_(Vec3 p) { double dx = x - p.f_82479_, dy = y - p.f_82480_, dz = z - p.f_82481_; return dx * dx + dy * dy + dz * dz; }
    public float m_20205_() { return type.m_20678_(); }
    public float m_20206_() { return type.m_20679_(); }
    public float m_20192_() { return m_20206_() * 0.85F; }
    public double m_20188_() { return y + m_20192_(); }
    public Vec3 m_146892_() { return new Vec3(x, m_20188_(), z); }
    public AABB m_20191_() {
        double w = m_20205_() / 2.0;
        return new AABB(x - w, y, z - w, x + w, y + m_20206_(), z + w);
    }

    public Vec3 m_20184_() { return deltaMovement; }
    public void m_20256_(Vec3 v) { deltaMovement = v; }
    public void m_20334_(double x, double y, double z) { deltaMovement = new Vec3(x, y, z); }
    /**
     * Unlike the game's move, which collides the bounding box on every axis, this only scans down
     * the entity's column for a non-air, non-water, non-bush block to land on; sideways and upward
     * moves pass through blocks.
     */
    public void m_6478_(MoverType type, Vec3 v) {
        double ny = y + v.f_82480_;
        boolean landed = false;
        if (v.f_82480_ < 0 && level != null) {
            for (int top = (int) Math.floor(y); top >= (int) Math.ceil(ny); top--) {
                if (isSolid(level.m_8055_(BlockPos.m_274561_(x, top - 1, z)))) { ny = top; landed = true; break; }
            }
        }
        m_6034_(x + v.f_82479_, ny, z + v.f_82481_);
        if (v.f_82480_ < 0) onGround = landed; else if (v.f_82480_ > 0) onGround = false;
        if (landed) { deltaMovement = new Vec3(deltaMovement.f_82479_, 0, deltaMovement.f_82481_); f_19789_ = 0; }
    }

    protected static boolean isSolid(net.minecraft.world.level.block.state.BlockState s) {
        return !s.m_60795_() && !s.m_60713_(Blocks.f_49990_) && !(s.m_60734_() instanceof net.minecraft.world.level.block.BushBlock);
    }
    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }
    public void m_146922_(float r) { yRot = r; }
    /**
     * Clamps pitch to -90..90, whereas the game's setter stores any finite value unclamped.
     */
    public void m_146926_(float r) { xRot = Math.max(-90F, Math.min(90F, r)); }
    public Vec3 m_20154_() { return m_20252_(1.0F); }
    public Vec3 m_20252_(float partial) {
        float xr = partial == 1.0F ? xRot : f_19860_ + (xRot - f_19860_) * partial;
        float yr = partial == 1.0F ? yRot : f_19859_ + (yRot - f_19859_) * partial;
        return m_20171_(xr, yr);
    }
    protected final Vec3 m_20171_(float xRot, float yRot) {
        float f = xRot * ((float) Math.PI / 180F), g = -yRot * ((float) Math.PI / 180F);
        float h = (float) Math.cos(g), i = (float) Math.sin(g), j = (float) Math.cos(f), k = (float) Math.sin(f);
        return new Vec3(i * j, -k, h * j);
    }
    public boolean m_20096_() { return onGround; }
    public void m_183634_() { f_19789_ = 0; }
    public boolean m_6144_() { return shiftKeyDown; }
    public void m_20260_(boolean down) { shiftKeyDown = down; }
    /**
     * Skips the game's fire-protection reduction of burn time.
     */
    public void m_20254_(int seconds) { int t = seconds * 20; if (remainingFireTicks < t) remainingFireTicks = t; }
    public int m_20094_() { return remainingFireTicks; }
    public boolean m_5825_() { return type.m_20672_(); }
    public boolean m_6060_() { return !m_5825_() && remainingFireTicks > 0; }
    /**
     * Checks only the block at the feet, unlike the game's fluid check over the bounding box.
     */
    public boolean m_20069_() { return level != null && level.m_8055_(m_20183_()).m_60713_(Blocks.f_49990_); }
    /**
     * Empty here; the game's method runs each touched block's entity-inside handling.
     */
    public void m_20101_() { }
    public void m_20331_(boolean b) { invulnerable = b; }
    /**
     * Omits the game's creative-player and fire-immunity cases.
     */
    public boolean m_6673_(DamageSource source) { return isRemoved() || invulnerable && !source.m_269533_(BYPASSES_INVULNERABILITY); }
    public boolean m_6469_(DamageSource source, float amount) { return false; }
    public boolean m_6087_() { return false; }
    public DamageSources m_269291_() { return level.m_269111_(); }

    public SoundSource m_5720_() { return SoundSource.NEUTRAL; }
    /**
     * Plays even for a silent entity, which the game's method would skip.
     */
    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        level.m_6263_(null, x, y, z, sound, m_5720_(), volume, pitch);
    }
    public void m_216990_(SoundEvent sound) { m_5496_(sound, 1.0F, 1.0F); }

    public boolean m_6084_() { return !isRemoved(); }
    public boolean m_213877_() { return isRemoved(); }
    private boolean isRemoved() { return removalReason != null; }
    public void m_142687_(RemovalReason reason) { if (removalReason == null) removalReason = reason; invalidateCaps(); }
    public void m_146870_() { m_142687_(RemovalReason.DISCARDED); }
    public void m_8119_() { m_6075_(); }
    /**
     * Only counts timers down; the game's base tick also deals fire damage and records previous
     * rotations.
     */
    public void m_6075_() {
        if (remainingFireTicks > 0) remainingFireTicks--;
        if (f_19802_ > 0) f_19802_--;
    }

    @Override public String toString() {
        return getClass().getSimpleName() + "[" + id + " @" + String.format("%.2f,%.2f,%.2f", x, y, z) + "]";
    }
}
