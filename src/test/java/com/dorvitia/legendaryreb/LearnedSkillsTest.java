package com.dorvitia.legendaryreb;

import static org.junit.jupiter.api.Assertions.*;

import com.dorvitia.legendaryreb.item.LegendaryRebItems;
import com.dorvitia.legendaryreb.skill.LegendaryRebDataKeys;
import com.dorvitia.legendaryreb.skill.LegendaryRebSkills;
import java.util.List;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.LargeFireball;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.EpicFightHost;
import standin.StandInGame;
import yesman.epicfight.gameasset.EpicFightSounds;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

/** J19-J23 and J7: learned skills, the test sword's passive, fire charge and TNT. */
class LearnedSkillsTest {
    static ServerPlayer sp;
    static LocalPlayer lp;
    static PlayerPatch<?> patch;
    static ServerLevel sl;

    @BeforeAll
    static void load() {
        StandInGame.load();
        sp = StandInGame.serverPlayer;
        lp = StandInGame.localPlayer;
        patch = (PlayerPatch<?>) EpicFightHost.patch(sp);
        sl = StandInGame.serverLevel;
    }

    static Vec3 step(float yRot, String... keys) {
        StandInGame.learn(LegendaryRebSkills.Step);
        StandInGame.hold(ItemStack.f_41583_);
        lp.m_6034_(0, 0, 0);
        lp.m_20256_(Vec3.f_82478_);
        lp.m_146922_(yRot);
        StandInGame.tick();
        // Keys are pressed only around execute and released before the ticks that follow, so the
        // push depends on the keys seen when Step runs, not on keys still held while it is
        // applied.
        for (String k : keys) StandInGame.press(k);
        StandInGame.execute(LegendaryRebSkills.Step);
        for (String k : keys) StandInGame.release(k);
        // The server's container may update first, as an integrated server's thread can
        patch.getSkill(LegendaryRebSkills.Step).update();
        StandInGame.tick();
        return lp.m_20182_();
    }

    @Test
    void stepPushesOnceAlongTheKeys() {
        // These are cleared first because the assertions read only the first sound and the first
        // particle recorded after the step.
        sl.sounds.clear();
        sl.particles.clear();
        Vec3 at = step(0, "key.forward", "key.left", "key.jump");
        // (1, 0.7, 1) scaled to length 6
        assertEquals(6 / Math.sqrt(2.49), at.f_82479_, 1e-6);
        assertTrue(at.f_82480_ > 0.5);
        assertEquals(6 / Math.sqrt(2.49), at.f_82481_, 1e-6);
        assertEquals(SoundEvents.f_11705_, sl.sounds.get(0).sound());
        // Each particle is reduced to its type, its count and its height above the server player's
        // m_20186_ value, and only the first one recorded is compared.
        assertEquals(List.of(ParticleTypes.f_123796_, 20, 0.5), sl.particles.stream()
                .map(p -> List.of(p.type(), p.count(), p.y() - sp.m_20186_())).findFirst().orElseThrow());
        StandInGame.tick();
        // The further change read through m_20185_ must stay below the step's own first component
        // of about 3.802, so the push is not repeated on the next tick.
        assertTrue(lp.m_20185_() - at.f_82479_ < at.f_82479_);
    }

    @Test
    void stepWithoutKeysOrWithOppositeKeysFollowsTheLook() {
        // At yaw 90 with no keys, the whole length of 6 goes to the first component as -6. With
        // forward against back and left against right all held, the keys cancel, giving the same
        // result as no keys and 0 in the third component.
        assertEquals(-6, step(90).f_82479_, 1e-6);
        Vec3 at = step(90, "key.forward", "key.back", "key.left", "key.right");
        assertEquals(-6, at.f_82479_, 1e-6);
        assertEquals(0, at.f_82481_, 1e-6);
        lp.m_146922_(0);
    }

    static boolean hurt(DamageSource source) {
        // m_21153_(20) and a zeroed f_19802_ before each attempt keep one hit from affecting the
        // next. The return is m_6469_'s result for 4 damage, so false means the hit did not land.
        sp.m_21153_(20);
        sp.f_19802_ = 0;
        return sp.m_6469_(source, 4);
    }

    static Zombie zombie() {
        Zombie z = new Zombie(sl);
        sl.m_7967_(z);
        return z;
    }

    @Test
    void attackGuardBlocksAHitDuringAnAttack() {
        StandInGame.learn(LegendaryRebSkills.AttackGuard);
        StandInGame.hold(new ItemStack(LegendaryRebItems.TEST_SWORD.get()));
        StandInGame.tick(20);
        Zombie z = zombie();
        DamageSource mob = sp.m_269291_().m_269079_(DamageTypes.key("mob_attack"), z, z);
        // Outside an attack the guard does not act, so this first mob hit lands.
        assertTrue(hurt(mob));
        StandInGame.basicAttack();
        StandInGame.tick();
        patch.setStamina(10);
        sl.sounds.clear();
        // During the attack a mob hit is blocked: health stays at 20, stamina drops from 10 to 9,
        // and CLASH is the first sound.
        assertFalse(hurt(mob));
        assertEquals(20, sp.m_21223_());
        assertEquals(9, patch.getStamina());
        assertEquals(EpicFightSounds.CLASH.get(), sl.sounds.get(0).sound());
        // These two other kinds of damage are not blocked, even during the attack.
        assertTrue(hurt(sp.m_269291_().m_269425_()));
        assertTrue(hurt(sp.m_269291_().m_269453_(z, z)));
        // With 0.5 stamina, less than the 1 a block spends, the same mob hit lands.
        patch.setStamina(0.5F);
        assertTrue(hurt(mob));
        z.m_146870_();
    }

    @Test
    void fastRecoveryFeedsEvery12UpdatesAndCapsStamina() {
        StandInGame.learn(LegendaryRebSkills.FastRecovery);
        sp.m_36324_().m_38705_(10);
        int food = sp.m_36324_().m_38702_(), n = 0;
        while (sp.m_36324_().m_38702_() == food && n++ < 12) StandInGame.tick();
        assertEquals(food + 1, sp.m_36324_().m_38702_());
        patch.setStamina(5);
        // Eleven more ticks give no food, while stamina rises from 5 to 7.2, which is 0.2 for each
        // of the 11 ticks; the twelfth tick brings the next gain.
        StandInGame.tick(11);
        assertEquals(food + 1, sp.m_36324_().m_38702_());
        assertEquals(7.2F, patch.getStamina(), 1e-4);
        StandInGame.tick();
        assertEquals(food + 2, sp.m_36324_().m_38702_());
        // Starting 0.1 below the maximum, one tick must end exactly at the maximum, so the gain is
        // capped rather than overshooting.
        patch.setStamina(patch.getMaxStamina() - 0.1F);
        StandInGame.tick();
        assertEquals(patch.getMaxStamina(), patch.getStamina());
    }

    /**
     * Health is set and a tick run before the hit, so FightStronger works from the new health.
     * Damage is read as 20 minus the zombie's m_21223_ value, and the returned text is the first
     * rendered string ending in %.
     */
    static String fightAt(float health, float damage, float speed) {
        StandInGame.learn(LegendaryRebSkills.FightStronger);
        StandInGame.hold(ItemStack.f_41583_);
        sp.m_21153_(health);
        StandInGame.tick();
        Zombie z = zombie();
        StandInGame.hit(z);
        z.m_146870_();
        assertEquals(damage, 20 - z.m_21223_(), 1e-4);
        assertEquals(4 + speed, patch.getAttackSpeed(InteractionHand.MAIN_HAND), 1e-4);
        return StandInGame.renderFrame().texts.stream().filter(t -> t.text().endsWith("%")).findFirst().orElseThrow().text();
    }

    @Test
    void fightStrongerGrowsWithMissingHealth() {
        assertEquals("50.0%", fightAt(10, 4, 0.85F));
    }

    @Test
    void fightStrongerFactorsAtFullAndLowHealth() {
        // The three cases fit damage 1 + 6f and extra speed 1.7f, where f is the missing fraction:
        // f = 0 gives 1 and 0, f = 0.5 gives 4 and 0.85, and f = 0.75 gives 5.5 and 1.275.
        assertEquals("0.0%", fightAt(20, 1, 0));
        assertEquals("75.0%", fightAt(5, 5.5F, 1.275F));
        sp.m_21153_(20);
    }

    /**
     * Reads TestLength from the server patch and then the client patch, so each assertion also
     * checks that the two sides agree.
     */
    static List<Float> lengths() {
        return List.of(sp, lp).stream().map(p -> ((PlayerPatch<?>) EpicFightHost.patch(p)).getSkill(LegendaryRebSkills.TestPassive)
                .getDataManager().getDataValue(LegendaryRebDataKeys.TestLength.get())).toList();
    }

    /**
     * Holding nothing for a tick before the sword makes each test start with a newly held sword
     * rather than one an earlier test left.
     */
    static void freshTestSword() {
        StandInGame.hold(ItemStack.f_41583_);
        StandInGame.tick();
        StandInGame.hold(new ItemStack(LegendaryRebItems.TEST_SWORD.get()));
        StandInGame.tick(20);
    }

    /**
     * The list is cleared first, so the count covers only the particles of that type from this one
     * tick.
     */
    static long particles(Level level, Object type) {
        level.particles.clear();
        StandInGame.tick();
        return level.particles.stream().filter(p -> p.type() == type).count();
    }

    @Test
    void testPassiveLengthensOnUseAndTrailsTheTool() {
        freshTestSword();
        // One use raises TestLength from 1.0 to 1.1 on both sides.
        StandInGame.useItem();
        assertEquals(List.of(1.1F, 1.1F), lengths());
        assertEquals(14, particles(StandInGame.clientLevel, ParticleTypes.f_123762_));
        StandInGame.basicAttack();
        StandInGame.tick(4);
        assertEquals(26, particles(StandInGame.clientLevel, ParticleTypes.f_123744_));
    }

    @Test
    void testLengthShrinksWhileSneakingButNotBelowItsDefault() {
        freshTestSword();
        StandInGame.useItem();
        StandInGame.press("key.sneak");
        StandInGame.tick();
        assertTrue(sp.m_6144_() && lp.m_6144_());
        StandInGame.useItem();
        // While sneaking, one use brings the length back to 1.0, and a second leaves it at 1.0,
        // the floor.
        assertEquals(List.of(1.0F, 1.0F), lengths());
        StandInGame.useItem();
        assertEquals(List.of(1.0F, 1.0F), lengths());
        StandInGame.release("key.sneak");
        StandInGame.tick();
    }

    /**
     * Holds three of item with f_35937_ set to instabuild, uses it once and returns the first
     * entity of the given type that was not in the box before, or null. The flag is reset before
     * the assertions, so a failing check cannot leave it set.
     */
    static Entity use(Item item, boolean instabuild, Class<? extends Entity> type) {
        sp.m_150110_().f_35937_ = instabuild;
        StandInGame.hold(new ItemStack(item, 3));
        sp.awardedStats.clear();
        sl.sounds.clear();
        AABB all = new AABB(-64, -64, -64, 64, 64, 64);
        List<? extends Entity> before = sl.m_6443_(type, all, e -> true);
        StandInGame.useItem();
        sp.m_150110_().f_35937_ = false;
        assertEquals(instabuild ? 3 : 2, sp.m_21205_().m_41613_());
        assertEquals(instabuild ? 3 : 2, lp.m_21205_().m_41613_());
        return sl.m_6443_(type, all, e -> !before.contains(e)).stream().findFirst().orElse(null);
    }

    @Test
    void fireChargeAndTntAreThrownFromTheEyes() {
        LargeFireball ball = (LargeFireball) use(Items.f_42613_, false, LargeFireball.class);
        Vec3 ahead = sp.m_146892_().m_82549_(new Vec3(0, 0, 1));
        assertEquals(ahead, ball.m_20182_());
        assertEquals(0, ball.m_20184_().m_82546_(new Vec3(0, 0, 2)).m_82553_(), 1e-9);
        assertEquals(2, ball.f_37197_);
        assertEquals(SoundEvents.f_11705_, sl.sounds.get(0).sound());
        assertEquals(List.of(Stats.f_12982_.m_12902_(Items.f_42613_)), sp.awardedStats);
        ball.m_146870_();
        PrimedTnt tnt = (PrimedTnt) use(Items.f_41996_, false, PrimedTnt.class);
        assertEquals(ahead, tnt.m_20182_());
        assertEquals(0, tnt.m_20184_().m_82546_(new Vec3(0, 0, 2)).m_82553_(), 1e-9);
        assertEquals(SoundEvents.f_12512_, sl.sounds.get(0).sound());
        sl.explosions.clear();
        // 49 ticks pass without an explosion and the 50th produces one sourced from this TNT, so
        // the fuse is checked to the tick.
        StandInGame.tick(49);
        assertTrue(sl.explosions.isEmpty());
        StandInGame.tick();
        assertEquals(tnt, sl.explosions.get(0).source());
    }

    @Test
    void instantBuildersKeepTheStackAndOtherItemsDoNothing() {
        // With the flag on, TNT and a fire charge still spawn their entities, since a null result
        // would fail on m_146870_, while Items.f_42415_ spawns nothing.
        use(Items.f_41996_, true, PrimedTnt.class).m_146870_();
        use(Items.f_42613_, true, LargeFireball.class).m_146870_();
        assertNull(use(Items.f_42415_, true, Entity.class));
        // Stats and sounds were cleared inside the last use call, so these checks cover only the
        // item that does nothing.
        assertTrue(sp.awardedStats.isEmpty());
        assertTrue(sl.sounds.isEmpty());
    }
}
