// Stand-in for Epic Fight (host): only what this mod calls.
package yesman.epicfight.api.forgeevent;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.Event;
import yesman.epicfight.world.capabilities.item.CapabilityItem;

public class WeaponCapabilityPresetRegistryEvent extends Event {
    private final Map<ResourceLocation, Function<Item, CapabilityItem.Builder>> typeEntry;

    public WeaponCapabilityPresetRegistryEvent(Map<ResourceLocation, Function<Item, CapabilityItem.Builder>> typeEntry) { this.typeEntry = typeEntry; }
    public WeaponCapabilityPresetRegistryEvent() { this(new LinkedHashMap<>()); }

    public Map<ResourceLocation, Function<Item, CapabilityItem.Builder>> getTypeEntry() { return typeEntry; }
}
