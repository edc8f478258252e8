package com.dorvitia.legendaryreb;

import com.dorvitia.legendaryreb.creativetab.LegendaryRebCreativeTabs;
import com.dorvitia.legendaryreb.enchantment.LegendaryRebEnchantments;
import com.dorvitia.legendaryreb.entity.LegendaryRebEntities;
import com.dorvitia.legendaryreb.item.LegendaryRebItems;
import com.dorvitia.legendaryreb.particle.LegendaryRebParticles;
import com.dorvitia.legendaryreb.skill.LegendaryRebDataKeys;
import com.dorvitia.legendaryreb.sound.LegendaryRebSounds;
import com.mojang.logging.LogUtils;

import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

import org.slf4j.Logger;

// The value here should match an entry in the META-INF/mods.toml file
@Mod("legendaryreb")
public class LegendaryRebMod
{
    // Define mod id in a common place for everything to reference
    public static final String MODID = "legendaryreb";
    // Directly reference a slf4j logger
    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Each deferred register must be attached to the mod event bus here, during construction, or
     * its entries are never registered.
     */
    public LegendaryRebMod()
    {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Register the ITEMS
        LegendaryRebItems.ITEMS.register(modEventBus);

        // Register the CREATIVE_MODE_TABS
        LegendaryRebCreativeTabs.CREATIVE_MODE_TABS.register(modEventBus);

        // Register the DATA_KEYS
        LegendaryRebDataKeys.DATA_KEYS.register(modEventBus);

        // Register the PARTICLES
        LegendaryRebParticles.PARTICLES.register(modEventBus);

        // Register the SOUNDS
        LegendaryRebSounds.SOUNDS.register(modEventBus);

        // Register the ENTITIES
        LegendaryRebEntities.ENTITIES.register(modEventBus);

        //Register the ENCHANTMENT
        LegendaryRebEnchantments.ENCHANTMENTS.register(modEventBus);
    }
    /**
     * Next id for addNetworkMessage. Ids follow call order from 0, so messages must be added in
     * the same order on client and server.
     */
    private static int messageID = 0;
    private static final String PROTOCOL_VERSION = "1";
    /**
     * Client and server accept each other only when both report version "1". Changing
     * PROTOCOL_VERSION makes builds with different values refuse each other.
     */
    public static final SimpleChannel PACKET_HANDLER = NetworkRegistry.newSimpleChannel(new ResourceLocation(MODID, MODID), () -> PROTOCOL_VERSION, s -> PROTOCOL_VERSION.equals(s), s -> PROTOCOL_VERSION.equals(s));


    public static <T> void addNetworkMessage(Class<T> messageType, BiConsumer<T, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, T> decoder, BiConsumer<T, Supplier<NetworkEvent.Context>> messageConsumer) {
        PACKET_HANDLER.registerMessage(messageID, messageType, encoder, decoder, messageConsumer);
        // Incremented after use, so the first message gets id 0 and the second gets 1.
        messageID++;
    }
}
