// Stand-in for Minecraft 1.20.1 (host): only what this mod calls.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    private SoundEvents() {}

    public static final SoundEvent f_11705_ = sound("f_11705_");
    public static final SoundEvent f_11913_ = sound("f_11913_");
    public static final SoundEvent f_11917_ = sound("f_11917_");
    public static final SoundEvent f_11928_ = sound("f_11928_");
    public static final SoundEvent f_11937_ = sound("f_11937_");
    public static final SoundEvent f_12512_ = sound("f_12512_");
    public static final SoundEvent f_12521_ = sound("f_12521_");

    /**
     * Names each sound after its field, not after the game's real sound ids.
     */
    private static SoundEvent sound(String name) { return SoundEvent.m_262824_(new ResourceLocation("minecraft", name)); }
}
