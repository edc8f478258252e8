/*
 * Defines a sword built from an anonymous Tier of constants, passing 20 and -2.7f with
 * LEGENDARY_RARITY. It keeps the inherited attribute modifiers for every slot.
 */
package com.dorvitia.legendaryreb.item;

import com.dorvitia.legendaryreb.elsething.ItemRarities;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

import org.jetbrains.annotations.NotNull;

public class LegendarySwordItem extends SwordItem {
	public LegendarySwordItem() {
		super(new Tier() {
			// Unlike the other tiers in these files, m_6609_ returns 99999, and m_6282_ builds an
			// Ingredient from Items.f_42415_ instead of calling Ingredient.m_151265_().
			public int m_6609_() {return 99999;}
			public float m_6624_() {return 10f;}
			public float m_6631_() {return 0f;}
			public int m_6604_() {return 4;}
			public int m_6601_() {return 20;}
			@Override
			@NotNull
			public Ingredient m_6282_() {return Ingredient.m_43929_(new ItemLike[]{Items.f_42415_});} }, 20, -2.7f, new Item.Properties().m_41486_().m_41497_(ItemRarities.LEGENDARY_RARITY));
	}
}
