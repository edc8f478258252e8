// Stand-in for Epic Fight (host): only what this mod calls.
package yesman.epicfight.skill;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import yesman.epicfight.client.gui.BattleModeGui;
import yesman.epicfight.client.world.capabilites.entitypatch.player.LocalPlayerPatch;
import yesman.epicfight.network.client.CPExecuteSkill;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

public class Skill {
    public enum ActivateType { ONE_SHOT, DURATION, DURATION_INFINITE, TOGGLE, CHARGING }
    public enum Resource { NONE, WEAPON_CHARGE, COOLDOWN, STAMINA, HEALTH }

    public static class Builder<T extends Skill> {
        protected ResourceLocation registryName;
        protected SkillCategories category = SkillCategories.PASSIVE;
        protected ActivateType activateType = ActivateType.ONE_SHOT;
        protected Resource resource = Resource.NONE;

        public Builder<T> setRegistryName(ResourceLocation name) { this.registryName = name; return this; }
        public Builder<T> setCategory(SkillCategories category) { this.category = category; return this; }
        public Builder<T> setActivateType(ActivateType type) { this.activateType = type; return this; }
        public Builder<T> setResource(Resource resource) { this.resource = resource; return this; }
        public ResourceLocation getRegistryName() { return registryName; }
    }

    protected final ResourceLocation registryName;
    protected final SkillCategories category;
    protected final ActivateType activateType;
    protected final Resource resource;
    protected float consumption;
    protected int maxDuration;

    public Skill(Builder<? extends Skill> builder) {
        this.registryName = builder.registryName;
        this.category = builder.category;
        this.activateType = builder.activateType;
        this.resource = builder.resource;
    }

    public ResourceLocation getRegistryName() { return registryName; }
    public SkillCategories getCategory() { return category; }
    public void onInitiate(SkillContainer container) {}
    public void onRemoved(SkillContainer container) {}

    public void updateContainer(SkillContainer container) {
        if (container.isActivated() && container.getRemainDuration() > 0) {
            container.setDuration(container.getRemainDuration() - 1);
            if (container.getRemainDuration() <= 0 && activateType == ActivateType.DURATION) container.deactivate();
        }
    }

    public Object getExecutionPacket(LocalPlayerPatch executer, FriendlyByteBuf args) {
        return new CPExecuteSkill(executer.getSkill(this).getSlotId());
    }

    /**
     * The other side's container is switched on directly here, in place of the feedback packet
     * Epic Fight sends to the client.
     */
    public void executeOnServer(ServerPlayerPatch executer, FriendlyByteBuf args) {
        SkillContainer container = executer.getSkill(this);
        if (container != null) {
            container.activate();
            SkillContainer twin = container.getTwin();
            if (twin != null && twin.getSkill() == this) twin.activate();
        }
    }

    public boolean isExecutableState(PlayerPatch<?> executer) {
        executer.updateEntityState();
        return executer.getEntityState().canUseSkill();
    }

    public void setConsumption(SkillContainer container, float value) {
        this.consumption = value;
        container.setMaxResource(value);
    }

    /**
     * The twin container is written directly, where Epic Fight sends the new value to the client
     * in a packet.
     */
    public void setConsumptionSynchronize(ServerPlayerPatch executer, float value) {
        SkillContainer container = executer.getSkill(this);
        if (container != null) {
            setConsumption(container, value);
            SkillContainer twin = container.getTwin();
            if (twin != null) setConsumption(twin, value);
        }
    }

    public boolean shouldDraw(SkillContainer container) { return false; }
    public void drawOnGui(BattleModeGui gui, SkillContainer container, GuiGraphics guiGraphics, float x, float y) {}

    public ResourceLocation getSkillTexture() {
        return new ResourceLocation(registryName.m_135827_(), "textures/gui/skills/" + registryName.m_135815_() + ".png");
    }

    @Override
    public String toString() { return String.valueOf(registryName); }
}
