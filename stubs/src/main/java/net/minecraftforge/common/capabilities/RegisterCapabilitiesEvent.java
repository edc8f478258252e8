// Stand-in for Forge 47 (host): only what this mod calls.
package net.minecraftforge.common.capabilities;

import net.minecraftforge.eventbus.api.Event;

public class RegisterCapabilitiesEvent extends Event {
    public <T> void register(Class<T> type) { CapabilityManager.INSTANCE.get(type.getName(), true); }
}
