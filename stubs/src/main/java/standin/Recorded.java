// Stand-in host: what the world shows or plays, recorded where a test or a run can read it.
package standin;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;

public final class Recorded {
    private Recorded() {}

    public record Particle(ParticleOptions type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {}

    public record Explosion(Object source, double x, double y, double z, float power) {}

    public record Sound(SoundEvent sound, double x, double y, double z, float volume, float pitch) {}
}
