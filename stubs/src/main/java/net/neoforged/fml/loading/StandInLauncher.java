// Stand-in for FML's loader and the game's start, as a client with an integrated server: finds the mods
// on the class path, constructs them with their mod buses, fires registration and setup, loads the data
// packs and starts a server that ticks; then runs the game tests or a number of server ticks.
package net.neoforged.fml.loading;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.mojang.logging.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;
import java.util.zip.ZipFile;

import net.minecraft.client.Minecraft;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.Bootstrap;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.CreativeModeTab;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.*;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.*;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.event.*;
import net.neoforged.neoforge.registries.*;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.*;
import org.slf4j.Logger;

public final class StandInLauncher {
    private static final Logger LOGGER = LogUtils.getLogger();
    /** Registries filled first, in this order: items read their blocks and fluids when built. */
    private static final List<ResourceKey<?>> FIRST = List.of(Registries.DATA_COMPONENT_TYPE, Registries.BLOCK,
            Registries.FLUID, Registries.ITEM);

    /** A mod found by its mods.toml: where its classes are, and the mods it loads after. */
    public record ModInfo(String modId, Path root, List<String> dependencies) {}

    private static final List<ModInfo> MODS = new ArrayList<>();
    private static final Map<String, IEventBus> MOD_BUSES = new LinkedHashMap<>();
    /** Class names by annotation descriptor, over every mod root. */
    private static final Map<String, List<String>> ANNOTATED = new HashMap<>();
    private static MinecraftServer server;

    private StandInLauncher() {}

    /** java ... StandInLauncher gametest [namespace...] | server &lt;ticks&gt; */
    public static void main(String[] args) {
        String mode = args.length > 0 ? args[0] : "gametest";
        start();
        if (mode.equals("server")) {
            int ticks = args.length > 1 ? Integer.parseInt(args[1]) : 100;
            LOGGER.info("Server running for {} ticks", ticks);
            for (int i = 0; i < ticks; i++) tick();
            LOGGER.info("Server stopped after {} ticks", ticks);
            System.exit(0);
        }
        Set<String> namespaces = new HashSet<>(Arrays.asList(args).subList(Math.min(1, args.length), args.length));
        List<GameTestRunner.Result> results = GameTestRunner.runAll(server, namespaces);
        long failed = results.stream().filter(r -> !r.passed()).count();
        for (GameTestRunner.Result result : results) System.out.println(result);
        System.out.println((results.size() - failed) + " passed, " + failed + " failed");
        System.exit(failed == 0 ? 0 : 1);
    }

    /** Loads every mod and starts the server, once; later calls return the same server. */
    public static synchronized MinecraftServer start() {
        if (server != null) return server;
        Bootstrap.bootStrap();
        try {
            // NeoForge's own registries join the root registry when their class initializes.
            Class.forName(NeoForgeRegistries.class.getName(), true, ClassLoader.getSystemClassLoader());
            findMods();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("Could not read the mods on the class path", e);
        }
        List<String> ids = new ArrayList<>(List.of("minecraft", "neoforge"));
        MODS.forEach(mod -> ids.add(mod.modId()));
        ModList.get().setLoadedMods(ids);
        LOGGER.info("Loading {} mods: {}", MODS.size(), MODS.stream().map(ModInfo::modId).toList());
        new Minecraft();
        for (ModInfo mod : MODS) construct(mod);
        register();
        postToMods(new BlockEntityTypeAddBlocksEvent());
        postToMods(new net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent());
        setup(new FMLCommonSetupEvent());
        buildCreativeTabs();
        postToMods(new RegisterColorHandlersEvent.Item(Minecraft.getInstance().getItemColors()));
        setup(new FMLClientSetupEvent());
        server = new MinecraftServer();
        DataPackLoader.load(server);
        Minecraft.getInstance().joinServer(server);
        return server;
    }

    /** One server tick. */
    public static void tick() {
        server.tickServer(() -> true);
        Minecraft.getInstance().tick();
    }

    public static List<ModInfo> mods() {
        return Collections.unmodifiableList(MODS);
    }

    /** Names of the classes of every mod that carry the annotation (found without loading them). */
    public static List<String> classesAnnotatedWith(Class<? extends Annotation> annotation) {
        return ANNOTATED.getOrDefault("L" + annotation.getName().replace('.', '/') + ";", List.of());
    }

    /** An instance (no-argument constructor) of each class of the mods that carries the annotation. */
    @SuppressWarnings("unchecked")
    public static <T> List<T> instancesAnnotatedWith(Class<? extends Annotation> annotation) {
        List<T> instances = new ArrayList<>();
        for (String name : classesAnnotatedWith(annotation)) {
            try {
                instances.add((T) Class.forName(name).getConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Could not load " + name, e);
            }
        }
        return instances;
    }

    // --- discovery ---

    private static void findMods() throws IOException {
        Map<String, ModInfo> found = new LinkedHashMap<>();
        for (URL url : Collections.list(ClassLoader.getSystemResources("META-INF/neoforge.mods.toml"))) {
            Path root = rootOf(url);
            Config toml;
            try (InputStream in = url.openStream()) {
                toml = new TomlParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8));
            }
            boolean added = false;
            for (Config mod : toml.<List<Config>>getOrElse("mods", List.of())) {
                String modId = mod.get("modId");
                // The same mods can be on the class path twice (e.g. the java agent's jar): first wins.
                if (found.containsKey(modId)) continue;
                added = true;
                List<String> deps = new ArrayList<>();
                for (Config dep : toml.<List<Config>>getOrElse(List.of("dependencies", modId), List.of()))
                    if (!"BEFORE".equals(dep.get("ordering"))) deps.add(dep.get("modId"));
                found.put(modId, new ModInfo(modId, root, deps));
            }
            if (added) scan(root);
        }
        // Dependencies first; mods that do not depend on each other keep the class path order.
        Set<String> placed = new HashSet<>();
        for (ModInfo mod : found.values()) place(mod, found, placed);
    }

    private static void place(ModInfo mod, Map<String, ModInfo> found, Set<String> placed) {
        if (!placed.add(mod.modId())) return;
        for (String dep : mod.dependencies()) if (found.containsKey(dep)) place(found.get(dep), found, placed);
        MODS.add(mod);
    }

    private static Path rootOf(URL url) throws IOException {
        if (url.getProtocol().equals("jar")) {
            try {
                return Path.of(((JarURLConnection) url.openConnection()).getJarFileURL().toURI());
            } catch (java.net.URISyntaxException e) {
                throw new IOException(e);
            }
        }
        try {
            return Path.of(url.toURI()).getParent().getParent();
        } catch (java.net.URISyntaxException e) {
            throw new IOException(e);
        }
    }

    /** Records the class-level annotations of every class under a mod root, read with ASM. */
    private static void scan(Path root) throws IOException {
        if (Files.isDirectory(root)) {
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList())
                    scanClass(Files.readAllBytes(file));
            }
        } else {
            try (ZipFile zip = new ZipFile(root.toFile())) {
                for (var entry : Collections.list(zip.entries())) {
                    if (!entry.getName().endsWith(".class") || entry.getName().startsWith("META-INF")) continue;
                    try (InputStream in = zip.getInputStream(entry)) {
                        scanClass(in.readAllBytes());
                    }
                }
            }
        }
    }

    private static void scanClass(byte[] bytes) {
        ClassNode node = new ClassNode();
        new ClassReader(bytes).accept(node, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
        if (node.visibleAnnotations == null) return;
        for (AnnotationNode annotation : node.visibleAnnotations)
            ANNOTATED.computeIfAbsent(annotation.desc, d -> new ArrayList<>()).add(node.name.replace('/', '.'));
    }

    // --- construction, registration, setup ---

    private static void construct(ModInfo mod) {
        IEventBus bus = BusBuilder.builder().markerType(IModBusEvent.class).build();
        MOD_BUSES.put(mod.modId(), bus);
        for (String name : classesAnnotatedWith(Mod.class)) {
            try {
                Class<?> type = Class.forName(name, false, ClassLoader.getSystemClassLoader());
                Mod annotation = type.getAnnotation(Mod.class);
                // The client entries run too: this host is a client with an integrated server.
                if (!annotation.value().equals(mod.modId()) || !Arrays.asList(annotation.dist()).contains(Dist.CLIENT))
                    continue;
                Constructor<?> constructor = type.getDeclaredConstructors()[0];
                constructor.setAccessible(true);
                Object[] args = Arrays.stream(constructor.getParameterTypes())
                        .map(p -> p == IEventBus.class ? bus : p == Dist.class ? Dist.CLIENT : null).toArray();
                constructor.newInstance(args);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Failed to construct mod " + mod.modId() + " (" + name + ")",
                        e.getCause() != null ? e.getCause() : e);
            }
        }
    }

    /** Posts the event on every mod bus (the data pack loader asks the mods through it too). */
    static void postToMods(Event event) {
        MOD_BUSES.values().forEach(bus -> bus.post(event));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void register() {
        List<Registry<?>> order = new ArrayList<>();
        for (ResourceKey<?> key : FIRST) order.add(BuiltInRegistries.REGISTRY.get(key.location()));
        for (Registry<?> registry : BuiltInRegistries.REGISTRY) if (!order.contains(registry)) order.add(registry);
        for (Registry<?> registry : order) postToMods(new RegisterEvent((ResourceKey) registry.key(), registry));
    }

    private static void setup(ParallelDispatchEvent event) {
        postToMods(event);
        event.runEnqueuedWork();
    }

    private static void buildCreativeTabs() {
        Registry<CreativeModeTab> tabs = BuiltInRegistries.CREATIVE_MODE_TAB;
        var parameters = new CreativeModeTab.ItemDisplayParameters(
                RegistryAccess.fromRegistryOfRegistries(BuiltInRegistries.REGISTRY), true);
        for (CreativeModeTab tab : tabs) {
            tab.buildContents(parameters);
            var event = new BuildCreativeModeTabContentsEvent(tab, tabs.getResourceKey(tab).orElseThrow());
            postToMods(event);
            tab.setContents(event.getParentEntries(), event.getSearchEntries());
        }
    }
}
