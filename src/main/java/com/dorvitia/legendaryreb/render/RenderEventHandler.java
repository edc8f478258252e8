/*
 * Draws the glow overlay for glow-tagged items in three client cases: the stacks from a living
 * entity's m_21205_ and m_21206_ after the entity renders, items in frames, and the first-person
 * hand. Each handler passes its stack to renderHeldItemGlow. That method asks GlowEnchManager for
 * the colour and, when there is one, draws GlowGlintRender's quad slightly offset and enlarged.
 */
package com.dorvitia.legendaryreb.render;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.RenderItemInFrameEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "legendaryreb", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class RenderEventHandler {
    /**
     * 生物手持物品的渲染事件，如果物品有发光标签则渲染光效
     */
    @SubscribeEvent
    public static void onRenderLiving(RenderLivingEvent.Post<?, ?> event) {
        // 生物渲染事件
        LivingEntity livingEntity = event.getEntity();
        //右手
        renderHeldItemGlow(livingEntity.m_21205_(), event.getPoseStack(), event.getMultiBufferSource(), event.getPackedLight(), event.getPartialTick());
        //左手
        renderHeldItemGlow(livingEntity.m_21206_(), event.getPoseStack(), event.getMultiBufferSource(), event.getPackedLight(), event.getPartialTick());
        
    }

    /**
     * 展示框
     */
    @SubscribeEvent
    public static void onRenderItemInFrame(RenderItemInFrameEvent event) {
        // The partial tick here is read from the Minecraft instance rather than from the event.
        renderHeldItemGlow(event.getItemStack(), event.getPoseStack(), event.getMultiBufferSource(), event.getPackedLight(), Minecraft.m_91087_().m_91296_());
    }
    /**
     * 第一人称渲染，使用最大光照
     */
    @SubscribeEvent
    public static void onRenderHand(RenderHandEvent event) {
        ItemStack stack = event.getItemStack();
        renderHeldItemGlow(stack, event.getPoseStack(),event.getMultiBufferSource(), 0xF000F0, event.getPartialTick());
        
    }
    
    /**
     * 光效渲染方法，检查是否有发光标签 {@link GlowEnchManager}
     */
    private static void renderHeldItemGlow(ItemStack stack, PoseStack poseStack, MultiBufferSource buffer, int packedLight, float partialTick) {
        
        int color = GlowEnchManager.getGlowColor(stack);
        if (color >= 0) {//有发光标签才渲染
            
            // This call and the one after the glint draw bracket the translate and scale, so they
            // do not leak into the caller's later drawing.
            poseStack.m_85836_();
            
            poseStack.m_252880_(0.0F, 0.0F, 0.1F);//微小偏移量
            // The translate is applied after the scale to each vertex: the quad corner (1,1,0)
            // becomes (1.02,1.02,0) and then (1.02,1.02,0.1).
            poseStack.m_85841_(1.02F, 1.02F, 1.02F);
            GlowGlintRender.renderGlowGlint(poseStack, buffer, packedLight, partialTick,color);
            poseStack.m_85849_();
        }
    }

}
