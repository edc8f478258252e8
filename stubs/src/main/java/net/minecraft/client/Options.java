// Stand-in for Minecraft 1.20.1 (host): the vanilla movement key bindings; only what the host needs.
package net.minecraft.client;

import java.util.List;

public class Options {
    public final KeyMapping keyUp = new KeyMapping("key.forward", 87, "key.categories.movement");
    public final KeyMapping keyLeft = new KeyMapping("key.left", 65, "key.categories.movement");
    public final KeyMapping keyDown = new KeyMapping("key.back", 83, "key.categories.movement");
    public final KeyMapping keyRight = new KeyMapping("key.right", 68, "key.categories.movement");
    public final KeyMapping keyJump = new KeyMapping("key.jump", 32, "key.categories.movement");
    public final KeyMapping keyShift = new KeyMapping("key.sneak", 340, "key.categories.movement");

    /**
     * Returns only these six movement bindings, whereas Minecraft's keyMappings array holds every
     * binding.
     */
    public List<KeyMapping> keyMappings() {
        return List.of(keyUp, keyLeft, keyDown, keyRight, keyJump, keyShift);
    }
}
