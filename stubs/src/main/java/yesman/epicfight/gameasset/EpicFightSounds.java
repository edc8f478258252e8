// Stand-in for Epic Fight (host): only what this mod calls.
package yesman.epicfight.gameasset;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public class EpicFightSounds {
    public static final Supplier<SoundEvent> BLADE_RUSH_FINISHER = sound("entity.weapon.blade_rush_finisher");
    public static final Supplier<SoundEvent> WHOOSH = sound("entity.weapon.whoosh");
    public static final Supplier<SoundEvent> WHOOSH_SHARP = sound("entity.weapon.whoosh_sharp");
    public static final Supplier<SoundEvent> SWORD_IN = sound("entity.weapon.sword_in");
    public static final Supplier<SoundEvent> NO_SOUND = sound("sfx.no_sound");
    public static final Supplier<SoundEvent> GROUND_SLAM = sound("sfx.ground_slam");
    public static final Supplier<SoundEvent> CLASH = sound("entity.hit.clash");

    private static Supplier<SoundEvent> sound(String name) {
        // Each event is created directly and never registered, unlike Epic Fight, which registers
        // its sounds through a Forge deferred register.
        SoundEvent event = SoundEvent.m_262824_(new ResourceLocation("epicfight", name));
        return () -> event;
    }
}
