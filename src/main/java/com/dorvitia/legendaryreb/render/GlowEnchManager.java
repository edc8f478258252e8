/*
 * Stores and reads a per-item glow colour in the stack's CompoundTag under the GLOW_TAG key;
 * RenderEventHandler asks getGlowColor for it on each draw and renders the glint only when the
 * result is non-negative.
 */
package com.dorvitia.legendaryreb.render;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public class GlowEnchManager {
    private static final String GLOW_TAG = "LegendaryGlow";
    
    /**
     * 自定义光效，需要NBT的tag里存value {@link CompoundTag}
     * @param stack ItemStack
     * @param color 光效的颜色值，例如0x8A2BE2（紫色）
     */
    public static void setGlow(ItemStack stack,int color){
        CompoundTag tag = stack.m_41784_();
        tag.m_128405_(GLOW_TAG,color);
        stack.m_41751_(tag);
    }
    /**
     * 移除自定义光效
     * @param stack ItemStack
     */
    public static void removeGlow(ItemStack stack){
        CompoundTag tag = stack.m_41784_();
        tag.m_128473_(GLOW_TAG);
        stack.m_41751_(tag);
    }
    /**
     * 获取当前存储的光效颜色
     * @return 颜色值，如果没有则-1
     */
    public static int getGlowColor(ItemStack stack){
        if(!stack.m_41619_()){
        CompoundTag tag = stack.m_41783_();
        if (tag != null && tag.m_128441_(GLOW_TAG)) {
        int color = tag.m_128451_(GLOW_TAG);
        // Any negative stored value becomes -1, so only 0 through 0x7FFFFFFF count as colours; for
        // example 0x8A2BE2 comes back unchanged, while a value with the top bit set reads as no
        // glow.
        return color>= 0 ? color : -1;
        }
        }
        return -1;
    }
}
