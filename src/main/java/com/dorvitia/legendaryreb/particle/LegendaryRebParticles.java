/*
 * Registers the flame particle type under legendaryreb and, on the client, binds it to its
 * provider. The type uses FireTachiFlameParticleOptions both for the DESERIALIZER passed in and
 * for the codec returned by m_7652_. registerParticles pairs the registered type with
 * FireTachiFlameParticle::provider, so each sprite set gets its own provider.
 */
package com.dorvitia.legendaryreb.particle;

import com.mojang.serialization.Codec;

import net.minecraft.core.particles.ParticleType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(modid = "legendaryreb", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class LegendaryRebParticles {
    public static final DeferredRegister<ParticleType<?>> PARTICLES = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "legendaryreb");
    public static final RegistryObject<ParticleType<FireTachiFlameParticleOptions>> FireTachiFlame = PARTICLES.register("firetachi_flame",
        () -> new ParticleType<FireTachiFlameParticleOptions>(false, FireTachiFlameParticleOptions.DESERIALIZER) {
            @Override
            public Codec<FireTachiFlameParticleOptions> m_7652_() {
                return FireTachiFlameParticleOptions.CODEC;
            }
        });
    @SubscribeEvent
    public static void registerParticles(RegisterParticleProvidersEvent event) {
        // FireTachiFlame.get() needs the deferred entry to be filled already, because
        // RegistryObject.get() throws when it is not.
        event.registerSpriteSet(FireTachiFlame.get(), FireTachiFlameParticle::provider);
    }
}
