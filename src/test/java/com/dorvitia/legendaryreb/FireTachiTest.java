/*
 * Drives the Fire Tachi katana through one shared server player and its PlayerPatch. Before each
 * test, fresh() returns the player, keys, held item, health and stamina to a fixed start and
 * equips the Fire Tachi. Helpers such as draw(), zombie(), sword() and flames() build the
 * situations that the assertions check. State is read through anim(), through data() on the
 * passive skill's data manager and through fa() on the player_fire_attack field, and time passes
 * only through tick(). Because the player and level are static and shared, each test depends on
 * fresh() undoing the one before it.
 */
package com.dorvitia.legendaryreb;

import static com.dorvitia.legendaryreb.animation.LegendaryRebAnimations.*;
import static com.dorvitia.legendaryreb.skill.LegendaryRebDataKeys.*;
import static org.junit.jupiter.api.Assertions.*;
import static standin.StandInGame.*;

import com.dorvitia.legendaryreb.entity.*;
import com.dorvitia.legendaryreb.item.LegendaryRebItems;
import com.dorvitia.legendaryreb.net.LegendaryRebModVariables;
import com.dorvitia.legendaryreb.particle.LegendaryRebParticles;
import com.dorvitia.legendaryreb.skill.LegendaryRebSkills;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.*;
import reascer.wom.gameasset.WOMAnimations;
import standin.*;
import yesman.epicfight.api.animation.property.AnimationProperty;
import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.gameasset.Animations;
import yesman.epicfight.skill.*;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

class FireTachiTest {
	static PlayerPatch<?> sp;
	static Player p;
	static Skill innate, passive;
	/**
	 * Compared by identity with anim(); the loops below treat it as meaning that no animation is
	 * playing.
	 */
	static final Object EMPTY = Animations.EMPTY_ANIMATION;

	@BeforeAll
	static void start() {
		load();
		p = serverPlayer;
		sp = EpicFightCapabilities.getEntityPatch(p, PlayerPatch.class);
		innate = LegendaryRebSkills.FireTachiInnate;
		passive = LegendaryRebSkills.FireTachiPassive;
	}

	@BeforeEach
	void fresh() {
		// Other entities are passed to m_146870_, keys are released and the hand emptied, so
		// nothing from the previous test carries over.
		serverLevel.entities().forEach(e -> { if (e != p) e.m_146870_(); });
		release("key.forward");
		release("key.back");
		hold(ItemStack.f_41583_);
		// Ticks at least once and then until the animation is EMPTY, at most 400 times, so an
		// animation left by an earlier test cannot hang the setup.
		for (int i = 0; i < 400 && (i == 0 || anim() != EMPTY); i++) tick();
		// The values below are set only after the animation has ended, so a finishing animation
		// cannot change them again.
		place(p, 0.5);
		p.m_20331_(false);
		p.f_19802_ = 0;
		p.m_21153_(20);
		sp.setStamina(15);
		hold(new ItemStack(LegendaryRebItems.FIRE_TACHI.get()));
		tick();
	}

	static void place(Entity e, double z) {
		// x is fixed at 0.5 and y at 0; only z differs between callers.
		e.m_146884_(new Vec3(0.5, 0, z));
		e.m_20256_(Vec3.f_82478_);
	}

	static Object anim() { return sp.getAnimator().getPlayerFor(null).getAnimation(); }
	/**
	 * Always reads the passive skill's data manager, even for keys the innate sets.
	 */
	static <T> T data(SkillDataKey<T> k) { return sp.getSkill(passive).getDataManager().getDataValue(k); }
	/**
	 * A negative argument only reads; 0 or more first writes that value and then returns it.
	 */
	static int fa(int set) {
		var v = p.getCapability(LegendaryRebModVariables.PLAYER_VARIABLES_CAPABILITY).orElse(null);
		if (set >= 0) v.player_fire_attack = set;
		return v.player_fire_attack;
	}
	/**
	 * FireFakeSword entities in the level whose m_213877_() is false.
	 */
	static List<FireFakeSword> swords() { return serverLevel.entities().stream().filter(e -> e instanceof FireFakeSword && !e.m_213877_()).map(e -> (FireFakeSword) e).toList(); }
	/**
	 * Amount 5, as the drop from 20 to 15 in passiveCancelsHurt shows; false means the hit was
	 * refused.
	 */
	static boolean hurt(String type) { return p.m_6469_(p.m_269291_().m_269298_(DamageTypes.key(type)), 5); }

	static Zombie zombie(double z, float health) {
		Zombie e = new Zombie(serverLevel);
		e.m_21051_(Attributes.f_22276_).m_22100_(health);
		e.m_21153_(health);
		place(e, z);
		serverLevel.m_7967_(e);
		return e;
	}

	/**
	 * Holding use and executing the innate starts FIRE_OUT_DRAW and sets FireChange. The method
	 * then ticks until EMPTY and releases use, leaving the blade drawn for the step that follows.
	 */
	static void draw() {
		useItem();
		execute(innate);
		assertEquals(FIRE_OUT_DRAW, anim());
		assertTrue(data(FireChange.get()));
		while (anim() != EMPTY) tick();
		releaseUse();
		tick();
	}

	static long flames() {
		// Cleared first, so the count covers only the single tick that follows.
		serverLevel.particles.clear();
		tick();
		return serverLevel.particles.stream().filter(r -> r.type().m_6012_() == LegendaryRebParticles.FireTachiFlame.get()).count();
	}

	@Test
	void j9StyleFollowsTheSheath() {
		var cap = EpicFightHost.getItemCapability(p.m_21205_());
		assertEquals(List.of("SHEATH", innate, passive), List.of(cap.getStyle(sp).toString(), sp.getSkillContainerFor(0).getSkill(), sp.getSkillContainerFor(1).getSkill()));
		draw();
		assertFalse(data(FireSheath.get()));
		assertEquals(List.of("COMMON", innate), List.of(cap.getStyle(sp).toString(), sp.getSkillContainerFor(0).getSkill()));
	}

	@Test
	void j10PassiveFactorsAndFlames() {
		Zombie z = zombie(3, 1000);
		// 16 flame particles per tick while sheathed; after draw() the count is 20.
		assertEquals(16, flames());
		// Sheathed, two 1.3 factors apply (1.3 × 1.3 = 1.69); once drawn, only one remains.
		assertEquals(1.3F * 1.3F, sp.getAttackSpeed(null), 1e-4);
		hit(z);
		// A 20-damage hit scaled by 0.7 takes 14 off 1000.
		assertEquals(1000 - 20 * 0.7F, z.m_21223_(), 1e-3);
		assertEquals(40, z.m_20094_());
		draw();
		assertEquals(20, flames());
		assertEquals(1.3F, sp.getAttackSpeed(null), 1e-4);
		// Health and f_19802_ are reset, so the second hit starts from the same state as the
		// first.
		z.m_21153_(1000);
		z.f_19802_ = 0;
		hit(z);
		// Drawn, the same hit takes 34 plus 11, 45 in all.
		assertEquals(1000 - 34 - 11, z.m_21223_(), 1e-3);
	}

	@Test
	void passiveCancelsHurt() {
		// Fire and explosion damage are refused at the resting counter, and generic damage while
		// the counter is 8.
		assertFalse(hurt("in_fire") || hurt("explosion"));
		fa(8);
		assertFalse(hurt("generic"));
		fa(10);
		useItem();
		execute(innate);
		tick();
		p.m_20331_(false);
		// While the innate's animation plays, generic damage is refused and health stays at 20.
		assertFalse(hurt("generic"));
		assertEquals(20, p.m_21223_());
		while (anim() != EMPTY) tick();
		p.m_20331_(false);
		// Once the animation has ended, the 5 points land: 20 becomes 15.
		assertTrue(hurt("generic"));
		assertEquals(15, p.m_21223_());
	}

	@Test
	void j11SequenceOfNine() {
		draw();
		zombie(6.5, 1000);
		// Stone two blocks tall stands in the dash path; after one tick the player is 2.3 further
		// along z and both blocks are air.
		BlockPos a = new BlockPos(0, 0, 1), b = new BlockPos(0, 1, 1);
		serverLevel.fill(a, b, Blocks.STONE.m_49966_());
		execute(innate);
		// The counter is set to 0 as soon as the innate runs, before any tick.
		assertEquals(0, fa(-1));
		tick();
		assertEquals(0.5 + 2.3, p.m_20189_(), 0.01);
		assertTrue(serverLevel.m_8055_(a).m_60795_() && serverLevel.m_8055_(b).m_60795_());
		List<Object> played = new ArrayList<>();
		// Records each new animation while the counter is below 10, collapsing repeats so the list
		// gives the order; 400 ticks bound the loop.
		for (int i = 0; i < 400 && fa(-1) < 10; i++, tick())
			if (anim() != EMPTY && (played.isEmpty() || played.get(played.size() - 1) != anim())) played.add(anim());
		assertEquals(List.of(FIRE_DASH, FIRE_AUTO_1, FIRE_AUTO_2, FIRE_AUTO_3, FIRE_AUTO_4, FIRE_AUTO_5, FIRE_AUTO_6, FIRE_AUTO_7, FIRE_AIR_SLASH), played);
		// Every phase of FIRE_AUTO_3 must carry a max-strikes modifier.
		for (var phase : ((AttackAnimation) FIRE_AUTO_3).phases) assertTrue(phase.getProperty(AnimationProperty.AttackPhaseProperty.MAX_STRIKES_MODIFIER).isPresent());
		assertEquals(10, fa(-1));
	}

	@Test
	void j12InnateBranches() {
		execute(innate);
		// Sheathed with no direction key, the innate spawns exactly one sword with attackdam 19.
		assertEquals(List.of(19F), swords().stream().map(s -> s.attackdam).toList());
		fresh();
		press("key.back");
		execute(innate);
		// After 40 ticks no sword from the back-key branch remains.
		tick(40);
		assertTrue(swords().isEmpty());
		press("key.forward");
		execute(innate);
		// Nineteen swords spawn at once, each with damage 7, lifetime -6 and height 14.52.
		assertEquals(19, swords().size());
		assertTrue(swords().stream().allMatch(s -> s.attackdam == 7 && s.lifetime == -6 && Math.abs(s.m_20186_() - 14.52) < 1e-6));
		fresh();
		press("key.forward");
		execute(innate);
		Set<FireFakeSword> seen = new HashSet<>();
		// Swords appear and vanish over time, so the set gathers every one seen in 40 ticks: 11
		// distinct, each with damage 9.
		for (int i = 0; i < 40; i++, tick()) seen.addAll(swords());
		assertEquals(11, seen.size());
		assertTrue(seen.stream().allMatch(s -> s.attackdam == 9));
	}

	@Test
	void innateBlocked() {
		fa(9);
		execute(innate);
		useItem();
		execute(innate);
		// At counter 9 the innate starts nothing: no animation and no swords.
		assertEquals(EMPTY, anim());
		assertTrue(swords().isEmpty());
		fa(10);
		execute(innate);
		execute(innate);
		// Two executes in a row still leave FIRE_OUT_DRAW playing.
		assertEquals(FIRE_OUT_DRAW, anim());
		// While KATANA_SHEATHE or FIRE_FINAL_ATTACK plays, the innate does not start the sequence,
		// so the counter stays 10.
		for (var a : List.of(WOMAnimations.KATANA_SHEATHE, FIRE_FINAL_ATTACK)) {
			sp.playAnimationSynchronized(a, 0);
			releaseUse();
			execute(innate);
			assertEquals(10, fa(-1));
		}
	}

	@Test
	void j13FinalAttack() {
		draw();
		Zombie z = zombie(30, 1000);
		useItem();
		execute(innate);
		// Drawn and using, the innate starts the final attack and empties stamina to 0.
		assertEquals(List.of(FIRE_FINAL_ATTACK, 0F), List.of(anim(), sp.getStamina()));
		// Seeded with 0, so only changes of FireText are recorded.
		List<Integer> text = new ArrayList<>(List.of(0));
		Set<String> hud = new HashSet<>();
		// FireText is read from the local player's patch, so the check covers what reached the
		// client.
		PlayerPatch<?> lp = EpicFightCapabilities.getEntityPatch(localPlayer, PlayerPatch.class);
		for (int i = 0; i < 400 && anim() == FIRE_FINAL_ATTACK; i++) {
			// At tick 60 the zombie must have moved from z 30 to within 1.5 of (0.5, 1, 12.5).
			if (i == 60) {
				assertEquals(0, z.m_20182_().m_82546_(new Vec3(0.5, 1, 12.5)).m_82553_(), 1.5);
				hit(z);
				z.m_21153_(1000);
			}
			tick();
			int t = lp.getSkill(innate).getDataManager().getDataValue(FireText.get());
			if (t != text.get(text.size() - 1)) text.add(t);
			renderFrame().texts.forEach(f -> hud.add(f.text()));
		}
		// FireText steps through 1, 2 and 3 and returns to 0, and the HUD shows exactly the three
		// lines.
		assertEquals(List.of(0, 1, 2, 3, 0), text);
		assertEquals(Set.of("Flames, rise!", "Burn everything!", "Final Flame!"), hud);
		// After the reset to 1000 at tick 60, the rest of the attack leaves the zombie at 10.
		assertEquals(10, z.m_21223_(), 1e-3);
		assertEquals(List.of(WOMAnimations.KATANA_SHEATHE, true), List.of(anim(), data(FireChanged.get())));
		basicAttack();
		// A basic attack after the final attack sheathes the blade and clears FireChange.
		assertEquals(List.of(true, false), List.of(data(FireSheath.get()), data(FireChange.get())));
		// Another user's sheathe keeps its own speed and its effect
		var zp = EpicFightCapabilities.getEntityPatch(z, LivingEntityPatch.class);
		z.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 100));
		zp.playAnimationSynchronized(WOMAnimations.KATANA_SHEATHE, 0);
		// For a user other than the player, the speed modifier returns the 1 it was given.
		assertEquals(1F, WOMAnimations.KATANA_SHEATHE.getProperty(AnimationProperty.StaticAnimationProperty.PLAY_SPEED_MODIFIER).get().modify(WOMAnimations.KATANA_SHEATHE, zp, 1F, 0, 0));
		tick(2);
		assertNotNull(z.m_21124_(MobEffects.f_19591_));
	}

	/**
	 * A type-1 sword at x 0.5 with the given speed and lifetime, with p passed to m_5602_.
	 */
	static FireFakeSword sword(double y, double z, Vec3 speed, int life) {
		FireFakeSword s = new FireFakeSword((EntityType) LegendaryRebEntities.FIREFAKESWORD.get(), serverLevel);
		s.type = 1;
		s.lifetime = life;
		s.speed = speed;
		s.m_146884_(new Vec3(0.5, y, z));
		s.m_5602_(p);
		serverLevel.m_7967_(s);
		return s;
	}

	@Test
	void j14FireSword() {
		Zombie z = zombie(8, 20);
		FireFakeSword s = sword(1, 1, new Vec3(0, 0, 1), -2);
		s.attackdam = 19;
		tick(2);
		// For the first 2 ticks the sword stays at z 1.
		assertEquals(1, s.m_20189_(), 1e-6);
		tick(4);
		// Over the next 4 ticks it moves 1, 1, 1 and 1.5, from z 1 to 5.5.
		assertEquals(1 + 1 + 1 + 1 + 1.5, s.m_20189_(), 1e-6);
		tick();
		assertTrue(s.m_213877_());
		// One tick later the sword is gone and the zombie's 20 health is down to 1 from attackdam
		// 19, with 2 entries in m_21220_().
		assertEquals(1, z.m_21223_(), 1e-3);
		assertEquals(2, z.m_21220_().size());
		sword(1, 1.5, new Vec3(0, -1, 0), 0);
		tick(3);
		// A sword falling onto its owner leaves the player at 20 health and is gone within 3
		// ticks.
		assertEquals(20, p.m_21223_());
		assertTrue(swords().isEmpty());
		var still = Vec3.f_82478_;
		FireFakeSword old = sword(5, 5, still, 600), far = sword(5, 71, still, 0), untyped = sword(5, 5, still, 0), fine = sword(5, 5, still, 0);
		untyped.type = -1;
		tick();
		// Lifetime 600, z 71 and type -1 each remove their sword within one tick; the plain one
		// stays.
		assertEquals(List.of(true, true, true, false), List.of(old.m_213877_(), far.m_213877_(), untyped.m_213877_(), fine.m_213877_()));
	}

	/** Blade then sheath: L or R hand. */
	static String drawn() {
		// One hand letter per drawn item, blade first; "RL" means the blade is on the right and
		// the sheath on the left.
		return renderFrame().items.stream().filter(i -> i.holder() == localPlayer && i.pass() == ClientHost.Pass.ENTITY)
				.map(i -> i.context().name().substring(13, 14)).reduce("", String::concat);
	}

	@Test
	void j15DrawingAndFlames() {
		// Sheathed, both pieces are on the left; using moves both to the right, and after the draw
		// animation the sheath goes back to the left.
		assertEquals("LL", drawn());
		useItem();
		tick();
		assertEquals("RR", drawn());
		execute(innate);
		releaseUse();
		tick();
		assertEquals("RR", drawn());
		while (anim() != EMPTY) tick();
		assertEquals("RL", drawn());
		FireFakeSword s = sword(5, 5, new Vec3(0, 0, 0.1), 0);
		tick();
		var flames = renderFrame().quadsWithTexture(new ResourceLocation("legendaryreb", "firetachi_flame"));
		var q = flames.get(0);
		// The rendered flame colour must match the options to within one 8-bit step, 1/255.
		assertArrayEquals(new float[] {s.options.getR(), s.options.getG(), s.options.getB()}, new float[] {q.r(), q.g(), q.b()}, 1 / 255F + 1e-4F);
		// The quad is 2 × 0.2 × 1.5 = 0.6 wide.
		assertEquals(2 * 0.2 * 1.5, q.vertices().get(1).x() - q.vertices().get(0).x(), 1e-4);
	}
}
