/*
 * Declares a DeferredRegister for creative tabs in the legendaryreb namespace and registers one
 * tab, legendaryreb_tab. The builder runs only when that supplier is invoked. The item lookups sit
 * inside the display-items lambda, so they run when the tab's contents are built, not when this
 * class loads.
 */
package com.dorvitia.legendaryreb.creativetab;

import com.dorvitia.legendaryreb.item.LegendaryRebItems;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class LegendaryRebCreativeTabs {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, "legendaryreb");

    public static final RegistryObject<CreativeModeTab> LEGENDARY_REBORN_TAB = CREATIVE_MODE_TABS.register("legendaryreb_tab",
            () -> CreativeModeTab.builder()
                    .m_257737_(() -> Items.f_42415_.m_7968_())
                    .m_257941_(Component.m_237115_("itemGroup.legendaryreb.items"))
                    .m_257501_((pParameters, pOutput) -> {
                        // Items are accepted in this order: fire tachi, legendary sword, test
                        // sword, lightning katana. Each get() needs its RegistryObject to be
                        // registered by the time the contents are built.
                        pOutput.m_246326_(LegendaryRebItems.FIRE_TACHI.get());
                        pOutput.m_246326_(LegendaryRebItems.Legendary_Sword.get());
                        pOutput.m_246326_(LegendaryRebItems.TEST_SWORD.get());
                        pOutput.m_246326_(LegendaryRebItems.LIGHTNING_KATANA.get());
                    })
                    .m_257652_());
}
