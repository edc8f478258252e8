// Stand-in for Forge 47 (host): only what this mod calls.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import standin.StandInGame;

import java.util.*;
import java.util.function.*;

public class SimpleChannel {
    private record Registration<M>(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                                   Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}

    private final ResourceLocation name;
    private final Supplier<String> version;
    private final Predicate<String> clientAccepted, serverAccepted;
    private final Map<Class<?>, Registration<?>> byType = new LinkedHashMap<>();
    private final Map<Integer, Registration<?>> byId = new HashMap<>();
    public final List<Object> sent = new ArrayList<>();

    public SimpleChannel(ResourceLocation name, Supplier<String> version, Predicate<String> clientAccepted, Predicate<String> serverAccepted) {
        this.name = name;
        this.version = version;
        this.clientAccepted = clientAccepted;
        this.serverAccepted = serverAccepted;
    }

    public ResourceLocation getName() { return name; }

    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        if (byId.containsKey(id)) throw new IllegalArgumentException("Duplicate message id " + id + " on channel " + name);
        Registration<M> r = new Registration<>(id, type, encoder, decoder, handler);
        byType.put(type, r);
        byId.put(id, r);
    }

    public List<String> messages() {
        List<String> out = new ArrayList<>();
        byType.values().forEach(r -> out.add(name + " #" + r.id() + " " + r.type().getName()));
        return out;
    }

    public <M> void sendToServer(M message) {
        deliver(message, NetworkDirection.PLAY_TO_SERVER, StandInGame.serverPlayer);
    }

    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        // Packets aimed at any player but StandInGame.serverPlayer are dropped silently, where
        // Forge sends to any player.
        if (target.getDistributor() == PacketDistributor.PLAYER && target.getArg() != StandInGame.serverPlayer) return;
        deliver(message, NetworkDirection.PLAY_TO_CLIENT, null);
    }

    /**
     * Nothing crosses a network: the message is encoded, decoded and handled at once on this
     * thread, whereas Forge sends the packet to the other side.
     */
    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, NetworkDirection direction, ServerPlayer sender) {
        // Versions are checked on every message here; Forge checks them once, when the connection
        // is made.
        String v = version.get();
        if (!clientAccepted.test(v) || !serverAccepted.test(v))
            throw new IllegalStateException("Channel " + name + ": version " + v + " refused");
        Registration<M> r = (Registration<M>) byType.get(message.getClass());
        if (r == null) throw new IllegalArgumentException("Unregistered message " + message.getClass().getName() + " on channel " + name);
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        r.encoder().accept(message, buf);
        M decoded = r.decoder().apply(buf);
        sent.add(decoded);
        NetworkEvent.Context ctx = new NetworkEvent.Context(direction, sender);
        r.handler().accept(decoded, () -> ctx);
    }
}
