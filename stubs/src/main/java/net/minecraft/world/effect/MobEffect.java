// Stand-in for Minecraft 1.20.1 (host): only what this mod calls.
package net.minecraft.world.effect;

public class MobEffect {
    private final MobEffectCategory category;
    private final int color;
    private final String name;

    public MobEffect(MobEffectCategory category, int color) { this(category, color, "effect"); }
    public MobEffect(MobEffectCategory category, int color, String name) { this.category = category; this.color = color; this.name = name; }

    public MobEffectCategory m_19483_() { return category; }
    @Override public String toString() { return name; }
}
