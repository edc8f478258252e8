/*
 * Declares the skill data keys used by the mod's skills and registers them through a deferred
 * register bound to Epic Fight's skill data key registry. Each key gets a typed default value, a
 * false flag and the skill class it belongs to. Skills read a key by calling get() on its
 * RegistryObject, as LegendaryInnateSkill does with LgdsWkTick.
 */
package com.dorvitia.legendaryreb.skill;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

import yesman.epicfight.skill.SkillDataKey;

public class LegendaryRebDataKeys {
    /**
     * The registry name epicfight:skill_data_keys selects Epic Fight's registry, and the second
     * argument is the namespace for the ids below, giving for example legendaryreb:lgds_wktick.
     */
    public static final DeferredRegister<SkillDataKey<?>> DATA_KEYS = DeferredRegister.create(new ResourceLocation("epicfight", "skill_data_keys"), "legendaryreb");
    public static final RegistryObject<SkillDataKey<Float>> TestLength=DATA_KEYS.register("test_length",()->SkillDataKey.createFloatKey(1F,false,TestPassiveSkill.class));
    public static final RegistryObject<SkillDataKey<Float>> FireTheta=DATA_KEYS.register("fire_theta",()->SkillDataKey.createFloatKey(0F,false,FireTachiPassiveSkill.class));
    public static final RegistryObject<SkillDataKey<Boolean>> FireSheath=DATA_KEYS.register("fire_sheath",()->SkillDataKey.createBooleanKey(true,false,FireTachiPassiveSkill.class));
    public static final RegistryObject<SkillDataKey<Integer>> FireText=DATA_KEYS.register("fire_text",()->SkillDataKey.createIntKey(0,false,FireTachiInnateSkill.class));
    public static final RegistryObject<SkillDataKey<Boolean>> FireChange=DATA_KEYS.register("fire_change",()->SkillDataKey.createBooleanKey(false,false,FireTachiPassiveSkill.class));
    /**
     * Each key has its own id and default, even when several keys belong to the same skill class.
     */
    public static final RegistryObject<SkillDataKey<Integer>> FireSword=DATA_KEYS.register("fire_sword",()->SkillDataKey.createIntKey(0,false,FireTachiInnateSkill.class));
    public static final RegistryObject<SkillDataKey<Boolean>> FireChanged=DATA_KEYS.register("fire_changed",()->SkillDataKey.createBooleanKey(false,false,FireTachiPassiveSkill.class));
    public static final RegistryObject<SkillDataKey<Float>> FlashSpeed=DATA_KEYS.register("flash_speed",()->SkillDataKey.createFloatKey(0F,false,LightningFlashSkill.class));
    public static final RegistryObject<SkillDataKey<Float>> FlashSpeed1=DATA_KEYS.register("flash_speed1",()->SkillDataKey.createFloatKey(0F,false,LightningFlashSkill.class));
    public static final RegistryObject<SkillDataKey<Float>> FlashSpeed2=DATA_KEYS.register("flash_speed2",()->SkillDataKey.createFloatKey(0F,false,LightningFlashSkill.class));
    public static final RegistryObject<SkillDataKey<Float>> FlashSpeed3=DATA_KEYS.register("flash_speed3",()->SkillDataKey.createFloatKey(0F,false,LightningFlashSkill.class));
    /**
     * FlashSpeed1 to FlashSpeed3 and FlashTime1 are separate keys with their own ids, all owned by
     * LightningFlashSkill with a default of 0.
     */
    public static final RegistryObject<SkillDataKey<Integer>> FlashTime=DATA_KEYS.register("flash_time",()->SkillDataKey.createIntKey(0,false,LightningFlashSkill.class));
    public static final RegistryObject<SkillDataKey<Integer>> FlashTime1=DATA_KEYS.register("flash_time1",()->SkillDataKey.createIntKey(0,false,LightningFlashSkill.class));
    public static final RegistryObject<SkillDataKey<Float>> FightStr=DATA_KEYS.register("fight_stronger",()->SkillDataKey.createFloatKey(0F,false,FightStrongerSkill.class));
    /**
     * The default of -1 is what LegendaryInnateSkill treats as inactive: every check there tests
     * for a value above -1, and executeOnServer sets it to 340 to start the window.
     */
    public static final RegistryObject<SkillDataKey<Integer>> LgdsWkTick=DATA_KEYS.register("lgds_wktick",()->SkillDataKey.createIntKey(-1,false,LegendaryInnateSkill.class));
    public static final RegistryObject<SkillDataKey<Integer>> RecoveryT=DATA_KEYS.register("recovery_t",()->SkillDataKey.createIntKey(0,false,FastRecoverySkill.class));
}
