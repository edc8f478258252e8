// Stand-in for Epic Fight (host): only what this mod calls.
package yesman.epicfight.api.forgeevent;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;
import yesman.epicfight.skill.Skill;

public class SkillBuildEvent extends Event {
    private final Map<ResourceLocation, Skill> skills;

    public SkillBuildEvent(Map<ResourceLocation, Skill> skills) { this.skills = skills; }
    public SkillBuildEvent() { this(new LinkedHashMap<>()); }

    public ModRegistryWorker createRegistryWorker(String modid) { return new ModRegistryWorker(modid); }
    public class ModRegistryWorker {
        private final String modid;
        ModRegistryWorker(String modid) { this.modid = modid; }

        public <T extends Skill, B extends Skill.Builder<?>> T build(String name, Function<B, T> constructor, B builder) {
            ResourceLocation id = new ResourceLocation(modid, name);
            builder.setRegistryName(id);
            T skill = constructor.apply(builder);
            skills.put(id, skill);
            return skill;
        }
    }
}
