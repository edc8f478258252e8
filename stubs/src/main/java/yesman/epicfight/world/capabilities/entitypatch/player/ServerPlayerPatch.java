// Stand-in for Epic Fight (host): only what this mod calls.
package yesman.epicfight.world.capabilities.entitypatch.player;

import net.minecraft.server.level.ServerPlayer;
import standin.EpicFightHost;
import yesman.epicfight.api.animation.types.StaticAnimation;

public class ServerPlayerPatch extends PlayerPatch<ServerPlayer> {
    public ServerPlayerPatch(ServerPlayer original) { super(original); }

    @Override
    public void playAnimationSynchronized(StaticAnimation animation, float convertTimeModifier) {
        // Instead of sending a sync packet to clients as Epic Fight does, this stub plays the same
        // animation directly on the twin patch that EpicFightHost returns, and does nothing more
        // when there is no twin.
        super.playAnimationSynchronized(animation, convertTimeModifier);
        PlayerPatch<?> twin = EpicFightHost.twin(this);
        if (twin != null) twin.getAnimator().playAnimation(animation, convertTimeModifier);
    }

    @Override
    public void setStamina(float value) {
        super.setStamina(value);
        PlayerPatch<?> twin = EpicFightHost.twin(this);
        if (twin != null) { twin.maxStamina = maxStamina; twin.stamina = stamina; }
    }

    @Override
    public void toBattleMode(boolean sync) {
        super.toBattleMode(sync);
        PlayerPatch<?> twin = EpicFightHost.twin(this);
        if (twin != null) twin.battleMode = true;
    }

    @Override
    public void toMiningMode(boolean sync) {
        super.toMiningMode(sync);
        PlayerPatch<?> twin = EpicFightHost.twin(this);
        if (twin != null) twin.battleMode = false;
    }
}
