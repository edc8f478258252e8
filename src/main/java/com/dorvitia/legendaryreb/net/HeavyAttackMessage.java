/*
 * Carries a key press from client to server as two ints, type then pressed milliseconds. buffer
 * writes them and the FriendlyByteBuf constructor reads them back in the same order. handler
 * queues pressAction on the receiving side's main thread through enqueueWork and marks the packet
 * handled at once. registerMessage hands all three to LegendaryRebMod.addNetworkMessage during
 * common setup.
 */
package com.dorvitia.legendaryreb.net;

import com.dorvitia.legendaryreb.LegendaryRebMod;
import com.dorvitia.legendaryreb.event.HeavyAttackEvent;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

/**
 * Sent by the heavy-attack key: the key type and how long it was pressed. The server runs
 * pressAction for the sender.
 */
@Mod.EventBusSubscriber(modid = "legendaryreb", bus = Mod.EventBusSubscriber.Bus.MOD)
public class HeavyAttackMessage {
    int type, pressedms;

    public HeavyAttackMessage(int type, int pressedms) {
        this.type = type;
        this.pressedms = pressedms;
    }

    /**
     * Reads must follow the order buffer writes; swapping them would turn the press length into
     * the type.
     */
    public HeavyAttackMessage(FriendlyByteBuf buffer) {
        this.type = buffer.readInt();
        this.pressedms = buffer.readInt();
    }

    public static void buffer(HeavyAttackMessage message, FriendlyByteBuf buffer) {
        buffer.writeInt(message.type);
        buffer.writeInt(message.pressedms);
    }

    public static void handler(HeavyAttackMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // The sender is looked up inside the queued task, and pressAction returns early when it is
        // null, so a packet with no sending player does nothing.
        context.enqueueWork(() -> pressAction(context.getSender(), message.type, message.pressedms));
        context.setPacketHandled(true);
    }

    /**
     * Type 0 is the heavy attack; HeavyAttack itself acts only for a server player.
     */
    public static void pressAction(Player entity, int type, int pressedms) {
        if (entity == null)
            return;
        // Any type other than 0 is ignored, and pressedms is never used in any case.
        if (type == 0) {
            HeavyAttackEvent.HeavyAttack(entity);
        }
    }

    @SubscribeEvent
    public static void registerMessage(FMLCommonSetupEvent event) {
        LegendaryRebMod.addNetworkMessage(HeavyAttackMessage.class, HeavyAttackMessage::buffer, HeavyAttackMessage::new, HeavyAttackMessage::handler);
    }
}
