// Stand-in host: the start — loads the mod as Forge would, makes the world, ticks it and offers a player's actions.
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillDataManager;

import java.io.IOException;
import java.net.URL;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;

public final class StandInGame {
    public static MinecraftServer server;
    public static ServerLevel serverLevel;
    public static ClientLevel clientLevel;
    public static ServerPlayer serverPlayer;
    public static LocalPlayer localPlayer;
    public static IEventBus modBus;
    public static Object mod;
    public static final List<String> dataLines = new ArrayList<>();
    private static final Map<ResourceLocation, Map<ResourceLocation, Object>> REGISTRIES = new LinkedHashMap<>();
    private static final String MOD_PACKAGE = "com/dorvitia";
    private static final ResourceLocation GAME_RULES = new ResourceLocation("minecraft", "game_rules");

    private StandInGame() {}

    public static void main(String[] args) {
        load();
        registered().forEach(System.out::println);
    }

    public static Map<ResourceLocation, Object> registry(ResourceLocation name) {
        return REGISTRIES.computeIfAbsent(name, k -> new LinkedHashMap<>());
    }

    public static synchronized void load() {
        if (mod != null) return;
        modBus = FMLJavaModLoadingContext.get().getModEventBus();
        List<Path> roots = roots(MOD_PACKAGE);
        try {
            List<Class<?>> classes = modClasses(roots);
            Class<?> modClass = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class)).findFirst()
                    .orElseThrow(() -> new IllegalStateException("No @Mod class under " + roots));
            mod = modClass.getDeclaredConstructor().newInstance();
            // Every subscriber class is registered on its bus whatever its dist setting, whereas
            // FML leaves out classes meant for the other side; here client and server run in one
            // process.
            for (Class<?> c : classes) {
                Mod.EventBusSubscriber s = c.getAnnotation(Mod.EventBusSubscriber.class);
                if (s == null) continue;
                Class.forName(c.getName(), true, c.getClassLoader());
                s.bus().bus().register(c);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Loading the mod failed", e);
        }
        Set<ResourceLocation> names = new LinkedHashSet<>();
        ForgeRegistries.all().forEach(r -> names.add(r.getRegistryName()));
        names.addAll(DeferredRegister.registryNames());
        names.addAll(REGISTRIES.keySet());
        names.forEach(n -> modBus.post(new RegisterEvent(n)));
        // These setup events run one after another on this thread, while Forge dispatches common
        // and client setup to mods in parallel.
        modBus.post(new FMLCommonSetupEvent());
        modBus.post(new RegisterCapabilitiesEvent());
        modBus.post(new FMLClientSetupEvent());
        ClientHost.postClientEvents(modBus);
        EpicFightHost.postEpicFightEvents(modBus);
        readData(roots);
        createWorld();
    }

    private static void createWorld() {
        UUID id = UUID.nameUUIDFromBytes("StandInPlayer".getBytes());
        server = new MinecraftServer();
        serverLevel = new ServerLevel(server);
        serverLevel.layFloor(32);
        clientLevel = new ClientLevel();
        serverPlayer = new ServerPlayer(serverLevel, id);
        serverLevel.m_7967_(serverPlayer);
        localPlayer = new LocalPlayer(clientLevel, id);
        clientLevel.m_7967_(localPlayer);
        ClientHost.setLocal(clientLevel, localPlayer);
        serverPlayer.gatherCapabilities();
        localPlayer.gatherCapabilities();
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(serverPlayer));
    }

    /**
     * Client and server ticks run in turn on one thread, client first, whereas the game runs the
     * integrated server on its own thread.
     */
    public static void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        clientLevel.tick();
        ClientHost.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, () -> true, server));
        server.tickLevels();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, () -> true, server));
        // Held items reach the client by direct copy each tick, not by the game's sync packets;
        // only hands whose stacks differ are replaced.
        syncHands();
        SkillDataManager.deliver();
    }

    public static void tick(int n) {
        for (int i = 0; i < n; i++) tick();
    }


    public static void hold(ItemStack stack) {
        serverPlayer.m_21008_(InteractionHand.MAIN_HAND, stack);
        localPlayer.m_21008_(InteractionHand.MAIN_HAND, stack.m_41777_());
    }

    public static void press(String keyName) { ClientHost.press(keyName); }

    public static void release(String keyName) { ClientHost.release(keyName); }

    public static void useItem() {
        use(localPlayer);
        use(serverPlayer);
        syncHands();
        SkillDataManager.deliver();
    }

    public static void releaseUse() { localPlayer.m_5810_(); serverPlayer.m_5810_(); }

    /**
     * Only the RightClickItem event and Item.use run here; the game's own checks before an item is
     * used, such as cooldowns and game mode, are not made.
     */
    private static void use(Player player) {
        ItemStack stack = player.m_21120_(InteractionHand.MAIN_HAND);
        if (stack.m_41619_()) return;
        if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(player, InteractionHand.MAIN_HAND))) return;
        ItemStack result = stack.m_41720_().m_7203_(player.m_9236_(), player, InteractionHand.MAIN_HAND).m_19095_();
        if (result != stack) player.m_21008_(InteractionHand.MAIN_HAND, result);
    }

    public static void learn(Skill skill) { EpicFightHost.learn(serverPlayer, skill); }

    public static void execute(Skill skill) { EpicFightHost.execute(skill); SkillDataManager.deliver(); }

    public static void hit(LivingEntity target) { EpicFightHost.hit(serverPlayer, target); SkillDataManager.deliver(); }

    public static void basicAttack() { EpicFightHost.basicAttack(serverPlayer); SkillDataManager.deliver(); }

    public static ClientHost.Frame renderFrame() { return ClientHost.renderFrame(); }

    private static void syncHands() {
        for (InteractionHand hand : InteractionHand.values()) {
            ItemStack s = serverPlayer.m_21120_(hand), c = localPlayer.m_21120_(hand);
            if (!ItemStack.m_41728_(s, c)) localPlayer.m_21008_(hand, s.m_41777_());
        }
    }


    public static List<String> registered() {
        List<String> out = new ArrayList<>();
        for (IForgeRegistry<?> r : ForgeRegistries.all())
            for (ResourceLocation id : r.getKeys())
                if (!id.m_135827_().equals("minecraft")) out.add(r.getRegistryName().m_135815_() + " " + id);
        REGISTRIES.forEach((name, map) -> {
            if (!name.equals(GAME_RULES)) map.keySet().forEach(id -> out.add(name + " " + id));
        });
        GameRules.registered().forEach((name, key) -> out.add("game_rule " + name));
        NetworkRegistry.channels().forEach(c -> c.messages().forEach(m -> out.add("message " + m)));
        out.addAll(ClientHost.registered());
        out.addAll(EpicFightHost.registered());
        out.addAll(dataLines);
        return out;
    }


    private static List<Path> roots(String resourceDir) {
        List<Path> out = new ArrayList<>();
        try {
            for (URL url : Collections.list(StandInGame.class.getClassLoader().getResources(resourceDir))) {
                if (url.getProtocol().equals("jar")) {
                    String jar = url.getPath().substring("file:".length(), url.getPath().indexOf('!'));
                    out.add(FileSystems.newFileSystem(Paths.get(jar), (ClassLoader) null).getPath("/"));
                    continue;
                }
                Path p = Paths.get(url.toURI());
                for (String ignored : resourceDir.split("/")) p = p.getParent();
                out.add(p);
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot open " + resourceDir, e);
        }
        return out;
    }

    private static List<Class<?>> modClasses(List<Path> roots) throws ClassNotFoundException {
        List<Class<?>> out = new ArrayList<>();
        for (Path root : roots) for (Path p : files(root.resolve(MOD_PACKAGE), ".class")) {
            String name = root.relativize(p).toString().replace('\\', '/').replace('/', '.');
            out.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, StandInGame.class.getClassLoader()));
        }
        return out;
    }

    private static List<Path> files(Path dir, String suffix) {
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.walk(dir)) {
            return s.filter(p -> p.toString().endsWith(suffix)).sorted().toList();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<ResourceLocation, JsonObject> data(List<Path> roots, String kind) {
        Map<ResourceLocation, JsonObject> out = new LinkedHashMap<>();
        for (Path base : roots) {
            Path data = base.resolve("data");
            if (!Files.isDirectory(data)) continue;
            try (Stream<Path> namespaces = Files.list(data)) {
                for (Path ns : namespaces.sorted().toList()) {
                    Path dir = ns.resolve(kind);
                    for (Path f : files(dir, ".json")) {
                        String path = dir.relativize(f).toString().replace('\\', '/');
                        ResourceLocation id = new ResourceLocation(ns.getFileName().toString().replace("/", ""), path.substring(0, path.length() - 5));
                        if (!out.containsKey(id)) out.put(id, JsonParser.parseString(Files.readString(f)).getAsJsonObject());
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return out;
    }

    private static void readData(List<Path> roots) {
        Map<ResourceLocation, JsonObject> tags = data(roots, "tags/items");
        tags.forEach((id, json) -> {
            Set<Item> items = Tags.ITEMS.computeIfAbsent(id, k -> new LinkedHashSet<>());
            // Entries are read as plain item ids from "values"; the game's tag loader also takes
            // "#" tag references, optional entries and the "replace" flag, none of which is
            // handled here.
            json.getAsJsonArray("values").forEach(e -> items.add(ForgeRegistries.ITEMS.getValue(new ResourceLocation(e.getAsString()))));
            dataLines.add("item_tag " + id + " " + items.stream().map(ForgeRegistries.ITEMS::getKey).toList());
        });
        data(roots, "capabilities/weapons").forEach((id, json) -> {
            Item item = ForgeRegistries.ITEMS.getValue(id);
            if (item == null) throw new IllegalStateException("Weapon data for unknown item " + id);
            ResourceLocation type = new ResourceLocation(json.get("type").getAsString());
            EpicFightHost.bindWeapon(item, type);
        });
        // Only en_us files are loaded into the translations, whatever language a real client would
        // have selected.
        for (Path base : roots) for (Path f : files(base.resolve("assets"), "en_us.json")) try { // the client's language
            JsonParser.parseString(Files.readString(f)).getAsJsonObject().entrySet().forEach(e -> net.minecraft.network.chat.MutableComponent.TRANSLATIONS.put(e.getKey(), e.getValue().getAsString()));
        } catch (IOException e) { throw new IllegalStateException(e); }
    }
}
