/*
 * Implements a weapon innate skill that, once triggered on the server for a stamina cost, clears
 * harmful effects and starts a counter stored under LgdsWkTick at 340; any value above -1 means
 * the empowered state is active. While it is active, the three listeners registered in onInitiate
 * raise damage and attack speed and charge food and stamina on basic attacks. Each updateContainer
 * call counts the value down, draws dust along the blade, may break blocks, drains food and
 * stamina at multiples of 25, and syncs the value from the server. isExecutableState allows a new
 * trigger only below 5, and drawOnGui shows the remaining seconds.
 */
package com.dorvitia.legendaryreb.skill;

import com.dorvitia.legendaryreb.gamerule.LegendaryRebGamerules;
import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.Random;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.joml.Vector3f;

import yesman.epicfight.api.animation.types.EntityState;
import yesman.epicfight.api.utils.math.OpenMatrix4f;
import yesman.epicfight.api.utils.math.Vec3f;
import yesman.epicfight.client.gui.BattleModeGui;
import yesman.epicfight.gameasset.Armatures;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.SkillDataManager;
import yesman.epicfight.skill.weaponinnate.WeaponInnateSkill;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;
import yesman.epicfight.world.entity.eventlistener.PlayerEventListener;

public class LegendaryInnateSkill extends WeaponInnateSkill {
    public LegendaryInnateSkill(Skill.Builder<? extends Skill> builder) {
        super(builder);
    }
    /**
     * All three listeners share this UUID under different event types, and onRemoved removes them
     * by that same type and UUID pair.
     */
    private static final UUID EVENT_UUID = UUID.fromString("bc08119e-0de8-11ed-810d-1919ac114334");
    @Override
    public void onInitiate(SkillContainer container) {
        super.onInitiate(container);
        // While the counter is above -1, damage is multiplied by 2.7, so a 10-damage hit becomes
        // 27; the key's default of -1 keeps this off until executeOnServer starts the window.
        container.getExecuter().getEventListener().addEventListener(PlayerEventListener.EventType.MODIFY_DAMAGE_EVENT, EVENT_UUID, (event) -> {
            SkillDataManager dataManager = container.getDataManager();
            if (dataManager.hasData(LegendaryRebDataKeys.LgdsWkTick.get())) {
                float damage = event.getDamage();
                if (dataManager.getDataValue(LegendaryRebDataKeys.LgdsWkTick.get())>-1) {
                    event.setDamage(damage * 2.7F);
                }
            }
        });

        // While the counter is active, attack speed is multiplied by 1.3, so 1.6 becomes 2.08.
        container.getExecuter().getEventListener().addEventListener(PlayerEventListener.EventType.MODIFY_ATTACK_SPEED_EVENT, EVENT_UUID, (event) -> {
            SkillDataManager dataManager = container.getDataManager();
            if (dataManager.hasData(LegendaryRebDataKeys.LgdsWkTick.get())) {
                float speed = event.getAttackSpeed();
                if (dataManager.getDataValue(LegendaryRebDataKeys.LgdsWkTick.get())>-1) {
                    event.setAttackSpeed(speed*1.3F);
                }
            }
        });
        container.getExecuter().getEventListener().addEventListener(PlayerEventListener.EventType.BASIC_ATTACK_EVENT, EVENT_UUID, (event) -> {
            SkillDataManager dataManager = container.getDataManager();
            if (dataManager.hasData(LegendaryRebDataKeys.LgdsWkTick.get())) {
                if (dataManager.getDataValue(LegendaryRebDataKeys.LgdsWkTick.get())>-1) {
                    ServerPlayerPatch playerPatch=event.getPlayerPatch();
                    ServerPlayer serverPlayer=playerPatch.getOriginal();
                    FoodData foodData=serverPlayer.m_36324_();
                    int foodlevel=foodData.m_38702_();
                    float stamina=playerPatch.getStamina();
                    // Each basic attack while the counter is active takes 2 from foodlevel (not
                    // below 0) and 2 from stamina.
                    foodData.m_38705_(Math.max(foodlevel-2, 0));
                    playerPatch.setStamina(stamina-2.0F);
                }
            }
        });

        // Only the server side sets and synchronizes the 10-point consumption, while both sides
        // set the resource to 10.
        if (!container.getExecuter().isLogicalClient()) {
            this.setConsumption(container, 10.0F);
            this.setConsumptionSynchronize((ServerPlayerPatch) container.getExecuter(), 10.0F);
        }
        container.setResource(10.0F);
    }

    @Override
    public void onRemoved(SkillContainer container) {
        // Mirrors the three registrations in onInitiate, using the same event types and
        // EVENT_UUID.
        container.getExecuter().getEventListener().removeListener(PlayerEventListener.EventType.MODIFY_DAMAGE_EVENT, EVENT_UUID);
        container.getExecuter().getEventListener().removeListener(PlayerEventListener.EventType.MODIFY_ATTACK_SPEED_EVENT, EVENT_UUID);
        container.getExecuter().getEventListener().removeListener(PlayerEventListener.EventType.BASIC_ATTACK_EVENT, EVENT_UUID);
    }

    @Override
    public void executeOnServer(ServerPlayerPatch executer, FriendlyByteBuf args) {
        // Charges this.consumption, which is set to 10 elsewhere in this class, in stamina; when
        // that charge fails, the m_7500_ check can still let the effect run. super.executeOnServer
        // is reached in either case.
        if(executer.consumeForSkill(this, Skill.Resource.STAMINA, this.consumption)||executer.getOriginal().m_7500_()) {
            ServerPlayer player = executer.getOriginal();
            ServerLevel level = (ServerLevel) player.m_9236_();
            Vec3 pos = player.m_20182_();
            // Spawns 20 particles 1.5 above the player's position as feedback for the activation.
            level.m_8767_(ParticleTypes.f_123745_, pos.f_82479_, pos.f_82480_ + 1.5, pos.f_82481_, 20, 0.0D, 1.0D, 1.0D, 1.0D);
            // Clear every harmful effect on activation
            new ArrayList<>(player.m_21220_()).forEach(mobEffectInstance -> {
                if (mobEffectInstance.m_19544_().m_19483_() == MobEffectCategory.HARMFUL) {
                    player.m_21195_(mobEffectInstance.m_19544_());
                }
            });
            // Starts the active window at 340, which drawOnGui shows as 17 (340 / 20); the data
            // manager is reached through the LegendaryInnate registry field rather than a passed
            // container.
            executer.getSkill(LegendaryRebSkills.LegendaryInnate).getDataManager().setDataSync(LegendaryRebDataKeys.LgdsWkTick.get(), 340, player);
        }
        super.executeOnServer(executer, args);
    }

    @Override
    public boolean isExecutableState(PlayerPatch<?> executer) {
        // Refreshes the entity state before reading it, so canUseSkill is tested on the current
        // state.
        executer.updateEntityState();
        EntityState playerState = executer.getEntityState();
        SkillDataManager dataManager=executer.getSkill(LegendaryRebSkills.LegendaryInnate).getDataManager();
        boolean canuse=false;
        if(playerState.canUseSkill() && dataManager.hasData(LegendaryRebDataKeys.LgdsWkTick.get())){
            // Values below 5 cover the inactive -1 and the final counts 0 to 4, so a new
            // activation can overlap the tail of the last one and reset it to 340; at 5 or more
            // the skill is refused.
            if(dataManager.getDataValue(LegendaryRebDataKeys.LgdsWkTick.get())<5){
                canuse=true;
            }
        }
        return canuse;
    }

    @Override
    public WeaponInnateSkill registerPropertiesToAnimation() {
        // Adds no animation properties and returns this unchanged.
        return this;
    }

    @Override
    public void updateContainer(SkillContainer container) {
        SkillDataManager dataManager = container.getDataManager();
        PlayerPatch<?> playerPatch=container.getExecuter();
        // On the server, the 10-point consumption is reapplied and synchronized on every update.
        if(playerPatch instanceof ServerPlayerPatch serverPlayerPatch){
            this.setConsumption(container, 10.0F);
            this.setConsumptionSynchronize(serverPlayerPatch, 10.0F);
        }
        if(dataManager.hasData(LegendaryRebDataKeys.LgdsWkTick.get())){
            int wktime=dataManager.getDataValue(LegendaryRebDataKeys.LgdsWkTick.get());
            // Counter trace: 340 becomes 339 here, and each call lowers it by one until the server
            // writes -1, which ends the effect.
            if(wktime>-1){
                wktime-=1;
                Player player=playerPatch.getOriginal();
                Level level=player.m_9236_();
                // Build a local frame (x, y, z) along the held weapon from the right-hand tool joint
                OpenMatrix4f transformMatrix = playerPatch.getArmature().getBindedTransformFor(playerPatch.getAnimator().getPose(0), Armatures.BIPED.toolR).translate(new Vec3f(0.0F, 0.0F, -0.3F));
                OpenMatrix4f.mul(new OpenMatrix4f().rotate(-(float) Math.toRadians(player.f_20884_ + 180.0F), new Vec3f(0.0F, 1.0F, 0.0F)), transformMatrix, transformMatrix);
                Vec3 vec0=new Vec3(transformMatrix.m30,transformMatrix.m31,transformMatrix.m32);
                // Java evaluates constructor arguments left to right, so m31 and m32 are read
                // after translate runs; z, x and y are the differences between each new point and
                // vec0.
                Vec3 z=(new Vec3(transformMatrix.translate(new Vec3f(0.0F, 0.0F, -0.6F)).m30,transformMatrix.m31,transformMatrix.m32)).m_82546_(vec0);
                Vec3 x=(new Vec3(transformMatrix.translate(new Vec3f(0.3F, 0.0F, 0.6F)).m30,transformMatrix.m31,transformMatrix.m32)).m_82546_(vec0);
                Vec3 y=(new Vec3(transformMatrix.translate(new Vec3f(-0.3F, 0.3F, 0.0F)).m30,transformMatrix.m31,transformMatrix.m32)).m_82546_(vec0);
                vec0=vec0.m_82549_(player.m_20182_());
                // The factors 0.3, 0.7 and 0.5 set the sideways spread, the vertical spread and
                // the spacing between particles along the blade.
                x=x.m_82541_().m_82490_(0.3D);
                y=y.m_82541_().m_82490_(0.7D);
                z=z.m_82541_().m_82490_(0.5D);
                Random random=new Random();
                DustParticleOptions options=new DustParticleOptions(new Vector3f(0,0.98F,1),1.5F);
                // Seven dust particles sit at multiples 0 through 6 of z, each shifted by a random
                // fraction between -1 and 1 of x and of y.
                for(int i=0;i<7;i++){
                    Vec3 vec3=vec0.m_82549_(x.m_82490_(random.nextDouble(-1.0D,1.0D))).m_82549_(y.m_82490_(random.nextDouble(-1.0D,1.0D))).m_82549_(z.m_82490_(i));
                    level.m_7106_(options,vec3.f_82479_,vec3.f_82480_,vec3.f_82481_,0,0,0);
                }
                // Only the server drains food and stamina and decides the counter; the client
                // branch just mirrors the countdown locally.
                if(player instanceof ServerPlayer serverPlayer){
                    ServerPlayerPatch serverPlayerPatch=(ServerPlayerPatch) playerPatch;
                    FoodData foodData=serverPlayer.m_36324_();
                    int foodlevel=foodData.m_38702_();
                    float stamina=serverPlayerPatch.getStamina();
                    // Blocks are broken only while the entity state locks movement and the
                    // doLegendaryAttackBreakBlock gamerule is on.
                    if(serverPlayerPatch.getEntityState().movementLocked()){
                        ServerLevel serverLevel=(ServerLevel) level;
                        boolean breakBlocks=serverLevel.m_46469_().m_46207_(LegendaryRebGamerules.doLegendaryAttackBreakBlock);
                        System.out.print(breakBlocks);
                        if(breakBlocks) {
                            // Break breakable blocks along the blade direction
                            BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
                            // Takes nine samples starting at vec0; pos is set from vec0 before
                            // vec0 advances by z, so the first sample is the start point of the
                            // blade frame.
                            for (int i = 0; i < 9; i++) {
                                pos=pos.m_122169_(vec0.f_82479_,vec0.f_82480_,vec0.f_82481_);
                                BlockState block=serverLevel.m_8055_(pos);
                                if (!block.m_60795_() && !block.m_60713_(Blocks.f_50626_)) {
                                    // A block passing both exclusion checks is destroyed only if
                                    // its m_60800_ value is above zero.
                                    float f = block.m_60800_(serverLevel, pos);
                                    if (f > 0.0F) {
                                        serverLevel.m_46961_(pos, true);
                                    }
                                }
                                vec0 = vec0.m_82549_(z);
                            }
                        }
                    }
                    // If stamina times foodlevel is zero or below, the counter is forced to 0 and
                    // this update drains nothing; the next update lowers it to -1 and ends the
                    // window. Otherwise each count divisible by 25 (325, 300, ... 0) drains 2 food
                    // and 4.5 stamina, giving 14 drains over a full run. On the -1 update, Java's
                    // -1 % 25 is -1, so nothing is drained.
                    if(wktime>-1&&stamina*foodlevel<=0){
                        wktime=0;
                    }
                    else if(wktime%25==0) {
                        foodData.m_38705_(Math.max(foodlevel - 2, 0));
                        serverPlayerPatch.setStamina(stamina-4.5F);
                    }
                    // The server writes with setDataSync, the same call executeOnServer uses to
                    // start the window, so the client's local countdown follows this value.
                    dataManager.setDataSync(LegendaryRebDataKeys.LgdsWkTick.get(), wktime, serverPlayer);
                }
                else if(player instanceof LocalPlayer){
                    // The client counts down its own copy only; the server's count is the one synced.
                    dataManager.setData(LegendaryRebDataKeys.LgdsWkTick.get(), wktime);
                }
            }
        }
        // Every update ends by resetting the resource to 10 and deactivating the container,
        // whether or not the window is active.
        container.setResource(10.0F);
        container.deactivate();
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public boolean shouldDraw(SkillContainer container) {
        return true;
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public void drawOnGui(BattleModeGui gui, SkillContainer container, GuiGraphics guiGraphics, float x, float y) {
        PoseStack poseStack = guiGraphics.m_280168_();
        // Paired with the pop at the end, so the pose stack is left as it was found.
        poseStack.m_85836_();
        Window window = Minecraft.m_91087_().m_91268_();
        int width = window.m_85445_();
        int height = window.m_85446_();
        int wktime=-1;
        SkillDataManager dataManager = container.getDataManager();
        if(dataManager.hasData(LegendaryRebDataKeys.LgdsWkTick.get())){
            wktime=dataManager.getDataValue(LegendaryRebDataKeys.LgdsWkTick.get());
        }
        if(wktime>-1) {
            // Shows the remaining seconds rounded up: 340 shows 17, 21 shows 2 and 0 shows 0,
            // while -1 draws nothing.
            String s=String.format("%.0f",Math.ceil(wktime/20.0D));
            // The x position moves left by 2 per character so wider numbers stay near the right
            // edge, and the text sits 35 above the bottom of the window.
            guiGraphics.m_280056_(gui.font, s, width-30-s.length()*2, height-35,64255,true);
        }
        poseStack.m_85849_();
    }
}
