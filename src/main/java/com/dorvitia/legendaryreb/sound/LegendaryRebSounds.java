/*
 * Declares sound events for deferred registration under the legendaryreb namespace, each created
 * lazily by a supplier when the SOUNDS register fires.
 */
package com.dorvitia.legendaryreb.sound;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class LegendaryRebSounds {
    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "legendaryreb");

    /**
     * Registered as legendaryreb:legendary_wake.
     */
    public static final RegistryObject<SoundEvent> Legendary_Wake = registerSound("legendary_wake");

    private static RegistryObject<SoundEvent> registerSound(String name) {
        ResourceLocation res = new ResourceLocation("legendaryreb", name);
        // The registry key and the sound's resource location use the same name.
        return SOUNDS.register(name, () -> SoundEvent.m_262824_(res));
    }
}
