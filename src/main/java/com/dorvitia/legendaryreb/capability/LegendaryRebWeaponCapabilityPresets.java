/*
 * Defines Epic Fight weapon presets, each a function that takes an item and returns a weapon
 * capability builder. The builder fixes the weapon category, the style provider, the collider,
 * skills, combo animations per style and movement animations per style. The register handler adds
 * all four presets to the preset registry event on the mod bus, each under an id in this mod's
 * namespace. Only FireTachi switches style at runtime, reading data that its passive skill stores;
 * the other three always use COMMON.
 */
package com.dorvitia.legendaryreb.capability;

import com.dorvitia.legendaryreb.LegendaryRebMod;
import com.dorvitia.legendaryreb.animation.LegendaryRebAnimations;
import com.dorvitia.legendaryreb.collider.LegendaryRebWeaponColliders;
import com.dorvitia.legendaryreb.skill.LegendaryRebDataKeys;
import com.dorvitia.legendaryreb.skill.LegendaryRebSkills;

import java.util.function.Function;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import reascer.wom.gameasset.WOMAnimations;

import yesman.epicfight.api.animation.LivingMotions;
import yesman.epicfight.api.forgeevent.WeaponCapabilityPresetRegistryEvent;
import yesman.epicfight.gameasset.Animations;
import yesman.epicfight.gameasset.ColliderPreset;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;
import yesman.epicfight.world.capabilities.item.CapabilityItem;
import yesman.epicfight.world.capabilities.item.WeaponCapability;

/**
 * Subscribes on the MOD bus because WeaponCapabilityPresetRegistryEvent is posted there; on the
 * Forge bus, register would never run.
 */
@Mod.EventBusSubscriber(modid = LegendaryRebMod.MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class LegendaryRebWeaponCapabilityPresets {

    /**
     * Uses the vanilla longsword collider and sets no innate skill. Unlike the other presets it
     * leaves offhand placement at the builder default, and it swaps only the BLOCK motion, to the
     * guard pose.
     */
    public static final Function<Item, CapabilityItem.Builder> TestSword = (item) -> WeaponCapability.builder()
            .category(CapabilityItem.WeaponCategories.SWORD)
            .styleProvider((playerpatch) -> CapabilityItem.Styles.COMMON)
            .passiveSkill(LegendaryRebSkills.TestPassive)
            .collider(ColliderPreset.LONGSWORD).livingMotionModifier(CapabilityItem.Styles.COMMON, LivingMotions.BLOCK, WOMAnimations.AGONY_GUARD)
            .newStyleCombo(CapabilityItem.Styles.COMMON, Animations.TACHI_AUTO1, Animations.TACHI_AUTO2, Animations.TACHI_AUTO3, Animations.TACHI_DASH, Animations.TSUNAMI);
    
    /**
     * Is the only preset here with neither a passive skill nor a SHEATH style. Its combo mixes
     * animations from two weapon sets, and IDLE, WALK, RUN and BLOCK are all replaced so the
     * stance stays consistent outside attacks.
     */
    public static final Function<Item, CapabilityItem.Builder> LegendarySword = (item) -> WeaponCapability.builder()
    		.category(CapabilityItem.WeaponCategories.GREATSWORD)
    		.canBePlacedOffhand(false)
    		.styleProvider((playerpatch) -> CapabilityItem.Styles.COMMON)
    		.collider(LegendaryRebWeaponColliders.LegendaryCollider)
    		.innateSkill(CapabilityItem.Styles.COMMON, (itemstack) -> LegendaryRebSkills.LegendaryInnate)
    		.newStyleCombo(CapabilityItem.Styles.COMMON, WOMAnimations.TORMENT_BERSERK_AUTO_1, WOMAnimations.TORMENT_BERSERK_AUTO_2, WOMAnimations.SOLAR_OBSCURIDAD_AUTO_1, WOMAnimations.SOLAR_QUEMADURA, WOMAnimations.TORMENT_DASH, WOMAnimations.TORMENT_BERSERK_AIRSLAM)
    		.livingMotionModifier(CapabilityItem.Styles.COMMON, LivingMotions.BLOCK, WOMAnimations.RUINE_BLOCK)
    		.livingMotionModifier(CapabilityItem.Styles.COMMON, LivingMotions.IDLE, WOMAnimations.TORMENT_BERSERK_IDLE)
    		.livingMotionModifier(CapabilityItem.Styles.COMMON, LivingMotions.WALK, WOMAnimations.TORMENT_BERSERK_WALK)
    		.livingMotionModifier(CapabilityItem.Styles.COMMON, LivingMotions.RUN, WOMAnimations.SOLAR_RUN);

    /**
     * Is a two-style weapon; the SHEATH entries below only take effect when the style provider
     * returns SHEATH.
     */
    public static final Function<Item, CapabilityItem.Builder> FireTachi = (item) -> WeaponCapability.builder()
    		.category(CapabilityItem.WeaponCategories.TACHI)
    		.styleProvider((playerpatch) -> {
    			// Asks for the passive skill first and relies on && short-circuiting, so the data
    			// manager is read only when that skill is present. It also checks hasData before
    			// getDataValue, so a container without the FireSheath key falls back to COMMON.
    			if ((playerpatch instanceof PlayerPatch<?> playerPatch) && (playerPatch.getSkill(LegendaryRebSkills.FireTachiPassive) != null && playerPatch.getSkill(LegendaryRebSkills.FireTachiPassive).getDataManager().hasData(LegendaryRebDataKeys.FireSheath.get()) && playerPatch.getSkill(LegendaryRebSkills.FireTachiPassive).getDataManager().getDataValue(LegendaryRebDataKeys.FireSheath.get()))) {
    				// SHEATH switches the combo to the blaster set and keeps the same innate
    				// skill, so a sheathed player still has FireTachiInnate.
    				return CapabilityItem.Styles.SHEATH;
    			}
    			// Non-player patches, players without the passive, and a FireSheath value of false
    			// all end here.
    			return CapabilityItem.Styles.COMMON; 
    		})
    		.passiveSkill(LegendaryRebSkills.FireTachiPassive)
    		.canBePlacedOffhand(false)
    		.innateSkill(CapabilityItem.Styles.COMMON, (itemstack) -> LegendaryRebSkills.FireTachiInnate)
    		.innateSkill(CapabilityItem.Styles.SHEATH, (itemstack) -> LegendaryRebSkills.FireTachiInnate)
    		.collider(LegendaryRebWeaponColliders.FireCollider)
    		.livingMotionModifier(CapabilityItem.Styles.COMMON, LivingMotions.BLOCK, WOMAnimations.KATANA_GUARD)
    		.livingMotionModifier(CapabilityItem.Styles.COMMON, LivingMotions.WALK, WOMAnimations.KATANA_WALK)
    		.livingMotionModifier(CapabilityItem.Styles.COMMON, LivingMotions.RUN, WOMAnimations.KATANA_RUN)
    		.livingMotionModifier(CapabilityItem.Styles.COMMON, LivingMotions.IDLE, Animations.BIPED_HOLD_TACHI)
    		.livingMotionModifier(CapabilityItem.Styles.SHEATH, LivingMotions.BLOCK, WOMAnimations.KATANA_GUARD)
    		.livingMotionModifier(CapabilityItem.Styles.SHEATH, LivingMotions.WALK, WOMAnimations.KATANA_WALK)
    		.livingMotionModifier(CapabilityItem.Styles.SHEATH, LivingMotions.RUN, WOMAnimations.KATANA_RUN)
    		.livingMotionModifier(CapabilityItem.Styles.SHEATH, LivingMotions.IDLE, Animations.BIPED_HOLD_TACHI)
    		.newStyleCombo(CapabilityItem.Styles.MOUNT, WOMAnimations.KATANA_GUARD_HIT)
            .newStyleCombo(CapabilityItem.Styles.COMMON, LegendaryRebAnimations.FIRE_AUTO_1, LegendaryRebAnimations.FIRE_AUTO_2, LegendaryRebAnimations.FIRE_AUTO_3, LegendaryRebAnimations.FIRE_AUTO_4, LegendaryRebAnimations.FIRE_AUTO_5, LegendaryRebAnimations.FIRE_AUTO_6, LegendaryRebAnimations.FIRE_AUTO_7, LegendaryRebAnimations.FIRE_DASH, LegendaryRebAnimations.FIRE_AIR_SLASH)
            .newStyleCombo(CapabilityItem.Styles.SHEATH, WOMAnimations.ENDERBLASTER_TWOHAND_AUTO_1, WOMAnimations.ENDERBLASTER_TWOHAND_AUTO_2, WOMAnimations.ENDERBLASTER_TWOHAND_AUTO_3, WOMAnimations.ENDERBLASTER_TWOHAND_AUTO_4, WOMAnimations.ENDERBLASTER_ONEHAND_JUMPKICK, WOMAnimations.ENDERBLASTER_TWOHAND_TISHNAW);


    /**
     * Reuses FireCollider rather than a collider of its own. It has a single-animation COMMON
     * combo and no passive skill, so its style is always COMMON.
     */
    public static final Function<Item, CapabilityItem.Builder> Lightning = (item) -> WeaponCapability.builder()
            .category(CapabilityItem.WeaponCategories.UCHIGATANA)
            .styleProvider((playerpatch) -> CapabilityItem.Styles.COMMON)
            .canBePlacedOffhand(false)
            .innateSkill(CapabilityItem.Styles.COMMON, (itemstack) -> LegendaryRebSkills.LightningFlash)
            .collider(LegendaryRebWeaponColliders.FireCollider)
            .livingMotionModifier(CapabilityItem.Styles.COMMON, LivingMotions.BLOCK, WOMAnimations.KATANA_GUARD)
            .livingMotionModifier(CapabilityItem.Styles.COMMON, LivingMotions.WALK, WOMAnimations.KATANA_WALK)
            .livingMotionModifier(CapabilityItem.Styles.COMMON, LivingMotions.RUN, WOMAnimations.KATANA_RUN)
            .livingMotionModifier(CapabilityItem.Styles.COMMON, LivingMotions.IDLE, Animations.BIPED_HOLD_TACHI)
            .newStyleCombo(CapabilityItem.Styles.COMMON, WOMAnimations.KATANA_AUTO_1)
            .newStyleCombo(CapabilityItem.Styles.MOUNT, WOMAnimations.KATANA_GUARD_HIT);
    /**
     * Runs once, when Epic Fight builds its preset registry; the functions are stored, not called,
     * so builders are created later for each item.
     */
    @SubscribeEvent
    public static void register(WeaponCapabilityPresetRegistryEvent event) {
        // The key becomes legendaryreb:test_sword. A second put with the same ResourceLocation
        // would replace the earlier preset in the map.
        event.getTypeEntry().put(new ResourceLocation(LegendaryRebMod.MODID, "test_sword"), TestSword);
        event.getTypeEntry().put(new ResourceLocation(LegendaryRebMod.MODID, "legendary_sword"), LegendarySword);
        event.getTypeEntry().put(new ResourceLocation(LegendaryRebMod.MODID, "fire_tachi"), FireTachi);
        event.getTypeEntry().put(new ResourceLocation(LegendaryRebMod.MODID, "lightning"), Lightning);
    }

    
}
