// Host internals: the stand-in loader, which boots the mod as NeoForge would, and the world a run plays in as a player.
package standin;

import com.electronwill.nightconfig.core.*;
import com.electronwill.nightconfig.toml.*;
import com.google.gson.*;
import com.hollingsworth.arsnouveau.*;
import com.Polarice3.Goety.*;
import io.redspace.ironsspellbooks.*;
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.function.*;
import java.util.regex.*;
import java.util.stream.*;
import net.minecraft.core.registries.*;
import net.minecraft.locale.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.tags.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.*;
import net.neoforged.fml.config.*;
import net.neoforged.fml.event.lifecycle.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.*;
import net.neoforged.neoforge.event.server.*;
import net.neoforged.neoforge.event.tick.*;
import net.neoforged.neoforge.registries.*;
import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

public final class Game {
    private static final Pattern DATA = Pattern.compile("([^/]+)/(tags/item|recipe)/(.+)\\.json");
    private static Game game;
    public final String modId;
    public final Set<String> loadedMods;
    public final List<ItemStack> ingredientsTab;
    public ServerLevel level;
    private Path gameDir;

    /** Boots once per JVM, with the optional mods the run asks for; registries are global, as in the game. */
    public static synchronized Game boot(String... optionalMods) {
        if (game == null) game = new Game(Set.of(optionalMods));
        if (!game.loadedMods.containsAll(Set.of(optionalMods))) throw new IllegalStateException("Already booted with " + game.loadedMods);
        return game;
    }

    @SuppressWarnings("unchecked")
    private Game(Set<String> optionalMods) {
        Path root = root("META-INF/neoforge.mods.toml").get(0).getParent().getParent();
        Config toml = TomlFormat.instance().createParser().parse(read(root.resolve("META-INF/neoforge.mods.toml")));
        modId = ((List<Config>) toml.get("mods")).get(0).get("modId");
        Set<String> loaded = new HashSet<>(Set.of("minecraft", "neoforge", "ars_nouveau", modId));
        loaded.addAll(optionalMods);
        loadedMods = Set.copyOf(loaded);
        ModList.setLoaded(loadedMods);
        // Only checks that each REQUIRED dependency is present, not its version range or ordering
        // as FML does.
        for (Config dependency : (List<Config>) toml.get(List.of("dependencies", modId))) {
            if (dependency.get("type").equals("REQUIRED") && !loaded.contains(dependency.<String>get("modId"))) throw new IllegalStateException("Missing " + dependency.get("modId"));
        }
        Items.AIR.asItem(); // vanilla content registers as its classes load
        IEventBus modBus = BusBuilder.builder().build();
        new ArsNouveau(modBus, new ModContainer("ars_nouveau"));
        if (loaded.contains("irons_spellbooks")) new IronsSpellbooks(modBus, new ModContainer("irons_spellbooks"));
        if (loaded.contains("goety")) new Goety(modBus, new ModContainer("goety"));
        try {
            Class.forName(modClass(root)).getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, new ModContainer(modId));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not construct " + modId, e);
        }
        BuiltInRegistries.REGISTRIES.forEach(registry -> modBus.post(new RegisterEvent(registry)));
        // Only the ingredients tab is built, where the game fires this event for every creative
        // tab.
        ingredientsTab = modBus.post(new BuildCreativeModeTabContentsEvent(CreativeModeTabs.INGREDIENTS)).getEntries();
        modBus.post(new FMLLoadCompleteEvent()).runWork();
        Map<String, String> lang = new HashMap<>();
        // Only en_us strings are loaded, where the game also lays the selected language over them.
        walk(root("assets"), (path, json) -> {
            if (path.matches("[^/]+/lang/en_us\\.json")) json.entrySet().forEach(e -> lang.put(e.getKey(), e.getValue().getAsString()));
        });
        Language.getInstance().putAll(lang);
    }

    /** The class annotated @Mod(modId) among the classes beside the mod's neoforge.mods.toml, read without loading them. */
    private String modClass(Path root) {
        List<String> found = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                ClassReader reader = new ClassReader(Files.readAllBytes(file));
                reader.accept(new ClassVisitor(Opcodes.ASM9) {
                    @Override
                    public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                        return descriptor.equals("Lnet/neoforged/fml/common/Mod;") ? new AnnotationVisitor(Opcodes.ASM9) {
                            @Override public void visit(String key, Object value) { if (modId.equals(value)) found.add(reader.getClassName().replace('/', '.')); }
                        } : null;
                    }
                }, ClassReader.SKIP_CODE);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        if (found.size() != 1) throw new IllegalStateException("Expected one @Mod(\"" + modId + "\") class, found " + found);
        return found.get(0);
    }

    /** Starts a world in the game folder: loads the server configs, then tags and recipes from the classpath and the folder's data packs. */
    public ServerLevel start(Path gameDir) {
        stop();
        this.gameDir = gameDir;
        Configs.loadAll(ModConfig.Type.SERVER, gameDir.resolve("serverconfig"));
        Map<TagKey<Item>, List<String>> tags = new LinkedHashMap<>();
        List<RecipeHolder<?>> recipes = new ArrayList<>();
        List<Path> data = new ArrayList<>(root("data"));
        try (Stream<Path> packs = Files.isDirectory(gameDir.resolve("datapacks")) ? Files.list(gameDir.resolve("datapacks")) : Stream.empty()) {
            packs.map(pack -> pack.resolve("data")).filter(Files::isDirectory).forEach(data::add);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // Only item tags and recipes are read, and loot tables, other registries' tags and the
        // rest of a data pack are ignored.
        walk(data, (path, json) -> {
            Matcher m = DATA.matcher(path);
            if (!m.matches()) return;
            ResourceLocation id = ResourceLocation.fromNamespaceAndPath(m.group(1), m.group(3));
            if (m.group(2).equals("recipe")) {
                // An unknown type stops the world start, where the game logs the recipe and skips
                // it; NeoForge load conditions in the JSON are not evaluated either.
                RecipeSerializer<?> serializer = BuiltInRegistries.RECIPE_SERIALIZER.get(ResourceLocation.parse(json.get("type").getAsString()));
                if (serializer == null) throw new IllegalStateException("Unknown recipe type in " + id);
                recipes.add(new RecipeHolder<>(id, serializer.codec().decode(json)));
                return;
            }
            List<String> values = tags.computeIfAbsent(TagKey.create(Registries.ITEM, id), t -> new ArrayList<>());
            if (json.has("replace") && json.get("replace").getAsBoolean()) values.clear();
            // Tag entries must be plain strings, where the game also takes object entries with an
            // id and a required flag.
            json.getAsJsonArray("values").forEach(v -> values.add(v.getAsString()));
        });
        BuiltInRegistries.ITEM.resetTags();
        tags.keySet().forEach(tag -> BuiltInRegistries.ITEM.getTag(tag).addAll(resolve(tag, tags, new HashSet<>())));
        return level = new ServerLevel(new RecipeManager(recipes));
    }

    private static Set<Item> resolve(TagKey<Item> tag, Map<TagKey<Item>, List<String>> tags, Set<TagKey<Item>> seen) {
        Set<Item> items = new HashSet<>();
        if (seen.add(tag)) for (String value : tags.getOrDefault(tag, List.of())) {
            // An id naming no item, or a tag reference with no file, just adds nothing, where the
            // game rejects a tag with missing required references.
            if (value.startsWith("#")) items.addAll(resolve(TagKey.create(Registries.ITEM, ResourceLocation.parse(value.substring(1))), tags, seen));
            else Optional.ofNullable(BuiltInRegistries.ITEM.get(ResourceLocation.parse(value))).ifPresent(items::add);
        }
        return items;
    }

    /** Stops the running world: the server-stopped event, and its configs unload. */
    public void stop() {
        if (level == null) return;
        // Only ServerStoppedEvent fires, where the game posts ServerStoppingEvent before it.
        NeoForge.EVENT_BUS.post(new ServerStoppedEvent());
        Configs.unloadAll(ModConfig.Type.SERVER);
        level = null;
    }

    public Path gameDir() { return gameDir; }

    /** Server ticks: the world's entities tick, then the server tick event. */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            level.tick();
            // Only Post fires, where the game also posts ServerTickEvent.Pre before each tick.
            NeoForge.EVENT_BUS.post(new ServerTickEvent.Post());
        }
    }

    /** A player joins at the origin, looking along +z. */
    public Player player() {
        Player player = new Player(level);
        // No PlayerLoggedInEvent is posted for this join, unlike the game.
        level.addFreshEntity(player);
        return player;
    }

    /** A zombie standing at (x, 0, z). */
    public Zombie mob(double x, double z) {
        Zombie zombie = EntityType.ZOMBIE.create(level);
        zombie.setPos(x, 0, z);
        level.addFreshEntity(zombie);
        return zombie;
    }

    /**
     * The anvil: left and right slot and the typed name; the result comes from AnvilUpdateEvent (no vanilla repair or
     * enchanting here). Taking it costs the levels and uses up the left stack and the material count of the right one.
     * Answers EMPTY when there is no result or the player lacks the levels.
     */
    public ItemStack anvil(Player player, ItemStack left, ItemStack right, String name) {
        AnvilUpdateEvent event = NeoForge.EVENT_BUS.post(new AnvilUpdateEvent(left, right, name, 0));
        ItemStack output = event.getOutput();
        // Any cost is taken, zero included, with no Too Expensive cap, where the vanilla anvil
        // refuses a zero cost and, outside creative, a cost of 40 or more.
        if (event.isCanceled() || output.isEmpty() || !player.isCreative() && player.experienceLevel < event.getCost()) return ItemStack.EMPTY;
        if (!player.isCreative()) player.experienceLevel -= (int) event.getCost();
        left.setCount(0);
        right.shrink(event.getMaterialCost() > 0 ? event.getMaterialCost() : right.getCount());
        return output;
    }

    /** Every JSON file under the roots, by its path below its root. */
    private static void walk(List<Path> roots, BiConsumer<String, JsonObject> action) {
        for (Path root : roots) try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".json")).sorted().toList()) {
                action.accept(root.relativize(file).toString().replace('\\', '/'), JsonParser.parseString(read(file)).getAsJsonObject());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Each class path entry's copy of the resource, as a path (folders and jars alike). */
    private static List<Path> root(String name) {
        List<Path> roots = new ArrayList<>();
        try {
            for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources(name))) {
                URI uri = url.toURI();
                if (uri.getScheme().equals("jar")) try {
                    FileSystems.newFileSystem(uri, Map.of());
                } catch (FileSystemAlreadyExistsException e) {
                    // opened by an earlier call
                }
                roots.add(Path.of(uri));
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Cannot read " + name, e);
        }
        if (roots.isEmpty()) throw new IllegalStateException("Missing " + name);
        return roots;
    }

    private static String read(Path file) {
        try {
            return Files.readString(file);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
