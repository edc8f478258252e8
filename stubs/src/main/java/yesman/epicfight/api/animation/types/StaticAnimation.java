// Stand-in for Epic Fight (host): only what this mod calls.
package yesman.epicfight.api.animation.types;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import net.minecraft.resources.ResourceLocation;
import org.joml.Matrix4f;
import org.joml.Quaternionf;
import yesman.epicfight.api.animation.JointTransform;
import yesman.epicfight.api.animation.Keyframe;
import yesman.epicfight.api.animation.TransformSheet;
import yesman.epicfight.api.animation.property.AnimationEvent;
import yesman.epicfight.api.animation.property.AnimationProperty;
import yesman.epicfight.api.animation.property.AnimationProperty.ActionAnimationProperty;
import yesman.epicfight.api.animation.property.AnimationProperty.AttackAnimationProperty;
import yesman.epicfight.api.animation.property.AnimationProperty.AttackPhaseProperty;
import yesman.epicfight.api.animation.property.AnimationProperty.StaticAnimationProperty;
import yesman.epicfight.api.utils.math.OpenMatrix4f;
import yesman.epicfight.api.utils.math.Vec3f;
import yesman.epicfight.model.armature.Armature;

/**
 * Reads each joint's keyframes from a JSON file on the classpath under
 * assets/<namespace>/animmodels/animations/<path>.json and records the loaded animation in a
 * static map, unlike Epic Fight, which reads animation data through Minecraft's resource manager.
 * An animation whose path has no namespace can only load through buildAndLoad, which collects the
 * animations made while its builder runs, gives them the mod id and then loads each one.
 */
public class StaticAnimation extends DynamicAnimation {
    public static final Map<ResourceLocation, StaticAnimation> REGISTRY = new LinkedHashMap<>();
    private static List<StaticAnimation> creationLog;

    protected final String path;
    protected String namespace;
    protected final Armature armature;
    protected final boolean repeat;
    protected boolean loaded;
    protected final Map<AnimationProperty<?>, Object> properties = new HashMap<>();
    protected final List<AnimationEvent.TimeStampedEvent> timeStampedEvents = new ArrayList<>();
    protected final List<AnimationEvent.TimePeriodEvent> timePeriodEvents = new ArrayList<>();

    public StaticAnimation(String path, Armature armature) {
        this(0.15F, false, path, armature);
    }

    public StaticAnimation(boolean repeat, String path, Armature armature) {
        this(0.15F, repeat, path, armature);
    }

    public StaticAnimation(float convertTime, String path, Armature armature) {
        this(convertTime, false, path, armature);
    }

    public StaticAnimation(float convertTime, boolean repeat, String path, Armature armature) {
        super(convertTime);
        int colon = path.indexOf(':');
        this.namespace = colon < 0 ? null : path.substring(0, colon);
        this.path = colon < 0 ? path : path.substring(colon + 1);
        this.repeat = repeat;
        this.armature = armature;
        if (creationLog != null && this.namespace == null) {
            creationLog.add(this);
        }
    }

    public static synchronized List<StaticAnimation> buildAndLoad(String modid, Runnable builder) {
        List<StaticAnimation> created = new ArrayList<>();
        List<StaticAnimation> outer = creationLog;
        creationLog = created;
        try {
            builder.run();
        } finally {
            creationLog = outer;
        }
        for (StaticAnimation animation : created) {
            animation.namespace = modid;
            animation.load();
        }
        return Collections.unmodifiableList(created);
    }

    public StaticAnimation load() {
        if (this.namespace == null) {
            throw new IllegalStateException("Animation " + this.path + " has no namespace: register it through a builder");
        }
        String file = "assets/" + this.namespace + "/animmodels/animations/" + this.path + ".json";
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) {
            loader = StaticAnimation.class.getClassLoader();
        }
        try (InputStream in = loader.getResourceAsStream(file)) {
            if (in == null) {
                throw new IllegalStateException("Failed to load animation " + this.getLocation() + ": " + file + " is not on the classpath");
            }
            JsonElement root = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            this.readClip(root);
        } catch (java.io.IOException | RuntimeException e) {
            if (e instanceof IllegalStateException ise && ise.getMessage() != null && ise.getMessage().startsWith("Failed to load")) {
                throw ise;
            }
            throw new IllegalStateException("Failed to load animation " + this.getLocation() + " from " + file + ": " + e, e);
        }
        this.loaded = true;
        REGISTRY.put(this.getLocation(), this);
        return this;
    }

    private void readClip(JsonElement root) {
        this.jointTransforms.clear();
        if (!root.isJsonObject() || !root.getAsJsonObject().has("animation")) {
            return;
        }
        for (JsonElement jointElement : root.getAsJsonObject().getAsJsonArray("animation")) {
            JsonObject joint = jointElement.getAsJsonObject();
            JsonArray times = joint.getAsJsonArray("time");
            JsonArray transforms = joint.getAsJsonArray("transform");
            Keyframe[] keyframes = new Keyframe[Math.min(times.size(), transforms.size())];
            for (int i = 0; i < keyframes.length; i++) {
                keyframes[i] = new Keyframe(times.get(i).getAsFloat(), readTransform(transforms.get(i)));
            }
            this.jointTransforms.put(joint.get("name").getAsString(), new TransformSheet(keyframes));
        }
    }

    private static JointTransform readTransform(JsonElement element) {
        if (element.isJsonArray()) {
            JsonArray a = element.getAsJsonArray();
            float[] m = new float[16];
            for (int i = 0; i < 16; i++) {
                m[i] = a.get(i).getAsFloat();
            }
            return JointTransform.fromMatrix(new OpenMatrix4f(new Matrix4f().set(m)));
        }
        JsonObject o = element.getAsJsonObject();
        float[] loc = floats(o.getAsJsonArray("loc"), new float[] { 0, 0, 0 });
        float[] rot = floats(o.getAsJsonArray("rot"), new float[] { 0, 0, 0, 1 });
        float[] sca = floats(o.getAsJsonArray("sca"), new float[] { 1, 1, 1 });
        return new JointTransform(new Vec3f(loc[0], loc[1], loc[2]), new Quaternionf(rot[0], rot[1], rot[2], rot[3]), new Vec3f(sca[0], sca[1], sca[2]));
    }

    private static float[] floats(JsonArray array, float[] fallback) {
        if (array == null) {
            return fallback;
        }
        float[] out = new float[array.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = array.get(i).getAsFloat();
        }
        return out;
    }

    public String getPath() {
        return this.path;
    }

    public ResourceLocation getLocation() {
        return new ResourceLocation(this.namespace == null ? "epicfight" : this.namespace, this.path);
    }

    public Armature getArmature() {
        return this.armature;
    }

    @Override
    public StaticAnimation getRealAnimation() {
        return this;
    }


    protected <V> StaticAnimation putProperty(AnimationProperty<V> key, V value) {
        this.properties.put(key, value);
        return this;
    }

    public <V> StaticAnimation addProperty(StaticAnimationProperty<V> key, V value) {
        return this.putProperty(key, value);
    }

    public <V> StaticAnimation addProperty(ActionAnimationProperty<V> key, V value) {
        return this.putProperty(key, value);
    }

    public <V> StaticAnimation addProperty(AttackAnimationProperty<V> key, V value) {
        return this.putProperty(key, value);
    }

    public <V> StaticAnimation addProperty(AttackPhaseProperty<V> key, V value) {
        this.addPhaseProperty(key, value, 0);
        return this;
    }

    public <V> StaticAnimation addProperty(AttackPhaseProperty<V> key, V value, int index) {
        this.addPhaseProperty(key, value, index);
        return this;
    }

    /**
     * In this stub the index is ignored, so every phase value goes into one shared property slot
     * and a later phase overwrites an earlier one; in Epic Fight an attack animation stores the
     * value on the phase at that index.
     */
    protected <V> void addPhaseProperty(AttackPhaseProperty<V> key, V value, int index) {
        this.putProperty(key, value);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <V> Optional<V> getProperty(AnimationProperty<V> key) {
        return Optional.ofNullable((V) this.properties.get(key));
    }


    public StaticAnimation addEvents(StaticAnimationProperty<AnimationEvent[]> key, AnimationEvent... events) {
        return this.putProperty(key, events);
    }

    public StaticAnimation addEvents(AnimationEvent.TimeStampedEvent... events) {
        this.timeStampedEvents.addAll(Arrays.asList(events));
        return this;
    }

    public StaticAnimation addEvents(AnimationEvent.TimePeriodEvent... events) {
        this.timePeriodEvents.addAll(Arrays.asList(events));
        return this;
    }

    public List<AnimationEvent.TimeStampedEvent> getTimeStampedEvents() {
        return Collections.unmodifiableList(this.timeStampedEvents);
    }

    public List<AnimationEvent.TimePeriodEvent> getTimePeriodEvents() {
        return Collections.unmodifiableList(this.timePeriodEvents);
    }

    public AnimationEvent[] getBeginEvents() {
        return this.getProperty(StaticAnimationProperty.ON_BEGIN_EVENTS).orElse(new AnimationEvent[0]);
    }

    public AnimationEvent[] getEndEvents() {
        return this.getProperty(StaticAnimationProperty.ON_END_EVENTS).orElse(new AnimationEvent[0]);
    }


    protected static boolean isFiniteTime(float t) {
        return !Float.isNaN(t) && !Float.isInfinite(t) && t < Float.MAX_VALUE;
    }

    protected static float maxFinite(float current, float... times) {
        for (float t : times) {
            if (isFiniteTime(t) && t > current) {
                current = t;
            }
        }
        return current;
    }

    /**
     * In this stub the total time is the largest finite event time, or 0 with no events, and never
     * the keyframe times read by load; in Epic Fight it comes from the loaded clip.
     */
    @Override
    public float getTotalTime() {
        float total = 0.0F;
        for (AnimationEvent.TimeStampedEvent event : this.timeStampedEvents) {
            total = maxFinite(total, event.getTime());
        }
        for (AnimationEvent.TimePeriodEvent event : this.timePeriodEvents) {
            total = maxFinite(total, event.getStart(), event.getEnd());
        }
        return total;
    }

    @Override
    public String toString() {
        return this.getClass().getSimpleName() + "[" + this.getLocation() + "]";
    }
}
