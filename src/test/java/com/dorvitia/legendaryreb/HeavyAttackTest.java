/*
 * Exercises the heavy-attack key and what it sets off on the Legendary Sword: the packet, the
 * enchantments taken and given back, the slam's damage and block destruction, the awakened model
 * and the glow glint. reset() puts the shared server player back at the origin at full health,
 * with layFloor(32), the break-block game rule on and no heavy attack playing. The level and
 * player carry over between tests, so each one depends on that reset. Time passes only through
 * tick(), and finish() waits out LegendaryHeavyAttack.
 */
package com.dorvitia.legendaryreb;

import static org.junit.jupiter.api.Assertions.*;
import static standin.StandInGame.*;

import com.dorvitia.legendaryreb.animation.LegendaryRebAnimations;
import com.dorvitia.legendaryreb.enchantment.LegendaryRebEnchantments;
import com.dorvitia.legendaryreb.event.HeavyAttackEvent;
import com.dorvitia.legendaryreb.gamerule.LegendaryRebGamerules;
import com.dorvitia.legendaryreb.item.LegendaryRebItems;
import com.dorvitia.legendaryreb.render.GlowEnchManager;
import java.util.List;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.ClientHost;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

/** J4, J5, J6, J8: heavy-attack key, slam, enchantments back, destruction bands, awakened sword, glint. */
class HeavyAttackTest {
    static final String KEY = "key.test.heavy_attack";

    @BeforeAll
    static void start() { load(); }

    @BeforeEach
    void reset() {
        release(KEY);
        hold(ItemStack.f_41583_);
        finish();
        serverLevel.layFloor(32);
        rule(true);
        serverPlayer.m_6034_(0, 0, 0);
        serverPlayer.m_20334_(0, 0, 0);
        serverPlayer.m_146922_(serverPlayer.f_20883_ = 0);
        serverPlayer.m_21153_(20);
    }

    /**
     * Stops as soon as the animation ends; 400 ticks bound it, so a stuck animation cannot hang a
     * test.
     */
    static void finish() { for (int i = 0; i < 400 && attacking(); i++) tick(); }

    static boolean attacking() {
        return EpicFightCapabilities.getEntityPatch(serverPlayer, LivingEntityPatch.class).getAnimator()
                .getPlayerFor(null).getAnimation() == LegendaryRebAnimations.LegendaryHeavyAttack;
    }

    static void rule(boolean on) {
        serverLevel.m_46469_().m_46170_(LegendaryRebGamerules.doLegendaryAttackBreakBlock).m_46246_(on, server);
    }

    static ItemStack sword(int heavy) {
        ItemStack s = new ItemStack(LegendaryRebItems.Legendary_Sword.get());
        // Level 0 or less leaves the sword with no enchantment, which is the case where the key
        // does nothing.
        if (heavy > 0) s.m_41663_(LegendaryRebEnchantments.HEAVY_ATTACK.get(), heavy);
        return s;
    }

    /**
     * Press and release both happen before any tick.
     */
    static void slam(ItemStack s) {
        hold(s);
        press(KEY);
        release(KEY);
    }

    static boolean air(int x, int y, int z) { return serverLevel.m_8055_(new BlockPos(x, y, z)).m_60795_(); }

    static Zombie zombie(double x, double z, double health) {
        Zombie e = new Zombie(serverLevel);
        e.m_21051_(Attributes.f_22276_).m_22100_(health);
        e.m_21153_((float) health);
        e.m_6034_(x, 0, z);
        serverLevel.m_7967_(e);
        return e;
    }

    static long drops() { return serverLevel.entities().stream().filter(e -> e instanceof ItemEntity).count(); }

    @Test
    void keyStripsEnchantmentsAndPlaysTheGlowingHeavyAttackOnce() {
        List<Object> sent = LegendaryRebMod.PACKET_HANDLER.sent;
        int before = sent.size();
        hold(sword(1));
        press(KEY);
        press(KEY);
        tick();
        press(KEY);
        // Three presses, two before a tick and one after, add exactly one packet.
        assertEquals(before + 1, sent.size());
        ItemStack held = serverPlayer.m_21205_();
        // As the attack starts, the enchantments are gone and the glow colour is 0xF6FF00; once it
        // finishes, the colour is -1.
        assertFalse(held.m_41793_());
        assertTrue(attacking());
        assertEquals(0xF6FF00, GlowEnchManager.getGlowColor(held));
        finish();
        assertEquals(-1, GlowEnchManager.getGlowColor(serverPlayer.m_21205_()));
    }

    @Test
    void slamOfTwoEnchantmentsHurtsInFrontBreaksItsSphereAndShieldsThePlayer() {
        var player = serverPlayer;
        // Facing 90, the front lies toward negative x, so the zombie at -15.5 is hit and the one
        // at 11.5 is not.
        player.m_146922_(player.f_20883_ = 90);
        ItemStack s = sword(2);
        s.m_41663_(Enchantments.SWIFT_SNEAK, 1);
        Zombie front = zombie(-15.5, 0, 100), back = zombie(11.5, 0, 100);
        long drops = drops();
        slam(s);
        for (int i = 0; i < 200 && front.m_21223_() == 100; i++) tick();
        // (3 levels x 5 + 21 attack) x 2 = 72; radius ceil((1 - 20/72) x 17) = 13 round (-2, -1, 0)
        assertEquals(100 - 72, front.m_21223_());
        assertEquals(100, back.m_21223_());
        // Centre (-2, -1, 0) with radius 13 reaches x -15 and 11 and z 13, and goes down to y -3;
        // each block one step beyond stays solid.
        assertTrue(air(-15, -1, 0) && air(11, -1, 0) && air(-2, -1, 13) && air(-2, -3, 0));
        assertFalse(air(-16, -1, 0) || air(12, -1, 0) || air(-2, -1, 14) || air(-2, -4, 0));
        assertTrue(drops() > drops);
        // 70 counts, one per tick
        tick(69);
        // Still inside the window, the hit is refused; the next tick ends it and the same hit
        // lands.
        assertFalse(player.m_6469_(player.m_269291_().m_269425_(), 1));
        tick();
        assertTrue(player.m_6469_(player.m_269291_().m_269425_(), 1));
    }

    @Test
    void unenchantedSwordOrEmptyHandChangesNothing() {
        // Neither a plain sword nor an empty hand starts the attack, and the held stack gains no
        // tag.
        for (ItemStack s : List.of(sword(0), ItemStack.f_41583_)) {
            slam(s);
            tick();
            assertFalse(attacking());
            assertFalse(serverPlayer.m_21205_().m_41782_());
        }
    }

    @Test
    void magicalItemGetsEnchantmentsBackInAChestAndAsADroppedItem() {
        // Three slams strip levels 1, 3 and 2, and the swords then go to a chest, to the ground at
        // (-20, -20) and to x 150.
        ItemStack a = sword(1), b = sword(3), c = sword(2);
        slam(a);
        slam(b);
        slam(c);
        hold(ItemStack.f_41583_);
        BlockPos at = new BlockPos(20, 0, 20);
        serverLevel.m_46597_(at, Blocks.CHEST.m_49966_());
        ChestBlockEntity chest = (ChestBlockEntity) serverLevel.m_7702_(at);
        chest.m_6836_(0, a);
        ItemEntity dropped = new ItemEntity(serverLevel, -20, 0, -20, b);
        serverLevel.m_7967_(dropped);
        ItemEntity far = new ItemEntity(serverLevel, 150, 0, 0, c);
        serverLevel.m_7967_(far);
        // 600 counts, one per tick
        tick(600);
        // At tick 600 nothing has come back; tick 601 restores level 1 in the chest and 3 on the
        // ground.
        assertFalse(chest.m_8020_(0).m_41793_() || dropped.m_32055_().m_41793_());
        tick();
        assertEquals(1, chest.m_8020_(0).getEnchantmentLevel(LegendaryRebEnchantments.HEAVY_ATTACK.get()));
        assertEquals(3, dropped.m_32055_().getEnchantmentLevel(LegendaryRebEnchantments.HEAVY_ATTACK.get()));
        // Out of reach the enchantments wait, and come back once the item is near a player
        assertFalse(far.m_32055_().m_41793_());
        // At x 50 one tick is enough to bring back level 2.
        far.m_6034_(50, 0, 0);
        tick();
        assertEquals(2, far.m_32055_().getEnchantmentLevel(LegendaryRebEnchantments.HEAVY_ATTACK.get()));
        far.m_146870_();
        // Once restored, the chest's item no longer has the trackHeavyAttack key.
        assertFalse(chest.m_8020_(0).m_41783_().m_128441_("trackHeavyAttack"));
        serverLevel.m_46597_(at, Blocks.f_50016_.m_49966_());
        dropped.m_146870_();
    }

    @Test
    void sphericalDestructionDropsRemovesOrOnlyBroadcastsByRadius() {
        var level = serverLevel;
        var messages = server.m_6846_().messages;
        Vec3 centre = new Vec3(0, -1, 0);
        long drops = drops();
        HeavyAttackEvent.SphericalDestruction(centre, level, 2);
        // Radius 2 clears as far as z 2 but not z 3, and drops items.
        assertTrue(air(0, -1, 2) && !air(0, -1, 3) && drops() > drops);
        drops = drops();
        HeavyAttackEvent.SphericalDestruction(centre, level, 50);
        // Radius 50 clears the floor from corner to corner down to y -3 but not y -4, and drops
        // nothing.
        assertTrue(air(32, -1, 32) && air(-32, -3, 32) && !air(0, -4, 0));
        assertEquals(drops, drops());
        level.layFloor(32);
        int said = messages.size();
        // Radius 100 breaks nothing and only sends the red event.legendaryreb.break message.
        HeavyAttackEvent.SphericalDestruction(centre, level, 100);
        assertFalse(air(0, -1, 0));
        assertEquals(List.of(Component.m_237115_("event.legendaryreb.break").m_130940_(ChatFormatting.RED)), messages.subList(said, messages.size()));
    }

    @Test
    void noDestructionWithTheGameRuleOff() {
        rule(false);
        int said = server.m_6846_().messages.size();
        // With the rule off, none of the three radii breaks a block or sends a message.
        for (int r : new int[] {2, 50, 100}) HeavyAttackEvent.SphericalDestruction(new Vec3(0, -1, 0), serverLevel, r);
        assertFalse(air(0, -1, 0) || air(30, -1, 0));
        assertEquals(said, server.m_6846_().messages.size());
    }

    static ItemStack drawn() {
        return renderFrame().items.stream().filter(i -> i.holder() == localPlayer
                && i.context() == ItemDisplayContext.THIRD_PERSON_RIGHT_HAND).findFirst().orElseThrow().stack();
    }

    @Test
    void legendarySwordIsDrawnAwakenedOnlyWhileTheHeavyAttackPlays() {
        hold(sword(1));
        tick();
        assertEquals(LegendaryRebItems.Legendary_Sword.get(), drawn().m_41720_());
        slam(serverPlayer.m_21205_());
        tick();
        // One tick after the slam the held sword is drawn as LGDS_Wake_Up, and one tick after
        // finish() it is the Legendary Sword again.
        assertEquals(LegendaryRebItems.LGDS_Wake_Up.get(), drawn().m_41720_());
        finish();
        tick();
        assertEquals(LegendaryRebItems.Legendary_Sword.get(), drawn().m_41720_());
    }

    static List<ClientHost.Quad> glints(ItemStack framed) {
        // Glint quads from a frame that also shows the given stack in an item frame.
        return ClientHost.renderFrame(0, List.of(framed)).quadsWithTexture(new net.minecraft.resources.ResourceLocation("legendaryreb", "textures/misc/glow_glint.png"));
    }

    @Test
    void glowingStackGetsOneGlintInItsColourHeldFramedAndInHand() {
        ItemStack s = sword(0);
        GlowEnchManager.setGlow(s, 0x8A2BE2);
        Zombie holder = zombie(0, 30, 20);
        holder.m_21008_(InteractionHand.MAIN_HAND, s.m_41777_());
        hold(s);
        tick();
        List<ClientHost.Quad> quads = glints(s);
        holder.m_146870_();
        // Four glints in all, sorted by pass: two entity passes (player and zombie), one hand and
        // one item frame.
        assertEquals(List.of(ClientHost.Pass.ENTITY, ClientHost.Pass.ENTITY, ClientHost.Pass.HAND, ClientHost.Pass.ITEM_FRAME),
                quads.stream().map(ClientHost.Quad::pass).sorted().toList());
        assertTrue(quads.stream().anyMatch(q -> q.holder() == holder));
        // 0x8A2BE2 split into channels over 255, with alpha 1.
        for (ClientHost.Quad q : quads) assertArrayEquals(new float[] {0x8A / 255F, 0x2B / 255F, 0xE2 / 255F, 1}, new float[] {q.r(), q.g(), q.b(), q.a()}, 1e-6F);
    }

    @Test
    void glintOnlyWhileTheGlowColourIsZeroOrMore() {
        ItemStack s = sword(0);
        // Without a glow there is no glint, and no tag is created.
        assertEquals(List.of(), glints(s));
        assertNull(s.m_41783_());
        GlowEnchManager.setGlow(s, 0);
        // Colour 0 still counts and gives a black glint.
        assertEquals(List.of(0F, 0F, 0F), glints(s).stream().flatMap(q -> java.util.stream.Stream.of(q.r(), q.g(), q.b())).toList());
        // 0xFF8A2BE2 has its top bit set, so as an int it is negative and no glint is drawn.
        GlowEnchManager.setGlow(s, 0xFF8A2BE2);
        assertEquals(List.of(), glints(s));
    }
}
