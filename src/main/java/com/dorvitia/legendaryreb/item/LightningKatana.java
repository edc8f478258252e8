/*
 * Defines a sword with a constant anonymous Tier and LIGHTNING_RARITY, passing 13 and -2.4f to
 * SwordItem. A main-hand attribute query gets a freshly built immutable map with three modifiers,
 * one of them a 0.02 movement addition; other slots use the inherited result. It follows the
 * FireTachiItem layout with its own numbers and UUID.
 */
package com.dorvitia.legendaryreb.item;

import com.dorvitia.legendaryreb.elsething.ItemRarities;
import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.UUID;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

import org.jetbrains.annotations.NotNull;

public class LightningKatana extends SwordItem {
	/**
	 * This differs from FireTachiItem's UUID, so the movement modifiers of the two swords stay
	 * distinct when they are looked up by id.
	 */
	protected static final UUID MOVEMENT_SPEED_MODIFIER = UUID.fromString("9d3313cc-ecc3-11ec-8ea0-0242ac120122");
	public LightningKatana() {
		super(new Tier() {
			public int m_6609_() {return 0;}
			public float m_6624_() {return 10f;}
			public float m_6631_() {return 0f;}
			public int m_6604_() {return 4;}
			public int m_6601_() {return 20;}
			@Override
			@NotNull
			public Ingredient m_6282_() {return Ingredient.m_151265_();}
		}, 13, -2.4f, new Item.Properties().m_41486_().m_41497_(ItemRarities.LIGHTNING_RARITY));
	}

	@Override
	public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        // Returning early here skips super for the main hand, so nothing from the SwordItem map is
        // merged in.
        if (slot == EquipmentSlot.MAINHAND) {
			ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
			// 13 and -2.4f repeat the constructor arguments, so change both together.
			// -2.4f widens to about -2.4000000954.
			builder.put(Attributes.f_22281_, new AttributeModifier(f_41374_, "Weapon modifier", 13, AttributeModifier.Operation.ADDITION));
			builder.put(Attributes.f_22283_, new AttributeModifier(f_41375_, "Weapon modifier", -2.4f, AttributeModifier.Operation.ADDITION));
			builder.put(Attributes.f_22279_, new AttributeModifier(MOVEMENT_SPEED_MODIFIER, "Weapon modifier", 0.02, AttributeModifier.Operation.ADDITION));
			// build() gives an immutable multimap, so callers cannot add to or remove from the
			// returned modifiers.
			return builder.build();
        }
        return super.getAttributeModifiers(slot, stack);
    }
}
