/*
 * Checks that what the mod sends between sides arrives intact. Flame particle options are written
 * to a buffer and read back through their own type's deserializer, and player variables are synced
 * from the server player to the client one.
 */
package com.dorvitia.legendaryreb;

import static org.junit.jupiter.api.Assertions.*;

import com.dorvitia.legendaryreb.net.LegendaryRebModVariables;
import com.dorvitia.legendaryreb.particle.FireTachiFlameParticleOptions;
import com.dorvitia.legendaryreb.particle.LegendaryRebParticles;
import io.netty.buffer.Unpooled;
import java.util.List;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.StandInGame;

/** The mod's own messages and particle options: what crosses the network arrives intact. */
class NetworkTest {
    @BeforeAll
    static void load() {
        StandInGame.load();
    }

    private static LegendaryRebModVariables.PlayerVariables variables(Player player) {
        return player.getCapability(LegendaryRebModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
    }

    @Test
    void flameOptionsCrossTheNetworkIntact() {
        FireTachiFlameParticleOptions sent = new FireTachiFlameParticleOptions(0.45F, 1F, 0.5F, 0.25F);
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        sent.m_7711_(buffer);
        FireTachiFlameParticleOptions got = sent.m_6012_().m_123743_().m_6507_(LegendaryRebParticles.FireTachiFlame.get(), buffer);
        assertEquals(List.of(0.45F, 1F, 0.5F, 0.25F), List.of(got.getSize(), got.getR(), got.getG(), got.getB()));
        // No bytes left over means the reader consumes exactly what m_7711_ wrote.
        assertEquals(0, buffer.readableBytes());
    }

    @Test
    void syncCarriesTheFireAttackAndTrailToTheClient() {
        // The client starts at 10, so this relies on no earlier test having synced a different
        // value.
        assertEquals(10, variables(StandInGame.localPlayer).player_fire_attack);
        LegendaryRebModVariables.PlayerVariables server = variables(StandInGame.serverPlayer);
        server.player_fire_attack = 3;
        server.player_last_trail.add(new Vec3(1, 2, 3));
        server.syncPlayerVariables(StandInGame.serverPlayer);
        LegendaryRebModVariables.PlayerVariables client = variables(StandInGame.localPlayer);
        // The two are distinct objects, so matching values can only come from the sync, not from
        // sharing one instance.
        assertNotSame(server, client);
        assertEquals(3, client.player_fire_attack);
        assertEquals(List.of(new Vec3(1, 2, 3)), client.player_last_trail);
    }
}
