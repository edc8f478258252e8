/*
 * Registers client renderers on the mod event bus. Epic Fight's PatchedRenderersEvent.Add maps
 * four items to their custom RenderItemBase subclasses, and the Forge entity renderer event binds
 * the FIREFAKESWORD entity type to RenderFireFakeSword.
 */
package com.dorvitia.legendaryreb.render;

import com.dorvitia.legendaryreb.entity.LegendaryRebEntities;
import com.dorvitia.legendaryreb.item.LegendaryRebItems;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import yesman.epicfight.api.client.forgeevent.PatchedRenderersEvent;

@Mod.EventBusSubscriber(modid= "legendaryreb",bus= Mod.EventBusSubscriber.Bus.MOD,value= Dist.CLIENT)
public class LegendaryRebRenderEngine {

    @SubscribeEvent
    public static void registerRenderer(PatchedRenderersEvent.Add event){
        event.addItemRenderer(LegendaryRebItems.TEST_SWORD.get(), new RenderTestSword());
        event.addItemRenderer(LegendaryRebItems.Legendary_Sword.get(),new RenderLegendarySword());

        event.addItemRenderer(LegendaryRebItems.FIRE_TACHI.get(),new RenderFireTachi());
        event.addItemRenderer(LegendaryRebItems.LIGHTNING_KATANA.get(),new RenderLightningKatana());
    }

    @SubscribeEvent
    public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // The constructor reference compiles even though RenderFireFakeSword's constructor is
        // protected, because both classes are in the same package.
        event.registerEntityRenderer(LegendaryRebEntities.FIREFAKESWORD.get(), RenderFireFakeSword::new);
    }
}
