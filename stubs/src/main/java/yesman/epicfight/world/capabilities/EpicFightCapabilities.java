// Stand-in for Epic Fight (host): only what this mod calls.
package yesman.epicfight.world.capabilities;

import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public class EpicFightCapabilities {
    @SuppressWarnings("rawtypes")
    public static final Capability<LivingEntityPatch> CAPABILITY_ENTITY = CapabilityManager.get(new CapabilityToken<LivingEntityPatch>() {});

    @SuppressWarnings("unchecked")
    public static <T> T getEntityPatch(Entity entity, Class<T> type) {
        if (entity == null) return null;
        Object patch = entity.getCapability(CAPABILITY_ENTITY).orElse(null);
        return type.isInstance(patch) ? (T) patch : null;
    }
}
