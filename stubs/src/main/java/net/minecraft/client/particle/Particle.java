// Stand-in for Minecraft 1.20.1 (host): a client particle that moves, falls and ages; only what this mod and the host call.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;

public abstract class Particle {
    protected final ClientLevel level;
    public double x, y, z, xo, yo, zo;
    protected double f_107215_, f_107216_, f_107217_;
    protected boolean f_107219_ = true;
    protected boolean removed;
    protected int age;
    /**
     * Fixed at 20 ticks, while Minecraft's Particle picks a random lifetime.
     */
    protected int f_107225_ = 20;
    protected float f_107226_;
    protected float friction = 0.98F;
    protected float bbWidth = 0.2F, bbHeight = 0.2F;
    protected float rCol = 1.0F, gCol = 1.0F, bCol = 1.0F, alpha = 1.0F;

    protected Particle(ClientLevel level, double x, double y, double z) {
        this.level = level;
        this.x = this.xo = x;
        this.y = this.yo = y;
        this.z = this.zo = z;
    }

    public Particle(ClientLevel level, double x, double y, double z, double vx, double vy, double vz) {
        this(level, x, y, z);
        this.f_107215_ = vx;
        this.f_107216_ = vy;
        this.f_107217_ = vz;
    }

    protected void m_107250_(float width, float height) {
        this.bbWidth = width;
        this.bbHeight = height;
    }

    public void m_107253_(float r, float g, float b) {
        this.rCol = r;
        this.gCol = g;
        this.bCol = b;
    }

    public abstract ParticleRenderType m_7556_();

    public void m_5989_() {
        xo = x;
        yo = y;
        zo = z;
        if (age++ >= f_107225_) {
            removed = true;
            return;
        }
        f_107216_ -= 0.04 * f_107226_;
        // Adds the velocity without block collision or ground slowdown, unlike Minecraft's
        // Particle.
        x += f_107215_;
        y += f_107216_;
        z += f_107217_;
        f_107215_ *= friction;
        f_107216_ *= friction;
        f_107217_ *= friction;
    }

    public boolean isAlive() { return !removed; }
}
