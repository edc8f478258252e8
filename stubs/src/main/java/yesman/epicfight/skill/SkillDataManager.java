// Stand-in for Epic Fight (host): only what this mod calls.
package yesman.epicfight.skill;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.world.entity.player.Player;

public class SkillDataManager {
    private final SkillContainer container;
    private final Map<SkillDataKey<?>, Object> data = new LinkedHashMap<>();
    private static final List<Runnable> inFlight = new ArrayList<>();

    public SkillDataManager(SkillContainer container, Skill skill) {
        this.container = container;
        if (skill != null) {
            for (SkillDataKey<?> key : SkillDataKey.all()) {
                if (key.belongsTo(skill)) data.put(key, key.defaultValue());
            }
        }
    }

    public boolean hasData(SkillDataKey<?> key) { return data.containsKey(key); }

    @SuppressWarnings("unchecked")
    public <T> T getDataValue(SkillDataKey<T> key) { return (T) data.get(key); }

    public <T> void setData(SkillDataKey<T> key, T value) {
        if (data.containsKey(key)) data.put(key, value);
    }

    public <T> void setDataSync(SkillDataKey<T> key, T value, Player player) {
        setData(key, value);
        SkillContainer twin = container.getTwin();
        // The player argument is ignored, and the twin sees the value only after deliver runs,
        // where Epic Fight sends it to that player in a packet.
        if (twin != null && twin.getSkill() == container.getSkill()) inFlight.add(() -> twin.getDataManager().setData(key, value));
    }

    /** Host: the other side receives the values synced since the last call (after each game tick and player action). */
    public static void deliver() {
        List<Runnable> packets = new ArrayList<>(inFlight);
        inFlight.clear();
        packets.forEach(Runnable::run);
    }

    public Set<SkillDataKey<?>> keySet() { return Collections.unmodifiableSet(data.keySet()); }
}
