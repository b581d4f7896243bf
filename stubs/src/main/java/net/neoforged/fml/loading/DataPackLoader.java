// Stand-in for the game's data pack loading (with NeoForge's conditions, data maps and data-pack registries):
// reads data/ and the en_us lang files of every class path root into the server, as a reload would.
package net.neoforged.fml.loading;

import com.google.gson.*;
import com.mojang.logging.LogUtils;
import com.mojang.serialization.*;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;
import java.util.zip.ZipFile;

import net.minecraft.advancements.Advancement;
import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.minecraft.resources.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.crafting.*;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.registries.DataPackRegistryEvent;
import net.neoforged.neoforge.registries.datamaps.*;
import org.slf4j.Logger;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class DataPackLoader {
    private static final Logger LOGGER = LogUtils.getLogger();
    private static final String CONDITIONS = "neoforge:conditions";
    private static final String LANG = "lang/en_us.json";

    /** The files of every root by path ("data/ns/..." or "assets/ns/lang/en_us.json"), in pack order. */
    private static final Map<String, List<String>> FILES = new TreeMap<>();

    private DataPackLoader() {}

    /**
     * Reads the packs: the game's own first, then the mods' in load order (a mod after its dependencies),
     * so a later pack's file replaces an earlier one's of the same id, and tags, data maps and lang files
     * add up. Files that fail to decode are logged with their id and left out.
     */
    public static void load(MinecraftServer server) {
        FILES.clear();
        try {
            for (Path root : roots()) read(root);
        } catch (IOException e) {
            throw new UncheckedIOException("Could not read the data packs on the class path", e);
        }
        // The mods name their data-pack registries and data map types on their mod buses.
        var newRegistries = new DataPackRegistryEvent.NewRegistry();
        var dataMapTypes = new RegisterDataMapTypesEvent();
        StandInLauncher.postToMods(newRegistries);
        StandInLauncher.postToMods(dataMapTypes);

        // Only the data-pack registries the mods name, plus tags, data maps, recipes, advancements
        // and the lang files, are applied here; other JSON under data/, such as loot tables and
        // the game's own data-pack registries, is read into FILES but never used, unlike the game,
        // which loads those too.
        newRegistries.getRegistries().forEach((key, codec) -> loadRegistry(key, codec));
        for (Registry<?> registry : BuiltInRegistries.REGISTRY) loadTags(registry);
        dataMapTypes.getTypes().forEach(DataPackLoader::loadDataMap);
        loadRecipes(server.getRecipeManager());
        loadAdvancements(server);
        loadLanguage();
        FILES.clear();
    }

    // --- the packs on the class path ---

    private static List<Path> roots() throws IOException {
        Set<Path> found = new LinkedHashSet<>();
        for (String dir : List.of("data", "assets"))
            for (URL url : Collections.list(ClassLoader.getSystemResources(dir))) found.add(rootOf(url));
        List<Path> modRoots = StandInLauncher.mods().stream().map(mod -> mod.root().toAbsolutePath().normalize()).distinct().toList();
        List<Path> roots = new ArrayList<>(found);
        roots.removeAll(modRoots);
        roots.addAll(modRoots);
        return roots;
    }

    private static Path rootOf(URL url) throws IOException {
        try {
            if (url.getProtocol().equals("jar"))
                return Path.of(((JarURLConnection) url.openConnection()).getJarFileURL().toURI()).toAbsolutePath().normalize();
            return Path.of(url.toURI()).getParent().toAbsolutePath().normalize();
        } catch (URISyntaxException e) {
            throw new IOException(e);
        }
    }

    // Only JSON files are kept, so data the game reads from other file types, such as .mcfunction
    // functions and .nbt structure templates, is never loaded here.
    private static boolean wanted(String path) {
        return path.endsWith(".json") && (path.startsWith("data/")
                || path.startsWith("assets/") && path.endsWith(LANG) && path.split("/").length == 4);
    }

    private static void read(Path root) throws IOException {
        if (Files.isDirectory(root)) {
            for (String dir : List.of("data", "assets")) {
                if (!Files.isDirectory(root.resolve(dir))) continue;
                try (Stream<Path> files = Files.walk(root.resolve(dir))) {
                    for (Path file : files.filter(Files::isRegularFile).sorted().toList()) {
                        String path = root.relativize(file).toString().replace(File.separatorChar, '/');
                        if (wanted(path)) add(path, Files.readString(file, StandardCharsets.UTF_8));
                    }
                }
            }
        } else if (Files.isRegularFile(root)) {
            try (ZipFile zip = new ZipFile(root.toFile())) {
                for (var entry : Collections.list(zip.entries())) {
                    if (entry.isDirectory() || !wanted(entry.getName())) continue;
                    try (InputStream in = zip.getInputStream(entry)) {
                        add(entry.getName(), new String(in.readAllBytes(), StandardCharsets.UTF_8));
                    }
                }
            }
        }
    }

    private static void add(String path, String text) {
        FILES.computeIfAbsent(path, p -> new ArrayList<>()).add(text);
    }

    /** Id and newest file of each "data/ns/dir/path.json" (the last pack's file wins). */
    private static Map<ResourceLocation, String> newest(String dir) {
        Map<ResourceLocation, String> found = new LinkedHashMap<>();
        all(dir).forEach((id, texts) -> found.put(id, texts.getLast()));
        return found;
    }

    /** Id and every pack's file of each "data/ns/dir/path.json", in pack order. */
    private static Map<ResourceLocation, List<String>> all(String dir) {
        Map<ResourceLocation, List<String>> found = new LinkedHashMap<>();
        FILES.forEach((path, texts) -> {
            String[] parts = path.split("/", 3);
            if (!parts[0].equals("data") || parts.length < 3 || !parts[2].startsWith(dir + "/")) return;
            String rest = parts[2].substring(dir.length() + 1);
            found.put(ResourceLocation.fromNamespaceAndPath(parts[1], rest.substring(0, rest.length() - ".json".length())), texts);
        });
        return found;
    }

    /** "item" for minecraft:item, "create/potato_projectile/type" for create:potato_projectile/type. */
    private static String directory(ResourceKey<?> registryKey) {
        ResourceLocation id = registryKey.location();
        return id.getNamespace().equals("minecraft") ? id.getPath() : id.getNamespace() + "/" + id.getPath();
    }

    // --- conditions ---

    /** Whether every condition of the file holds; the conditions are taken out of the object. */
    private static boolean conditionsMet(JsonObject obj) {
        JsonElement conditions = obj.remove(CONDITIONS);
        if (conditions == null) return true;
        for (JsonElement condition : conditions.getAsJsonArray()) if (!test(condition.getAsJsonObject())) return false;
        return true;
    }

    private static boolean test(JsonObject condition) {
        String type = condition.get("type").getAsString();
        return switch (type) {
            case "neoforge:true" -> true;
            case "neoforge:false" -> false;
            case "neoforge:not" -> !test(condition.getAsJsonObject("value"));
            case "neoforge:and" -> condition.getAsJsonArray("values").asList().stream().allMatch(c -> test(c.getAsJsonObject()));
            case "neoforge:or" -> condition.getAsJsonArray("values").asList().stream().anyMatch(c -> test(c.getAsJsonObject()));
            case "neoforge:mod_loaded" -> ModList.get().isLoaded(condition.get("modid").getAsString());
            case "neoforge:item_exists" -> BuiltInRegistries.ITEM.containsKey(ResourceLocation.parse(condition.get("item").getAsString()));
            case "neoforge:tag_empty" -> !BuiltInRegistries.ITEM.getTagOrEmpty(TagKey.create(BuiltInRegistries.ITEM.key(),
                    ResourceLocation.parse(condition.get("tag").getAsString()))).iterator().hasNext();
            // Only these condition types are known; any other type throws, and parse logs that as
            // a parsing error and leaves the file out, whereas NeoForge has a registry of
            // condition types that mods can add their own to.
            default -> throw new IllegalArgumentException("Unknown condition type " + type);
        };
    }

    /** The file as a JSON object whose conditions hold, or null (logged when it does not parse). */
    private static JsonObject parse(String kind, ResourceLocation id, String text) {
        try {
            JsonObject obj = JsonParser.parseString(text).getAsJsonObject();
            if (conditionsMet(obj)) return obj;
            LOGGER.debug("Skipping loading {} {} as its conditions were not met", kind, id);
        } catch (RuntimeException e) {
            LOGGER.error("Parsing error loading {} {}: {}", kind, id, message(e));
        }
        return null;
    }

    private static String message(RuntimeException e) {
        return e.getMessage() != null ? e.getMessage() : e.toString();
    }

    // --- tags ---

    private record TagEntry(ResourceLocation id, boolean tag, boolean required) {
        static TagEntry of(JsonElement json) {
            boolean required = !json.isJsonObject() || !json.getAsJsonObject().has("required")
                    || json.getAsJsonObject().get("required").getAsBoolean();
            String text = json.isJsonObject() ? json.getAsJsonObject().get("id").getAsString() : json.getAsString();
            boolean tag = text.startsWith("#");
            return new TagEntry(ResourceLocation.parse(tag ? text.substring(1) : text), tag, required);
        }

        @Override
        public String toString() {
            return (tag ? "#" : "") + id;
        }
    }

    private static void loadTags(Registry registry) {
        Map<ResourceLocation, List<TagEntry>> tags = new LinkedHashMap<>();
        all("tags/" + directory(registry.key())).forEach((id, texts) -> {
            List<TagEntry> entries = new ArrayList<>();
            try {
                for (String text : texts) {
                    JsonObject obj = JsonParser.parseString(text).getAsJsonObject();
                    if (obj.has("replace") && obj.get("replace").getAsBoolean()) entries.clear();
                    // Only "replace" and "values" are read from a tag file, so a NeoForge "remove"
                    // list has no effect here, while NeoForge takes the listed entries out of the
                    // tag.
                    for (JsonElement value : obj.getAsJsonArray("values")) entries.add(TagEntry.of(value));
                }
                tags.put(id, entries);
            } catch (RuntimeException e) {
                LOGGER.error("Couldn't read tag list {} from {}: {}", id, registry.key().location(), message(e));
            }
        });
        Map<ResourceLocation, Set<Object>> resolved = new LinkedHashMap<>();
        for (ResourceLocation id : tags.keySet()) resolve(registry, id, tags, resolved, new HashSet<>());
        resolved.values().removeIf(Objects::isNull);
        resolved.forEach((id, values) ->
                registry.bindTag(TagKey.create(registry.key(), id), values.stream().map(registry::wrapAsHolder).toList()));
        if (!resolved.isEmpty()) LOGGER.info("Loaded {} tags for {}", resolved.size(), registry.key().location());
    }

    /** The tag's values, or null when a required reference is missing (the tag is then not bound). */
    private static Set<Object> resolve(Registry registry, ResourceLocation id, Map<ResourceLocation, List<TagEntry>> tags,
                                       Map<ResourceLocation, Set<Object>> resolved, Set<ResourceLocation> visiting) {
        if (resolved.containsKey(id)) return resolved.get(id);
        if (!tags.containsKey(id) || !visiting.add(id)) return null;
        Set<Object> values = new LinkedHashSet<>();
        List<TagEntry> missing = new ArrayList<>();
        for (TagEntry entry : tags.get(id)) {
            if (entry.tag()) {
                Set<Object> inner = resolve(registry, entry.id(), tags, resolved, visiting);
                if (inner != null) values.addAll(inner);
                else if (entry.required()) missing.add(entry);
            } else if (registry.containsKey(entry.id())) {
                values.add(registry.get(entry.id()));
            } else if (entry.required()) {
                missing.add(entry);
            }
        }
        visiting.remove(id);
        if (!missing.isEmpty()) {
            LOGGER.error("Couldn't load tag {} as it is missing following references: {}", id, missing);
            values = null;
        }
        resolved.put(id, values);
        return values;
    }

    // --- data-pack registries and data maps ---

    private static void loadRegistry(ResourceKey<? extends Registry<?>> key, Codec codec) {
        // The entries go into a registry that must already sit in the built-in root, and a missing
        // one throws; in the game a data-pack registry named through NewRegistry is built from its
        // key and codec and lives in the server's own registry access, apart from the built-in
        // registries.
        Registry registry = BuiltInRegistries.REGISTRY.get(key.location());
        if (registry == null) throw new IllegalStateException("No registry " + key.location() + " for its data-pack entries");
        int count = 0;
        for (var entry : newest(directory(key)).entrySet()) {
            JsonObject obj = parse(key.location() + " entry", entry.getKey(), entry.getValue());
            if (obj == null) continue;
            DataResult<?> result = codec.parse(obj);
            if (result.isError()) {
                LOGGER.error("Parsing error loading {} entry {}: {}", key.location(), entry.getKey(), result.error().get().message());
                continue;
            }
            registry.register(entry.getKey(), result.getOrThrow());
            count++;
        }
        LOGGER.info("Loaded {} entries of {}", count, key.location());
    }

    private static void loadDataMap(DataMapType type) {
        Registry registry = BuiltInRegistries.REGISTRY.get(type.registryKey().location());
        String file = "data/" + type.id().getNamespace() + "/data_maps/" + directory(type.registryKey()) + "/" + type.id().getPath() + ".json";
        Map<ResourceKey, Object> values = new LinkedHashMap<>();
        for (String text : FILES.getOrDefault(file, List.of())) {
            JsonObject obj = parse("data map", type.id(), text);
            if (obj == null) continue;
            try {
                if (obj.has("replace") && obj.get("replace").getAsBoolean()) values.clear();
                for (var entry : obj.getAsJsonObject("values").entrySet()) {
                    DataResult<?> result = type.codec().parse(entry.getValue());
                    if (result.isError()) throw new IllegalArgumentException(entry.getKey() + ": " + result.error().get().message());
                    for (ResourceKey key : keys(registry, entry.getKey())) values.put(key, result.getOrThrow());
                }
                if (obj.has("remove"))
                    for (JsonElement removed : obj.getAsJsonArray("remove")) keys(registry, removed.getAsString()).forEach(values::remove);
            } catch (RuntimeException e) {
                LOGGER.error("Parsing error loading data map {}: {}", type.id(), message(e));
            }
        }
        registry.bindDataMap(type, values);
        LOGGER.info("Loaded {} values of data map {}", values.size(), type.id());
    }

    /** The keys an entry names: one element, or the members of a "#tag"; unknown elements are an error. */
    private static List<ResourceKey> keys(Registry registry, String name) {
        List<ResourceKey> keys = new ArrayList<>();
        if (name.startsWith("#")) {
            for (Object holder : registry.getTagOrEmpty(TagKey.create(registry.key(), ResourceLocation.parse(name.substring(1)))))
                keys.add((ResourceKey) ((Holder) holder).unwrapKey().orElseThrow());
        } else {
            ResourceLocation id = ResourceLocation.parse(name);
            if (!registry.containsKey(id)) throw new IllegalArgumentException("Unknown element " + id + " in " + registry.key().location());
            keys.add(ResourceKey.create(registry.key(), id));
        }
        return keys;
    }

    // --- recipes, advancements, lang ---

    private static void loadRecipes(RecipeManager recipes) {
        List<RecipeHolder<?>> loaded = new ArrayList<>();
        newest("recipe").forEach((id, text) -> {
            JsonObject obj = parse("recipe", id, text);
            if (obj == null) return;
            try {
                DataResult<Recipe<?>> recipe = Recipe.CODEC.parse(obj);
                if (recipe.isError()) LOGGER.error("Parsing error loading recipe {}: {}", id, recipe.error().get().message());
                else loaded.add(new RecipeHolder<>(id, recipe.getOrThrow()));
            } catch (RuntimeException e) {
                LOGGER.error("Parsing error loading recipe {}: {}", id, message(e));
            }
        });
        recipes.replaceRecipes(loaded);
        LOGGER.info("Loaded {} recipes", loaded.size());
    }

    private static void loadAdvancements(MinecraftServer server) {
        Map<ResourceLocation, JsonElement> loaded = new LinkedHashMap<>();
        newest("advancement").forEach((id, text) -> {
            JsonObject obj = parse("advancement", id, text);
            if (obj == null) return;
            DataResult<Advancement> result = Advancement.CODEC.parse(obj);
            if (result.isError()) LOGGER.error("Parsing error loading custom advancement {}: {}", id, result.error().get().message());
            else loaded.put(id, obj);
        });
        server.getAdvancements().apply(loaded);
        LOGGER.info("Loaded {} advancements", loaded.size());
    }

    private static void loadLanguage() {
        Map<String, String> table = new HashMap<>();
        FILES.forEach((path, texts) -> {
            if (!path.startsWith("assets/")) return;
            for (String text : texts) {
                try {
                    JsonParser.parseString(text).getAsJsonObject().entrySet()
                            .forEach(e -> table.put(e.getKey(), e.getValue().getAsString()));
                } catch (RuntimeException e) {
                    LOGGER.error("Failed to load translations from {}: {}", path, message(e));
                }
            }
        });
        Language.inject(new Language(table));
        LOGGER.info("Loaded {} translations", table.size());
    }
}
