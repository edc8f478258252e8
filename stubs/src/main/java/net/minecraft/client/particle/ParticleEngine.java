// Stand-in for Minecraft 1.20.1 (host): keeps particle providers by type and the live client particles; only what this mod and the host call.
package net.minecraft.client.particle;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class ParticleEngine {
    private final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();
    private final List<Particle> particles = new ArrayList<>();

    @FunctionalInterface
    public interface SpriteParticleRegistration<T extends ParticleOptions> {
        ParticleProvider<T> create(SpriteSet sprites);
    }

    public <T extends ParticleOptions> void register(ParticleType<T> type, SpriteParticleRegistration<T> registration) {
        providers.put(type, registration.create(spritesFor(ForgeRegistries.PARTICLE_TYPES.getKey(type))));
    }

    public <T extends ParticleOptions> void register(ParticleType<T> type, ParticleProvider<T> provider) {
        providers.put(type, provider);
    }

    public Map<ParticleType<?>, ParticleProvider<?>> providers() {
        return providers;
    }

    public List<Particle> particles() {
        return particles;
    }

    @SuppressWarnings("unchecked")
    public <T extends ParticleOptions> Particle createParticle(T options, ClientLevel level, double x, double y, double z, double vx, double vy, double vz) {
        ParticleProvider<T> provider = (ParticleProvider<T>) providers.get(options.m_6012_());
        if (provider == null) return null;
        Particle p = provider.m_6966_(options, level, x, y, z, vx, vy, vz);
        if (p != null) particles.add(p);
        return p;
    }

    public void tick() {
        for (Particle p : new ArrayList<>(particles)) p.m_5989_();
        particles.removeIf(p -> !p.isAlive());
    }

    private static SpriteSet spritesFor(ResourceLocation id) {
        List<TextureAtlasSprite> sprites = new ArrayList<>();
        if (id != null) {
            String path = "assets/" + id.m_135827_() + "/particles/" + id.m_135815_() + ".json";
            try (InputStream in = ParticleEngine.class.getClassLoader().getResourceAsStream(path)) {
                if (in != null) {
                    JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                    if (json.has("textures"))
                        for (JsonElement e : json.getAsJsonArray("textures")) sprites.add(new TextureAtlasSprite(new ResourceLocation(e.getAsString())));
                }
            } catch (Exception e) {
                throw new IllegalStateException("bad particle definition " + path, e);
            }
            // Falling back to one sprite named after the type exists only in this stub; Minecraft
            // loads the listed textures from resource packs.
            if (sprites.isEmpty()) sprites.add(new TextureAtlasSprite(id));
        }
        return new SpriteSet() {
            @Override
            public TextureAtlasSprite m_5819_(int age, int lifetime) {
                if (sprites.isEmpty()) return null;
                // Clamps the index and gives the first sprite for a lifetime of zero or less,
                // where Minecraft computes age * (count - 1) / lifetime with neither guard; with 3
                // sprites, age 10 and lifetime 20 both pick index 1.
                return sprites.get(lifetime <= 0 ? 0 : Math.min(sprites.size() - 1, age * (sprites.size() - 1) / lifetime));
            }

            @Override
            public TextureAtlasSprite pick(Random random) {
                return sprites.isEmpty() ? null : sprites.get(random.nextInt(sprites.size()));
            }
        };
    }
}
