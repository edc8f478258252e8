/*
 * Gives every Player a PlayerVariables capability holding the Fire Tachi counter and a list of
 * trail points, and copies it to the owning client by packet. The capability type and the sync
 * message are registered on the mod bus. Attachment happens on the Forge bus as each entity is
 * created, and each PlayerVariablesProvider owns one PlayerVariables behind a single LazyOptional.
 * Server code changes the fields and then calls syncPlayerVariables, which sends a
 * PlayerVariablesSyncMessage; the client handler then overwrites its player's copy field by field.
 */
package com.dorvitia.legendaryreb.net;

import com.dorvitia.legendaryreb.LegendaryRebMod;

import java.util.ArrayList;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Direction;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

import org.jetbrains.annotations.Nullable;

/**
 * Per-player variables of the Fire Tachi sequence, kept in a capability on every player and
 * synced from the server to that player's client.
 */
@Mod.EventBusSubscriber(modid = "legendaryreb", bus = Mod.EventBusSubscriber.Bus.MOD)
public class LegendaryRebModVariables {
    /**
     * Resolved from the token, and registered by registerCapabilities; getCapability compares
     * against this instance with ==, so lookups must use this exact constant.
     */
    public static final Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY = CapabilityManager.get(new CapabilityToken<PlayerVariables>() {});

    @SubscribeEvent
    public static void registerMessage(FMLCommonSetupEvent event) {
        // The sync message shares the mod's packet channel with HeavyAttackMessage and is added
        // during common setup, before any player can be synced.
        LegendaryRebMod.addNetworkMessage(PlayerVariablesSyncMessage.class, PlayerVariablesSyncMessage::buffer, PlayerVariablesSyncMessage::new, PlayerVariablesSyncMessage::handler);
    }

    @SubscribeEvent
    public static void registerCapabilities(RegisterCapabilitiesEvent event) {
        event.register(PlayerVariables.class);
    }

    /**
     * Forge bus: gives every player, on either side, its own PlayerVariables.
     */
    @Mod.EventBusSubscriber(modid = "legendaryreb", bus = Mod.EventBusSubscriber.Bus.FORGE)
    public static class PlayerVariablesProvider implements ICapabilityProvider {
        @SubscribeEvent
        public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
            // Non-player entities get no provider here, so looking up the capability on them finds
            // nothing from this class.
            if (event.getObject() instanceof Player)
                event.addCapability(new ResourceLocation("legendaryreb", "player_variables"), new PlayerVariablesProvider());
        }

        private final PlayerVariables playerVariables = new PlayerVariables();
        /**
         * Built once per provider, so every getCapability call returns the same wrapper around the
         * same PlayerVariables.
         */
        private final LazyOptional<PlayerVariables> instance = LazyOptional.of(() -> playerVariables);

        @Override
        public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
            // Any other capability gets an empty optional, and the side argument is ignored.
            return cap == PLAYER_VARIABLES_CAPABILITY ? instance.cast() : LazyOptional.empty();
        }
    }

    public static class PlayerVariables {
        /**
         * 10 is the resting value; 0 to 9 count through the Fire Tachi sequence.
         */
        public int player_fire_attack = 10;
        /**
         * Sent in full on every sync as a count followed by three doubles per point, so each point
         * adds 24 bytes to the packet.
         */
        public ArrayList<Vec3> player_last_trail = new ArrayList<>();

        /**
         * On the server, sends both values to that player's client, where they replace the
         * client's copy. Does nothing for other entities.
         */
        public void syncPlayerVariables(Entity entity) {
            // On a client-side player the instanceof check fails and nothing is sent, so changes
            // made there stay local.
            if (entity instanceof ServerPlayer serverPlayer)
                LegendaryRebMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new PlayerVariablesSyncMessage(this));
        }
    }

    public static class PlayerVariablesSyncMessage {
        /**
         * On the sending side this is the PlayerVariables passed in, not a copy.
         */
        public final PlayerVariables data;

        public PlayerVariablesSyncMessage(PlayerVariables data) {
            this.data = data;
        }

        public PlayerVariablesSyncMessage(FriendlyByteBuf buffer) {
            this.data = new PlayerVariables();
            this.data.player_fire_attack = buffer.readInt();
            // The count comes from the wire, and the loop reads exactly that many triples; for
            // example, a count of 2 means six doubles follow.
            int size = buffer.readInt();
            for (int i = 0; i < size; i++) {
                this.data.player_last_trail.add(new Vec3(buffer.readDouble(), buffer.readDouble(), buffer.readDouble()));
            }
        }

        public static void buffer(PlayerVariablesSyncMessage message, FriendlyByteBuf buffer) {
            buffer.writeInt(message.data.player_fire_attack);
            buffer.writeInt(message.data.player_last_trail.size());
            for (Vec3 vec3 : message.data.player_last_trail) {
                // Written in the order in which the reader passes them to new Vec3.
                buffer.writeDouble(vec3.f_82479_);
                buffer.writeDouble(vec3.f_82480_);
                buffer.writeDouble(vec3.f_82481_);
            }
        }

        public static void handler(PlayerVariablesSyncMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
            NetworkEvent.Context context = contextSupplier.get();
            context.enqueueWork(() -> {
                // When this player is null, the values are dropped rather than kept for later.
                Player player = Minecraft.m_91087_().f_91074_;
                if (player != null) {
                    player.getCapability(PLAYER_VARIABLES_CAPABILITY, null).ifPresent(variables -> {
                        variables.player_fire_attack = message.data.player_fire_attack;
                        // A fresh list, so the client's copy does not share the decoded message's
                        // list.
                        variables.player_last_trail = new ArrayList<>(message.data.player_last_trail);
                    });
                }
            });
            context.setPacketHandled(true);
        }
    }
}
