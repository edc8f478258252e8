/*
 * Weapon innate skill that spawns flying FireFakeSword entities and plays fire finishing
 * animations. The client packs an act code derived from movement input into the execute packet.
 * The server reads that code only when the FireTachiPassive FireSheath flag is set, and uses it to
 * choose a single shot, a rain of swords, or a timed volley started by writing FireSword.
 * updateContainer counts that FireSword value down each update, firing on every third step, and
 * keeps consumption and resource at zero. drawOnGui draws a centered, scaled message chosen by
 * FireText.
 */
package com.dorvitia.legendaryreb.skill;

import com.dorvitia.legendaryreb.animation.LegendaryRebAnimations;
import com.dorvitia.legendaryreb.entity.FireFakeSword;
import com.dorvitia.legendaryreb.entity.LegendaryRebEntities;
import com.dorvitia.legendaryreb.net.LegendaryRebModVariables;
import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.Input;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import reascer.wom.gameasset.WOMAnimations;

import yesman.epicfight.api.animation.types.DynamicAnimation;
import yesman.epicfight.api.animation.types.EntityState;
import yesman.epicfight.client.gui.BattleModeGui;
import yesman.epicfight.client.world.capabilites.entitypatch.player.LocalPlayerPatch;
import yesman.epicfight.network.client.CPExecuteSkill;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.SkillDataManager;
import yesman.epicfight.skill.weaponinnate.WeaponInnateSkill;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

public class FireTachiInnateSkill extends WeaponInnateSkill {
    /**
     * Text colors indexed by the FireText value in drawOnGui; entry 0 is never drawn because a
     * FireText of zero skips drawing.
     */
    int[] color = {0xFFFFFF, 0xFFB385, 0xFF8C47, 0xFF5F00};
    public FireTachiInnateSkill(Builder<? extends Skill> builder) {
        super(builder);
    }

    @Override
    public void onInitiate(SkillContainer container) {
        // Consumption is set to zero on the server and pushed to the client; updateContainer
        // repeats this on each update.
        if (!container.getExecuter().isLogicalClient()) {
            this.setConsumption(container, 0.0F);
            this.setConsumptionSynchronize((ServerPlayerPatch) container.getExecuter(), 0.0F);
        }
        container.setResource(0.0F);
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public Object getExecutionPacket(LocalPlayerPatch executer, FriendlyByteBuf args) {
        LocalPlayer player = executer.getOriginal();
        Input input = player.f_108618_;
        // pulse is 0.3 plus the enchantment bonus, clamped to [0, 1], and is passed to the input
        // update before its flags are read.
        float pulse = Mth.m_14036_(0.3F + EnchantmentHelper.m_220302_(player), 0.0F, 1.0F);
        input.m_214106_(false, pulse);
        // act adds -1 for f_108568_ and +2 for f_108569_: neither flag gives 0, only the first
        // gives -1, only the second gives 2, and both give 1. The server acts on 0, -1 and 1 only.
        int act = 0;
        act += input.f_108568_ ? -1 : 0;
        act += input.f_108569_ ? 2 : 0;

        CPExecuteSkill packet = new CPExecuteSkill(executer.getSkill(this).getSlotId());
        packet.getBuffer().writeInt(act);
        return packet;
    }

    @Override
    public void executeOnServer(ServerPlayerPatch executer, FriendlyByteBuf args) {
        // The branch runs if the stamina consume succeeds or if m_7500_ holds on the player;
        // super.executeOnServer runs in every case.
        if (executer.consumeForSkill(this, Resource.STAMINA, this.consumption) || executer.getOriginal().m_7500_()) {
            ServerPlayer entity = executer.getOriginal();
            // With FireSheath set on the passive skill, a player for whom m_6117_ holds draws out
            // with FIRE_OUT_DRAW and clears the flag; otherwise the act code from the packet picks
            // the attack.
            if (executer.getSkill(LegendaryRebSkills.FireTachiPassive).getDataManager().getDataValue(LegendaryRebDataKeys.FireSheath.get())) {
                if (entity.m_6117_()) {
                    entity.m_20331_(true);
                    executer.getSkill(LegendaryRebSkills.FireTachiPassive).getDataManager().setDataSync(LegendaryRebDataKeys.FireSheath.get(), false, entity);
                    executer.playAnimationSynchronized(LegendaryRebAnimations.FIRE_OUT_DRAW, -0.4F);
                } else {
                    // The int is read only here, so the buffer is consumed once and only in this
                    // branch.
                    int act = args.readInt();
                    if (act == 0) {
                        // act 0 fires one sword from just below eye height along the look
                        // direction, with lifetime 0 and damage 19.
                        FireFakeSwordShoot(new Vec3(entity.m_20185_(), entity.m_20188_() - 0.1, entity.m_20189_()), entity.m_20154_(), entity, entity.m_9236_(), 0, 19.0F);
                    } else if (act == -1) {
                        // act -1 starts the volley by setting this skill's FireSword counter to
                        // 34, which updateContainer counts down.
                        executer.getSkill(LegendaryRebSkills.FireTachiInnate).getDataManager().setDataSync(LegendaryRebDataKeys.FireSword.get(), 34, entity);
                    } else if (act == 1) {
                        Vec3 pos = new Vec3(entity.m_20185_(), entity.m_20188_() - 0.1, entity.m_20189_());
                        // Aim returns a vector from pos; adding 13 up and then pos back yields an
                        // absolute point 13 blocks above the target's middle, or above a spot 13
                        // ahead along the look when there is no target.
                        Vec3 location = Aim(entity, pos, pos, 13.0).m_82520_(0.0, 13.0, 0.0).m_82549_(pos);
                        Random random = new Random();
                        for (int i = 0; i < 19; i++) {
                            // Each of the 19 swords starts up to 6 blocks off in x and z and flies
                            // with a small pull toward the center point (0.3 after normalizing)
                            // plus -1 vertical, so they fall in toward that point.
                            Vec3 loc = location.m_82520_(random.nextFloat(-6.0F, 6.0F), 0.0, random.nextFloat(-6.0F, 6.0F));
                            Vec3 speed = location.m_82546_(loc).m_82541_().m_82490_(0.3).m_82520_(0.0, -1.0, 0.0);
                            FireFakeSwordShoot(loc, speed, entity, entity.m_9236_(), -6, 7.0F);
                        }
                    }
                }
            } else {
                // Without FireSheath, a player for whom m_6117_ holds plays FIRE_FINAL_ATTACK and
                // loses all stamina. Otherwise player_fire_attack is reset to 0 and synced, and
                // isExecutableState then rejects execution until that value is 10 again.
                if (entity.m_6117_()) {
                    entity.m_20331_(true);
                    executer.playAnimationSynchronized(LegendaryRebAnimations.FIRE_FINAL_ATTACK, 0);
                    executer.setStamina(0.0F);
                } else {
                    entity.getCapability(LegendaryRebModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent((capability) -> {
                        capability.player_fire_attack = 0;
                        capability.syncPlayerVariables(entity);
                    });
                }
                    
            }
        }
        super.executeOnServer(executer, args);
    }
    /**
     * Builds a type 1 sword with the given lifetime and damage, stores dir × 2 as its speed, and
     * places it at pos. It then sets the caster via m_5602_, shoots the sword along dir with power
     * 2 and no spread, and adds it to the caster's level.
     */
    private static void FireFakeSwordShoot(Vec3 pos, Vec3 dir, LivingEntity entity, Level level, int life, float damage) {
        FireFakeSword fireFakeSword = new FireFakeSword(LegendaryRebEntities.FIREFAKESWORD.get(), level);
        fireFakeSword.type = 1;
        fireFakeSword.lifetime = life;
        fireFakeSword.speed = dir.m_82490_(2.0);
        fireFakeSword.attackdam = damage;
        fireFakeSword.m_146884_(pos);
        fireFakeSword.m_5602_(entity);
        fireFakeSword.m_6686_(dir.f_82479_, dir.f_82480_, dir.f_82481_, 2.0F, 0.0F);
        entity.m_9236_().m_7967_(fireFakeSword);
    }

    @Override
    public boolean isExecutableState(PlayerPatch<?> executer) {
        executer.updateEntityState();
        EntityState playerState = executer.getEntityState();
        // A missing capability falls back to a fresh PlayerVariables, so its default
        // player_fire_attack decides the result.
        int skillattack = executer.getOriginal().getCapability(LegendaryRebModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new LegendaryRebModVariables.PlayerVariables()).player_fire_attack;
        DynamicAnimation animation = executer.getAnimator().getPlayerFor(null).getAnimation();
        // Execution is refused during KATANA_SHEATHE and FIRE_FINAL_ATTACK; otherwise movement
        // must be free and player_fire_attack must be exactly 10.
        if (animation != WOMAnimations.KATANA_SHEATHE && animation != LegendaryRebAnimations.FIRE_FINAL_ATTACK) {
            return !playerState.movementLocked() && skillattack == 10;
        } else {
            return false;
        }
    }

    public WeaponInnateSkill registerPropertiesToAnimation() {
        return this;
    }

    public void updateContainer(SkillContainer container) {
        if (!container.getExecuter().isLogicalClient()) {
            this.setConsumption(container, 0.0F);
            this.setConsumptionSynchronize((ServerPlayerPatch) container.getExecuter(), 0.0F);
            SkillDataManager dataManager = container.getDataManager();
            int sword = dataManager.getDataValue(LegendaryRebDataKeys.FireSword.get());
            // Counting down from 34, swords fire when the value is 33, 30, … 3, giving 11 shots;
            // the counter drops by one per update until it reaches 0.
            if (sword > 0) {
                ServerPlayerPatch playerPatch = (ServerPlayerPatch) container.getExecuter();
                ServerPlayer player = playerPatch.getOriginal();
                if (sword % 3 == 0) {
                    Random random = new Random();
                    Vec3 position = new Vec3(player.m_20185_(), player.m_20188_() - 0.1, player.m_20189_());
                    // The start point lies within 3 blocks horizontally, and from 0.5 below to 1.5
                    // above the eye-level base position; Aim gives the direction, which is then
                    // normalized to unit length.
                    Vec3 pos = position.m_82520_(random.nextFloat(-3.0F, 3.0F), random.nextFloat(-0.5F, 1.5F), random.nextFloat(-3.0F, 3.0F));
                    Vec3 speed = Aim(player, pos, position, 10.0).m_82541_();
                    FireFakeSwordShoot(pos, speed, player, player.m_9236_(), -9, 9.0F);
                } 
                dataManager.setDataSync(LegendaryRebDataKeys.FireSword.get(), sword - 1, player);
            } 
        }
        // The resource is forced to 0 and the container is deactivated on every update, on both
        // client and server.
        container.setResource(0.0F);
        container.deactivate();
    }

    /**
     * The default aim is dis blocks along the look from position, made relative to pos. A living
     * target from m_21214_ other than the player overrides it with the target's position raised by
     * half of m_20206_. The result is not normalized.
     */
    private Vec3 Aim(LivingEntity player, Vec3 pos, Vec3 position, double dis) {
        LivingEntity target = player.m_21214_();
        Vec3 aim = position.m_82549_(player.m_20154_().m_82490_(dis)).m_82546_(pos);
        if (target != null && target.m_6084_() && target != player) {
            aim = target.m_20182_().m_82520_(0.0, target.m_20206_() * 0.5, 0.0).m_82546_(pos);
        }
        return aim;
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public boolean shouldDraw(SkillContainer container) {
        return true;
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public void drawOnGui(BattleModeGui gui, SkillContainer container, GuiGraphics guiGraphics, float x, float y) {
        int text = container.getDataManager().getDataValue(LegendaryRebDataKeys.FireText.get());
        if (text != 0) {
            PoseStack poseStack = guiGraphics.m_280168_();
            poseStack.m_85836_();
            Window window = Minecraft.m_91087_().m_91268_();
            Font font = gui.font;
            // The anchor is the screen's horizontal center at 27% of its height; the string is
            // shifted back by half its scaled width so that it is centered.
            float lox = window.m_85445_() * 0.5F;
            float loy = window.m_85446_() * 0.27F;
            String string = Component.m_237115_("skill.legendaryreb.firefinal." + text).getString();
            // Scale is 2.5 − 0.5/text: a text value of 1 gives 2.0, 2 gives 2.25, and 3 gives
            // about 2.33.
            float scale = 2.5F - 0.5F / text;
            float width = font.m_92895_(string) * 0.5F * scale;
            float height = font.m_92895_("a") * 0.5F * scale;
            poseStack.m_252880_(lox - width, loy - height, 0.0F);
            poseStack.m_85841_(scale, scale, 0.0F);
            guiGraphics.m_280056_(font, string, 0, 0, this.color[text], true);
            poseStack.m_85849_();
        } 
    }
}
