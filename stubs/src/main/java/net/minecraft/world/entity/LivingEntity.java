// Stand-in for Minecraft 1.20.1 (host): only what this mod calls.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.common.collect.Multimap;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class LivingEntity extends Entity {
    protected static final TagKey<DamageType> BYPASSES_COOLDOWN =
            TagKey.m_203882_(Registries.f_268580_, new ResourceLocation("minecraft", "bypasses_cooldown"));

    private final Map<Attribute, AttributeInstance> attributes = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final Map<EquipmentSlot, List<Map.Entry<Attribute, AttributeModifier>>> equipmentModifiers = new EnumMap<>(EquipmentSlot.class);
    private final Map<EquipmentSlot, ItemStack> lastEquipment = new EnumMap<>(EquipmentSlot.class);
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private float health;
    public float f_20883_, f_20884_, f_20885_;
    public int f_20919_;
    private ItemStack useItem = ItemStack.f_41583_;
    private int useItemRemaining;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;
    private LivingEntity lastHurtByMob, lastHurtMob;
    private DamageSource lastDamageSource;
    private boolean fallFlying;

    public LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        for (EquipmentSlot s : EquipmentSlot.values()) equipment.put(s, ItemStack.f_41583_);
        createAttributes();
        health = (float) attributes.get(Attributes.f_22276_).m_22135_();
    }

    protected void createAttributes() {
        addAttribute(Attributes.f_22276_, 20.0);
        addAttribute(Attributes.f_22278_, 0.0);
        addAttribute(Attributes.f_22279_, 0.7);
        addAttribute(Attributes.f_22284_, 0.0);
        addAttribute(Attributes.f_22285_, 0.0);
    }

    protected void addAttribute(Attribute a, double base) {
        AttributeInstance i = attributes.computeIfAbsent(a, AttributeInstance::new);
        i.m_22100_(base);
    }

    public float m_21223_() { return health; }
    public void m_21153_(float h) { health = Math.max(0.0F, Math.min(h, m_21233_())); }
    public float m_21233_() { return (float) m_21133_(Attributes.f_22276_); }
    public boolean m_21224_() { return health <= 0.0F; }
    @Override public boolean m_6084_() { return super.m_6084_() && !m_21224_(); }
    @Override public boolean m_6087_() { return !m_213877_(); }

    public AttributeInstance m_21051_(Attribute a) { refreshEquipmentModifiers(); return attributes.get(a); }
    public double m_21133_(Attribute a) { AttributeInstance i = m_21051_(a); return i == null ? 0.0 : i.m_22135_(); }
    /**
     * Runs on every attribute lookup and detects a change by stack identity; the game applies
     * equipment changes once per tick, comparing stacks by content.
     */
    protected void refreshEquipmentModifiers() {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack now = m_6844_(slot);
            ItemStack before = lastEquipment.get(slot);
            if (before == now && equipmentModifiers.containsKey(slot)) continue;
            List<Map.Entry<Attribute, AttributeModifier>> old = equipmentModifiers.remove(slot);
            if (old != null) for (Map.Entry<Attribute, AttributeModifier> e : old) {
                AttributeInstance i = attributes.get(e.getKey());
                if (i != null) i.m_22130_(e.getValue());
            }
            List<Map.Entry<Attribute, AttributeModifier>> added = new ArrayList<>();
            if (!now.m_41619_()) {
                Multimap<Attribute, AttributeModifier> mods = now.getAttributeModifiers(slot);
                for (Map.Entry<Attribute, AttributeModifier> e : mods.entries()) {
                    AttributeInstance i = attributes.get(e.getKey());
                    if (i != null && !i.m_22109_(e.getValue())) { i.m_22118_(e.getValue()); added.add(e); }
                }
            }
            equipmentModifiers.put(slot, added);
            lastEquipment.put(slot, now);
        }
    }

    public ItemStack m_6844_(EquipmentSlot slot) { return equipment.get(slot); }
    public void m_8061_(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack == null ? ItemStack.f_41583_ : stack); }
    public ItemStack m_21120_(InteractionHand hand) { return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND); }
    public void m_21008_(InteractionHand hand, ItemStack stack) { m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack); }
    public ItemStack m_21205_() { return m_21120_(InteractionHand.MAIN_HAND); }
    public ItemStack m_21206_() { return m_21120_(InteractionHand.OFF_HAND); }

    /**
     * No applicability check or event as in the game, and a weaker but longer effect is dropped
     * instead of held as the game's hidden effect.
     */
    public boolean m_7292_(MobEffectInstance e) {
        MobEffectInstance old = activeEffects.get(e.m_19544_());
        if (old == null || e.m_19564_() > old.m_19564_() || e.m_19564_() == old.m_19564_() && e.m_19557_() > old.m_19557_()) {
            activeEffects.put(e.m_19544_(), e);
            return true;
        }
        return false;
    }
    public boolean m_21195_(MobEffect effect) { return activeEffects.remove(effect) != null; }
    public Collection<MobEffectInstance> m_21220_() { return activeEffects.values(); }
    public MobEffectInstance m_21124_(MobEffect effect) { return activeEffects.get(effect); }

    public void m_6672_(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (stack.m_41619_() || m_6117_()) return;
        useItem = stack;
        usedHand = hand;
        int d = stack.m_41779_();
        useItemRemaining = d > 0 ? d : 72000;
    }
    public boolean m_6117_() { return !useItem.m_41619_(); }
    public void m_5810_() { useItem = ItemStack.f_41583_; useItemRemaining = 0; }
    public LivingEntity m_21214_() { return lastHurtMob; }
    public void m_21335_(Entity e) { lastHurtMob = e instanceof LivingEntity l ? l : null; }
    public boolean m_21255_() { return fallFlying; }
    /**
     * Unlike the game's hurt, armor, absorption, knockback and death handling are absent, and
     * during the cooldown any hit is refused where the game lets a stronger hit deal the
     * difference.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_9236_() == null || m_9236_().f_46443_) return false;
        if (m_6673_(source) || m_21224_() || m_213877_()) return false;
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) return false;
        if (f_19802_ > 10 && !source.m_269533_(BYPASSES_COOLDOWN) && !source.m_269533_(BYPASSES_INVULNERABILITY)) return false;
        LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(hurt)) return false;
        float dealt = Math.max(0.0F, hurt.getAmount());
        lastDamageSource = source;
        f_19802_ = 20;
        if (source.m_7639_() instanceof LivingEntity attacker) {
            lastHurtByMob = attacker;
            attacker.m_21335_(this);
        }
        m_21153_(health - dealt);
        return true;
    }

    @Override
    public void m_8119_() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this))) return;
        super.m_8119_();
        refreshEquipmentModifiers();
        tickEffects();
        tickUsingItem();
        if (m_21224_()) {
            if (++f_20919_ >= 20 && !(this instanceof net.minecraft.world.entity.player.Player)) m_142687_(RemovalReason.KILLED);
            return;
        }
        aiStep();
    }

    protected void tickEffects() {
        for (MobEffectInstance e : new ArrayList<>(activeEffects.values())) {
            // Expired effects go without the game's removal callbacks or expiry event.
            if (!e.tickDown()) activeEffects.remove(e.m_19544_(), e);
        }
    }

    protected void tickUsingItem() {
        if (!m_6117_()) return;
        if (m_21120_(usedHand).m_41720_() != useItem.m_41720_()) { m_5810_(); return; }
        useItem = m_21120_(usedHand);
        // Reaching zero just clears the item; the game would finish using it through the item's
        // completion handling.
        if (--useItemRemaining <= 0) m_5810_();
    }

    protected void aiStep() {
        f_20884_ = f_20883_;
        Vec3 v = m_20184_();
        if (v.m_82556_() > 0) m_6478_(MoverType.SELF, v);
        Vec3 m = m_20184_();
        // Ground friction is fixed at 0.546 (0.6 × 0.91) regardless of block slipperiness, and
        // gravity ignores slow falling and levitation, unlike the game's travel.
        double f = m_20096_() ? 0.546 : 0.91;
        double vy = (m.f_82480_ - 0.08) * 0.98;
        double vx = m.f_82479_ * f, vz = m.f_82481_ * f;
        if (Math.abs(vx) < 0.003) vx = 0;
        if (Math.abs(vz) < 0.003) vz = 0;
        m_20334_(vx, vy, vz);
        if (m_20186_() < Level.MIN_Y - 64 && !m_9236_().f_46443_) m_6469_(m_269291_().m_269341_(), 4.0F);
    }
}
