// Stand-in for Forge 47 (host): only what this mod calls.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

import java.util.function.Supplier;

public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(NetworkDirection.PLAY_TO_CLIENT);

    private final NetworkDirection direction;

    private PacketDistributor(NetworkDirection direction) { this.direction = direction; }

    /**
     * Reads the supplier now, while Forge's player target reads it only when the packet is sent.
     */
    public PacketTarget with(Supplier<T> input) { return new PacketTarget(this, input.get()); }

    public static final class PacketTarget {
        private final PacketDistributor<?> distributor;
        private final Object arg;

        PacketTarget(PacketDistributor<?> distributor, Object arg) {
            this.distributor = distributor;
            this.arg = arg;
        }

        public PacketDistributor<?> getDistributor() { return distributor; }
        public Object getArg() { return arg; }
    }
}
