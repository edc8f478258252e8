/*
 * Creates the mod's skills when Epic Fight fires SkillBuildEvent on the mod event bus. Each skill
 * is built through a registry worker for the legendaryreb namespace and stored in a public static
 * field. Other code reads these fields, such as the getSkill lookups in LegendaryInnateSkill, so
 * they stay null until the event has run.
 */
package com.dorvitia.legendaryreb.skill;

import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import yesman.epicfight.api.forgeevent.SkillBuildEvent;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillCategories;
import yesman.epicfight.skill.dodge.DodgeSkill;
import yesman.epicfight.skill.passive.PassiveSkill;
import yesman.epicfight.skill.weaponinnate.WeaponInnateSkill;

@Mod.EventBusSubscriber(modid = "legendaryreb", bus = Mod.EventBusSubscriber.Bus.MOD)
public class LegendaryRebSkills {

    /**
     * Assigned only in buildSkillEvent; each field holds the skill built under the id given next
     * to it.
     */
    public static Skill Step;
    public static Skill TestPassive;
    public static Skill AttackGuard;
    public static Skill FastRecovery;
    public static Skill LegendaryInnate;
    public static Skill FireTachiPassive;
    public static Skill FireTachiInnate;
    public static Skill LightningFlash;
    public static Skill FightStronger;
    public static Skill HeavyAttack;

    @SubscribeEvent
    public static void buildSkillEvent(SkillBuildEvent event) {
        SkillBuildEvent.ModRegistryWorker modRegistry = event.createRegistryWorker("legendaryreb");

        // Each build call pairs an id, a constructor reference that takes the builder, and a
        // configured builder; Step uses the dodge builder.
        Step=modRegistry.build("step",StepSkill::new,DodgeSkill.createDodgeBuilder());
        TestPassive=modRegistry.build("test_passive",TestPassiveSkill::new,PassiveSkill.createPassiveBuilder().setCategory(SkillCategories.WEAPON_PASSIVE));
        AttackGuard=modRegistry.build("attack_guard",AttackGuardSkill::new,PassiveSkill.createPassiveBuilder());
        FastRecovery=modRegistry.build("fast_recovery",FastRecoverySkill::new,PassiveSkill.createPassiveBuilder());
        // The four weapon innate skills use ONE_SHOT activation, while the passives use the
        // passive builder, and only TestPassive and FireTachiPassive get the WEAPON_PASSIVE
        // category.
        LegendaryInnate=modRegistry.build("legendary_innate",LegendaryInnateSkill::new, WeaponInnateSkill.createWeaponInnateBuilder().setActivateType(Skill.ActivateType.ONE_SHOT));
        FireTachiPassive=modRegistry.build("firetachi_passive",FireTachiPassiveSkill::new,PassiveSkill.createPassiveBuilder().setCategory(SkillCategories.WEAPON_PASSIVE));
        FireTachiInnate=modRegistry.build("firetachi_innate",FireTachiInnateSkill::new,WeaponInnateSkill.createWeaponInnateBuilder().setActivateType(Skill.ActivateType.ONE_SHOT));
        LightningFlash=modRegistry.build("lightningkatana_flash",LightningFlashSkill::new,WeaponInnateSkill.createWeaponInnateBuilder().setActivateType(Skill.ActivateType.ONE_SHOT));
        FightStronger=modRegistry.build("fight_stronger",FightStrongerSkill::new,PassiveSkill.createPassiveBuilder());
        HeavyAttack=modRegistry.build("heavy_attack",HeavyAttackSkill::new,WeaponInnateSkill.createWeaponInnateBuilder().setActivateType(Skill.ActivateType.ONE_SHOT));
    }


}
