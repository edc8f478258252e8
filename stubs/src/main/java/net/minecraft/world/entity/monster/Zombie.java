// Stand-in for Minecraft 1.20.1 (host): only what this mod calls.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

/**
 * Unlike Minecraft's zombie, this stub has no AI goals or daylight burning.
 */
public class Zombie extends LivingEntity {
    public Zombie(EntityType<? extends Zombie> type, Level level) { super(type, level); }
    public Zombie(Level level) { this(EntityType.ZOMBIE, level); }

    @Override
    protected void createAttributes() {
        super.createAttributes();
        addAttribute(Attributes.f_22281_, 3.0);
        addAttribute(Attributes.f_22279_, 0.23);
        addAttribute(Attributes.f_22282_, 0.0);
    }
}
