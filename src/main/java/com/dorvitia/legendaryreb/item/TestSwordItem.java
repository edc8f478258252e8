/*
 * Defines a sword from a constant anonymous Tier, passing 10 and -3.1f and reusing
 * LEGENDARY_RARITY. It has no getAttributeModifiers override, so every slot gets SwordItem's
 * modifiers.
 */
package com.dorvitia.legendaryreb.item;

import com.dorvitia.legendaryreb.elsething.ItemRarities;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

import org.jetbrains.annotations.NotNull;

public class TestSwordItem extends SwordItem {
	public TestSwordItem() {
		super(new Tier() {
			public int m_6609_() {return 0;}
			public float m_6624_() {return 10f;}
			public float m_6631_() {return 0f;}
			public int m_6604_() {return 4;}
			public int m_6601_() {return 20;}
			@Override
			@NotNull
			public Ingredient m_6282_() {return Ingredient.m_151265_();}
		}, 10, -3.1f, new Item.Properties().m_41486_().m_41497_(ItemRarities.LEGENDARY_RARITY));}
}
