// Stand-in for Minecraft 1.20.1 (host): only what this mod calls.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stat;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final FoodData foodData = new FoodData();
    public final List<Stat<?>> awardedStats = new ArrayList<>();

    /**
     * Minecraft's Player is abstract and is built from a level, position, yaw and game profile;
     * this stub is concrete and takes only a level and a UUID.
     */
    public Player(Level level, UUID uuid) {
        super(EntityType.PLAYER, level);
        m_20084_(uuid);
    }

    @Override
    protected void createAttributes() {
        super.createAttributes();
        addAttribute(Attributes.f_22281_, 1.0);
        addAttribute(Attributes.f_22279_, 0.1);
        addAttribute(Attributes.f_22283_, 4.0);
        addAttribute(Attributes.f_22286_, 0.0);
    }

    public Inventory m_150109_() { return inventory; }
    public Abilities m_150110_() { return abilities; }
    public FoodData m_36324_() { return foodData; }
    public boolean m_7500_() { return abilities.f_35937_; }
    public boolean m_5833_() { return false; }
    public void m_36246_(Stat<?> stat) { awardedStats.add(stat); }
    @Override public float m_20192_() { return 1.62F; }
    @Override public SoundSource m_5720_() { return SoundSource.PLAYERS; }

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.m_36056_();
            case OFFHAND -> inventory.f_35976_.get(0);
            default -> inventory.f_35975_.get(slot.m_20749_());
        };
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        if (stack == null) stack = ItemStack.f_41583_;
        switch (slot) {
            case MAINHAND -> inventory.f_35974_.set(inventory.f_35977_, stack);
            case OFFHAND -> inventory.f_35976_.set(0, stack);
            default -> inventory.f_35975_.set(slot.m_20749_(), stack);
        }
    }

    /**
     * Minecraft's player also scales mob damage by difficulty before applying it; this stub only
     * adds the invulnerability check.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (abilities.f_35934_ && !source.m_269533_(BYPASSES_INVULNERABILITY)) return false;
        return super.m_6469_(source, amount);
    }
}
