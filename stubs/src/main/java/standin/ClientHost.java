// Stand-in host: the client side — registration events, key presses, particles and rendered frames (recorded).
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.joml.Matrix4f;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.RenderItemInFrameEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.ForgeRegistries;
import yesman.epicfight.api.utils.math.OpenMatrix4f;
import yesman.epicfight.client.renderer.patched.item.RenderItemBase;
import yesman.epicfight.model.armature.HumanoidArmature;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public final class ClientHost {
    private ClientHost() {}

    /**
     * Every draw uses this full-bright light, where the game passes the packed light at each
     * entity's position.
     */
    public static final int FULL_BRIGHT = 0xF000F0;

    public record DrawnItem(ItemStack stack, ItemDisplayContext context, Matrix4f pose, int light, int overlay, Entity holder, Pass pass) {}
    public record Quad(ResourceLocation texture, RenderType type, float r, float g, float b, float a, List<BufferBuilder.Vertex> vertices, Entity holder, Pass pass) {}
    public enum Pass { ENTITY, HAND, ITEM_FRAME, GUI, NONE }
    public record GuiText(String text, float x, float y, int color, boolean shadow, float scaleX, float scaleY) {}
    public record GuiTexture(ResourceLocation texture, float x, float y, float width, float height,
                             float u0, float v0, float u1, float v1, float r, float g, float b, float a, float scaleX, float scaleY) {}
    public record DrawnEntity(Entity entity, ResourceLocation texture, Matrix4f pose, int light) {}

    public static final class Frame {
        public final float partialTick;
        public final List<DrawnItem> items = new ArrayList<>();
        public final List<Quad> quads = new ArrayList<>();
        public final List<GuiText> texts = new ArrayList<>();
        public final List<GuiTexture> textures = new ArrayList<>();
        public final List<DrawnEntity> entities = new ArrayList<>();
        final MultiBufferSource buffers = RecordingConsumer::new;

        Frame(float partialTick) {
            this.partialTick = partialTick;
        }

        public List<Quad> quadsWithTexture(ResourceLocation texture) {
            return quads.stream().filter(q -> texture.equals(q.texture())).toList();
        }

        public List<DrawnItem> itemsIn(ItemDisplayContext context) {
            return items.stream().filter(i -> i.context() == context).toList();
        }
    }

    public static final List<Frame> frames = new ArrayList<>();
    public static final Frame loose = new Frame(0.0F);
    private static Frame current;
    private static Entity holder;
    private static Pass pass = Pass.NONE;

    static Frame target() {
        return current != null ? current : loose;
    }

    public static void recordQuad(Quad q) { target().quads.add(q); }
    public static void recordItem(DrawnItem i) { target().items.add(i); }
    public static void recordText(GuiText t) { target().texts.add(t); }
    public static void recordTexture(GuiTexture t) { target().textures.add(t); }
    public static void recordEntity(DrawnEntity e) { target().entities.add(e); }
    public static Entity currentHolder() { return holder; }
    public static Pass currentPass() { return pass; }

    private static final class RecordingConsumer implements VertexConsumer {
        private final RenderType type;
        private final List<BufferBuilder.Vertex> pending = new ArrayList<>();
        private double x, y, z;
        private float u, v;
        private int r = -1, g = -1, b = -1, a = -1;

        RecordingConsumer(RenderType type) {
            this.type = type;
        }

        @Override public VertexConsumer m_5483_(double x, double y, double z) { this.x = x; this.y = y; this.z = z; return this; }
        @Override public VertexConsumer m_6122_(int r, int g, int b, int a) { this.r = r; this.g = g; this.b = b; this.a = a; return this; }
        @Override public VertexConsumer m_7421_(float u, float v) { this.u = u; this.v = v; return this; }

        @Override
        public void m_5752_() {
            pending.add(new BufferBuilder.Vertex((float) x, (float) y, (float) z, u, v, r, g, b, a));
            r = g = b = a = -1;
            if (pending.size() == 4) {
                BufferBuilder.Vertex first = pending.get(0);
                float cr = first.r() < 0 ? 1 : first.r() / 255F, cg = first.g() < 0 ? 1 : first.g() / 255F;
                float cb = first.b() < 0 ? 1 : first.b() / 255F, ca = first.a() < 0 ? 1 : first.a() / 255F;
                recordQuad(new Quad(type.texture, type, cr, cg, cb, ca, List.copyOf(pending), holder, pass));
                pending.clear();
            }
        }
    }

    private static final Map<String, KeyMapping> keyMappings = new LinkedHashMap<>();
    private static final Map<EntityType<?>, EntityRendererProvider<?>> rendererProviders = new LinkedHashMap<>();
    private static final Map<EntityType<?>, EntityRenderer<?>> entityRenderers = new LinkedHashMap<>();

    public static void postClientEvents(IEventBus modBus) {
        Minecraft mc = Minecraft.m_91087_();
        List<KeyMapping> mappings = new ArrayList<>();
        modBus.post(new RegisterKeyMappingsEvent(mappings));
        for (KeyMapping k : mappings) keyMappings.put(k.m_90860_(), k);
        modBus.post(new RegisterParticleProvidersEvent(mc.f_91061_));
        modBus.post(new EntityRenderersEvent.RegisterRenderers(rendererProviders));
        EntityRendererProvider.Context context = new EntityRendererProvider.Context(mc.m_91291_(), mc.f_91062_);
        rendererProviders.forEach((type, provider) -> entityRenderers.put(type, provider.create(context)));
    }

    public static List<String> registered() {
        List<String> out = new ArrayList<>();
        keyMappings.values().forEach(k -> out.add("key mapping " + k));
        for (ParticleType<?> t : Minecraft.m_91087_().f_91061_.providers().keySet())
            out.add("particle provider " + ForgeRegistries.PARTICLE_TYPES.getKey(t));
        entityRenderers.forEach((t, r) -> out.add("entity renderer " + ForgeRegistries.ENTITY_TYPES.getKey(t) + " -> " + r.getClass().getSimpleName()));
        return out;
    }

    static Map<ParticleType<?>, ParticleProvider<?>> particleProviders() { return Minecraft.m_91087_().f_91061_.providers(); }

    public static KeyMapping keyMapping(String name) {
        KeyMapping k = keyMappings.get(name);
        if (k == null)
            for (KeyMapping v : Minecraft.m_91087_().f_91066_.keyMappings()) if (v.m_90860_().equals(name)) k = v;
        if (k == null) throw new IllegalArgumentException("no key mapping " + name);
        return k;
    }

    public static void setLocal(ClientLevel level, LocalPlayer player) {
        Minecraft mc = Minecraft.m_91087_();
        mc.f_91073_ = level;
        mc.f_91074_ = player;
    }

    public static void press(String name) {
        KeyMapping k = keyMapping(name);
        k.m_7249_(true);
        k.click();
    }

    public static void release(String name) {
        keyMapping(name).m_7249_(false);
    }

    /**
     * Advances only the particle engine, not the level, entities or input as a full client tick
     * does.
     */
    public static void tick() {
        Minecraft.m_91087_().f_91061_.tick();
    }

    /** A server's particle packet: the options cross through their own network writer and reader, then the client makes them. */
    public static void receiveParticles(net.minecraft.core.particles.ParticleOptions sent, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        if (!particleProviders().containsKey(sent.m_6012_())) return;
        net.minecraft.network.FriendlyByteBuf buf = new net.minecraft.network.FriendlyByteBuf(io.netty.buffer.Unpooled.buffer());
        sent.m_7711_(buf);
        net.minecraft.core.particles.ParticleOptions got = read(sent.m_6012_(), buf);
        java.util.Random r = new java.util.Random();
        double g = count == 0 ? 0 : 1;
        for (int i = 0; i < Math.max(count, 1); i++)
            Minecraft.m_91087_().f_91061_.createParticle(got, StandInGame.clientLevel, x + g * r.nextGaussian() * dx, y + g * r.nextGaussian() * dy, z + g * r.nextGaussian() * dz,
                    count == 0 ? speed * dx : r.nextGaussian() * speed, count == 0 ? speed * dy : r.nextGaussian() * speed, count == 0 ? speed * dz : r.nextGaussian() * speed);
    }

    private static <T extends net.minecraft.core.particles.ParticleOptions> T read(ParticleType<T> type, net.minecraft.network.FriendlyByteBuf buf) { return type.m_123743_().m_6507_(type, buf); }

    public static Frame renderFrame() {
        return renderFrame(0.0F, List.of());
    }

    public static Frame renderFrame(float partialTick, List<ItemStack> framedItems) {
        Minecraft mc = Minecraft.m_91087_();
        Frame frame = new Frame(partialTick);
        frames.add(frame);
        current = frame;
        mc.setPartialTick(partialTick);
        try {
            pass = Pass.ENTITY;
            for (Entity e : visibleEntities()) {
                if (e instanceof LivingEntity living) renderLiving(living, frame, partialTick);
                else renderOther(e, frame, partialTick);
            }
            // Only TextureSheetParticle instances are drawn; the game renders every particle in
            // the engine.
            for (net.minecraft.client.particle.Particle p : mc.f_91061_.particles())
                if (p instanceof net.minecraft.client.particle.TextureSheetParticle t) t.render(frame.buffers);
            LocalPlayer player = mc.f_91074_;
            if (player != null) {
                pass = Pass.HAND;
                holder = player;
                for (InteractionHand hand : InteractionHand.values()) {
                    ItemStack stack = hand == InteractionHand.MAIN_HAND ? player.m_21205_() : player.m_21206_();
                    PoseStack ps = new PoseStack();
                    if (!MinecraftForge.EVENT_BUS.post(new RenderHandEvent(hand, ps, frame.buffers, FULL_BRIGHT, partialTick, stack)))
                        mc.m_91291_().m_269128_(stack, hand == InteractionHand.MAIN_HAND ? ItemDisplayContext.FIRST_PERSON_RIGHT_HAND
                                : ItemDisplayContext.FIRST_PERSON_LEFT_HAND, FULL_BRIGHT, OverlayTexture.f_118083_, ps, frame.buffers, mc.f_91073_, player.m_19879_());
                }
                holder = null;
            }
            pass = Pass.ITEM_FRAME;
            for (ItemStack stack : framedItems) {
                PoseStack ps = new PoseStack();
                if (!MinecraftForge.EVENT_BUS.post(new RenderItemInFrameEvent(stack, ps, frame.buffers, FULL_BRIGHT)))
                    mc.m_91291_().m_269128_(stack, ItemDisplayContext.FIXED, FULL_BRIGHT, OverlayTexture.f_118083_, ps, frame.buffers, mc.f_91073_, 0);
            }
            // Only the battle mode GUI is drawn, not the game's full HUD.
            pass = Pass.GUI;
            if (player != null) EpicFightHost.drawBattleModeGui(new GuiGraphics());
        } finally {
            current = null;
            holder = null;
            pass = Pass.NONE;
        }
        return frame;
    }

    /**
     * Entities come from the server level with no view culling, while the game draws the client
     * level's entities in view.
     */
    private static List<Entity> visibleEntities() {
        List<Entity> out = new ArrayList<>();
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player != null) out.add(player);
        Level server = StandInGame.serverLevel;
        if (server != null) {
            AABB world = new AABB(-3.0E7, -2048, -3.0E7, 3.0E7, 4096, 3.0E7);
            for (Entity e : server.m_6443_(Entity.class, world, e -> !(e instanceof ServerPlayer) && !e.m_213877_())) out.add(e);
        }
        return out;
    }

    private static PoseStack entityPose(Entity e, float yRot) {
        PoseStack ps = new PoseStack();
        ps.m_85837_(e.m_20185_(), e.m_20186_(), e.m_20189_());
        ps.m_252781_(new org.joml.Quaternionf().rotateY((float) Math.toRadians(180.0F - yRot)));
        return ps;
    }

    private static void renderLiving(LivingEntity e, Frame frame, float partialTick) {
        Minecraft mc = Minecraft.m_91087_();
        PoseStack ps = entityPose(e, e.f_20884_);
        LivingEntityPatch<?> patch = EpicFightHost.patch(e);
        holder = e;
        try {
            for (InteractionHand hand : InteractionHand.values()) {
                ItemStack stack = hand == InteractionHand.MAIN_HAND ? e.m_21205_() : e.m_21206_();
                if (stack.m_41619_()) continue;
                if (patch != null) {
                    RenderItemBase renderer = EpicFightHost.itemRenderers.get(stack.m_41720_());
                    if (renderer == null) renderer = DEFAULT_ITEM_RENDERER;
                    HumanoidArmature armature = (HumanoidArmature) patch.getArmature();
                    OpenMatrix4f[] poses = armature.getPoseAsTransformMatrix(patch.getAnimator().getPose(partialTick));
                    renderer.renderItemInHand(stack, patch, hand, armature, poses, frame.buffers, ps, FULL_BRIGHT, partialTick);
                } else {
                    mc.m_91291_().m_269128_(stack, hand == InteractionHand.MAIN_HAND ? ItemDisplayContext.THIRD_PERSON_RIGHT_HAND
                            : ItemDisplayContext.THIRD_PERSON_LEFT_HAND, FULL_BRIGHT, OverlayTexture.f_118083_, ps, frame.buffers, e.m_9236_(), e.m_19879_());
                }
            }
            // Only the Post event is posted, with no Pre event or body model, while the game posts
            // Pre, which can cancel, then draws the model and posts Post.
            MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Post<>(e, partialTick, ps, frame.buffers, FULL_BRIGHT));
        } finally {
            holder = null;
        }
    }

    private static final RenderItemBase DEFAULT_ITEM_RENDERER = new RenderItemBase();

    @SuppressWarnings("unchecked")
    private static void renderOther(Entity e, Frame frame, float partialTick) {
        EntityRenderer<Entity> renderer = (EntityRenderer<Entity>) entityRenderers.get(e.m_6095_());
        if (renderer == null) return;
        renderer.m_7392_(e, e.m_146908_(), partialTick, entityPose(e, e.m_146908_()), frame.buffers, FULL_BRIGHT);
    }
}
