package com.dorvitia.legendaryreb;

import static org.junit.jupiter.api.Assertions.*;
import static standin.StandInGame.*;

import com.dorvitia.legendaryreb.animation.LegendaryRebAnimations;
import com.dorvitia.legendaryreb.item.LegendaryRebItems;
import com.dorvitia.legendaryreb.skill.LegendaryRebDataKeys;
import com.dorvitia.legendaryreb.skill.LegendaryRebSkills;
import com.dorvitia.legendaryreb.sound.LegendaryRebSounds;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import java.util.List;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.ClientHost;
import standin.EpicFightHost;
import standin.StandInGame;
import yesman.epicfight.api.animation.AnimationPlayer;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillDataKey;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

/** J16 awakening (legendary_sword), J17 the heavy attack skill, J18 the lightning flash (lightning_katana). */
class LegendaryLightningTest {
    static ServerPlayer pl;
    static ServerLevel lv;
    static Skill LI, LF, HA;

    @BeforeAll
    static void load() {
        StandInGame.load();
        pl = serverPlayer;
        lv = serverLevel;
        LI = LegendaryRebSkills.LegendaryInnate;
        LF = LegendaryRebSkills.LightningFlash;
        HA = LegendaryRebSkills.HeavyAttack;
    }

    static ServerPlayerPatch sp() { return (ServerPlayerPatch) EpicFightHost.patch(pl); }
    static AnimationPlayer anim() { return sp().getAnimator().getPlayerFor(null); }
    static <T> T data(Skill s, RegistryObject<SkillDataKey<T>> key) { return sp().getSkill(s).getDataManager().getDataValue(key.get()); }
    static int wk() { return data(LI, LegendaryRebDataKeys.LgdsWkTick); }
    static int food() { return pl.m_36324_().m_38702_(); }

    static void wield(RegistryObject<Item> item) {
        hold(new ItemStack(item.get()));
        tick();
    }

    /**
     * The zombie gets 500 for f_22276_ and as its health, so one hit cannot kill it and the damage
     * reads whole as 500 minus what remains. It stays in the level, where the aiming test finds it
     * as the last hurt target.
     */
    static float damageDealt() {
        Zombie z = new Zombie(lv);
        z.m_21051_(Attributes.f_22276_).m_22100_(500);
        z.m_21153_(500);
        z.m_6034_(3, 0, 0);
        lv.m_7967_(z);
        hit(z);
        return 500 - z.m_21223_();
    }

    @BeforeEach
    void reset() {
        hold(ItemStack.f_41583_);
        for (int i = 0; i < 300 && (i < 2 || sp().getEntityState().inaction()); i++) tick();
        for (Player p : new Player[]{pl, localPlayer}) { p.m_6034_(0, 0, 0); p.m_20334_(0, 0, 0); }
        pl.m_21335_(null);
        sp().setStamina(15);
        pl.m_36324_().m_38705_(20);
        pl.m_150110_().f_35937_ = false;
        lv.sounds.clear();
        lv.particles.clear();
    }

    @Test
    void awakeningClearsHarmShowsSecondsAndCutsAlongTheBlade() {
        wield(LegendaryRebItems.Legendary_Sword);
        pl.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 200));
        pl.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 200));
        execute(LI);
        // Awakening starts the counter at 340 and costs 10 stamina, taking it from 15 to 5. It
        // clears the first effect but keeps the second.
        assertEquals(340, wk());
        assertEquals(5, sp().getStamina());
        assertNull(pl.m_21124_(MobEffects.f_19610_));
        assertNotNull(pl.m_21124_(MobEffects.f_19596_));
        // The HUD shows the remaining whole seconds: 340 ticks at 20 per second is 17.
        assertEquals(List.of("17"), renderFrame().texts.stream().map(ClientHost.GuiText::text).toList());
        BlockPos ahead = new BlockPos(-1, 0, 2);
        lv.m_46597_(ahead, Blocks.STONE.m_49966_());
        tick();
        // A tick alone leaves the stone ahead in place; a basic attack then clears it within two
        // ticks.
        assertFalse(lv.m_8055_(ahead).m_60795_());
        basicAttack();
        tick(2);
        assertTrue(lv.m_8055_(ahead).m_60795_());
    }

    @Test
    void awakeningMultipliesDamageAndAttackSpeed() {
        wield(LegendaryRebItems.Legendary_Sword);
        float plain = damageDealt(), speed = sp().getAttackSpeed(InteractionHand.MAIN_HAND);
        execute(LI);
        // Compared with a plain hit on a like zombie, damage is multiplied by 2.7 and attack speed
        // by 1.3.
        assertEquals(plain * 2.7F, damageDealt(), 1e-3);
        assertEquals(speed * 1.3F, sp().getAttackSpeed(InteractionHand.MAIN_HAND), 1e-4);
    }

    @Test
    void awakeningCostsPerBasicAttackAndEvery25Ticks() {
        wield(LegendaryRebItems.Legendary_Sword);
        basicAttack();
        assertEquals(20, food());
        assertEquals(15, sp().getStamina());
        execute(LI);
        // Executing while the attack is still in action does not start the awakening, so the loop
        // waits for the action to end before trying again.
        assertEquals(-1, wk());
        while (sp().getEntityState().inaction()) tick();
        execute(LI);
        // Stamina is topped back to 15 after the start's cost, so the next checks show only the
        // attack's charge of 2 food and 2 stamina.
        sp().setStamina(15);
        basicAttack();
        assertEquals(18, food());
        assertEquals(13, sp().getStamina());
        // The counter reads 325, a multiple of 25, at the 15th tick after 340. Nothing is charged
        // at 14 ticks; at the 15th, food falls from 18 to 16 and stamina from 13 to 8.5.
        tick(14);
        assertEquals(18, food());
        tick();
        assertEquals(325, wk());
        assertEquals(16, food());
        assertEquals(8.5F, sp().getStamina(), 1e-4);
    }

    @Test
    void awakeningEndsWhenStaminaOrFoodRunsOut() {
        wield(LegendaryRebItems.Legendary_Sword);
        execute(LI);
        // With no stamina, the counter reads 0 after one tick and -1 after the next, and the
        // seconds text leaves the HUD.
        sp().setStamina(0);
        tick();
        assertEquals(0, wk());
        tick();
        assertEquals(-1, wk());
        assertTrue(renderFrame().texts.isEmpty());
        sp().setStamina(15);
        execute(LI);
        // With food at 0 the awakening also ends within three ticks.
        pl.m_36324_().m_38705_(0);
        tick(3);
        assertEquals(-1, wk());
    }

    @Test
    void awakeningIsUsableAgainOnlyInItsLastTicksAndWhenPaid() {
        wield(LegendaryRebItems.Legendary_Sword);
        // 9 stamina is below the start's cost of 10, so nothing starts; with f_35937_ on it starts
        // unpaid and stamina stays at 9.
        sp().setStamina(9);
        execute(LI);
        assertEquals(-1, wk());
        pl.m_150110_().f_35937_ = true;
        execute(LI);
        assertEquals(340, wk());
        assertEquals(9, sp().getStamina());
        pl.m_150110_().f_35937_ = false;
        // Counts the awakening down to 5, topping up stamina and food each tick so it cannot end
        // early.
        for (int i = 0; i < 400 && wk() > 5; i++) { sp().setStamina(15); pl.m_36324_().m_38705_(20); tick(); }
        execute(LI);
        // At 5 a second execute is refused; one tick later, at 4, it restarts at 340.
        assertEquals(5, wk());
        assertEquals(15, sp().getStamina());
        tick();
        execute(LI);
        assertEquals(340, wk());
    }

    @Test
    void heavyAttackSkillPlaysWithWakeSoundAndParticles() {
        learn(HA);
        execute(HA);
        assertSame(LegendaryRebAnimations.LegendaryHeavyAttack, anim().getAnimation());
        // The skill costs 6 stamina, taking it from 15 to 9, and its first particle entry is 400
        // particles at height 2.0.
        assertEquals(9, sp().getStamina());
        assertEquals(LegendaryRebSounds.Legendary_Wake.get(), lv.sounds.get(0).sound());
        var p = lv.particles.get(0);
        assertEquals(ParticleTypes.f_123767_, p.type());
        assertEquals(400, p.count());
        assertEquals(2.0, p.y(), 1e-9);
    }

    @Test
    void heavyAttackSkillUnpaidRunsOnlyInCreative() {
        learn(HA);
        // 5 stamina is below the cost of 6, so neither the animation nor any sound plays until
        // f_35937_ is set, which lets the skill run without spending.
        sp().setStamina(5);
        execute(HA);
        assertNotSame(LegendaryRebAnimations.LegendaryHeavyAttack, anim().getAnimation());
        assertTrue(lv.sounds.isEmpty());
        pl.m_150110_().f_35937_ = true;
        execute(HA);
        assertSame(LegendaryRebAnimations.LegendaryHeavyAttack, anim().getAnimation());
        assertEquals(5, sp().getStamina());
    }

    @Test
    void lightningFlashDashesAlongTheLookAndOpensTheWindow() {
        wield(LegendaryRebItems.LIGHTNING_KATANA);
        execute(LF);
        assertSame(LegendaryRebAnimations.LIGHTNING_FLASH, anim().getAnimation());
        for (int i = 0; i < 99 && anim().getElapsedTime() < 0.5F; i++) tick();
        // Once elapsed time passes 0.5, FlashSpeed3 is 1.5 and the next tick moves the player by
        // that much, read through m_20189_; no icon is drawn yet.
        assertEquals(1.5F, data(LF, LegendaryRebDataKeys.FlashSpeed3));
        assertTrue(renderFrame().textures.isEmpty());
        double z = pl.m_20189_();
        tick();
        assertEquals(1.5, pl.m_20189_() - z, 1e-6);
        // By 0.7 the dash speed is back to 0 and FlashTime opens at 20, with the icon drawn 75
        // wide.
        for (int i = 0; i < 99 && anim().getElapsedTime() < 0.7F; i++) tick();
        assertEquals(0F, data(LF, LegendaryRebDataKeys.FlashSpeed3));
        assertEquals(20, data(LF, LegendaryRebDataKeys.FlashTime));
        var icon = renderFrame().textures.get(0);
        assertEquals("legendaryreb:textures/gui/skills/lightning_flash.png", icon.texture().toString());
        assertEquals(75, icon.width());
    }

    @Test
    void lightningFlashAimsAtTheLastHurtTarget() {
        wield(LegendaryRebItems.LIGHTNING_KATANA);
        damageDealt();
        execute(LF);
        for (int i = 0; i < 99 && anim().getElapsedTime() < 0.5F; i++) tick();
        // FlashSpeed1 and FlashSpeed2 hold the first two components of want. That is the aim
        // toward the zombie raised by half the height difference, normalised and scaled to 1.5;
        // FlashSpeed3 stays 0.
        Zombie z = (Zombie) pl.m_21214_();
        Vec3 want = z.m_20182_().m_82520_(0, (z.m_20206_() - pl.m_20206_()) * 0.5, 0).m_82546_(pl.m_20182_()).m_82541_().m_82490_(1.5);
        assertEquals(3, z.m_20185_());
        assertEquals(want.f_82479_, data(LF, LegendaryRebDataKeys.FlashSpeed1), 1e-6);
        assertEquals(want.f_82480_, data(LF, LegendaryRebDataKeys.FlashSpeed2), 1e-6);
        assertEquals(0F, data(LF, LegendaryRebDataKeys.FlashSpeed3), 1e-6);
    }

    @Test
    void lightningFlashFollowsUpOnlyInsideTheWindow() {
        wield(LegendaryRebItems.LIGHTNING_KATANA);
        execute(LF);
        // Ten ticks in, FlashTime is still 0, so a second execute leaves the animation's elapsed
        // time untouched.
        tick(10);
        float before = anim().getElapsedTime();
        execute(LF);
        assertEquals(before, anim().getElapsedTime());
        // Once FlashTime opens, the follow-up jumps the animation to 0.49, sets FlashTime back to
        // 0 and FlashTime1 to 8, and the icon is drawn 89 wide.
        for (int i = 0; i < 99 && data(LF, LegendaryRebDataKeys.FlashTime) == 0; i++) tick();
        execute(LF);
        assertEquals(0.49F, anim().getElapsedTime(), 1e-6);
        assertEquals(0, data(LF, LegendaryRebDataKeys.FlashTime));
        assertEquals(8, data(LF, LegendaryRebDataKeys.FlashTime1));
        assertEquals(89, renderFrame().textures.get(0).width());
    }
}
