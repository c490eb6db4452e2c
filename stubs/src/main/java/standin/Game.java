// Host internals: the stand-in loader, which boots the mod as NeoForge would, and the world a run plays in as a player.
package standin;

import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import com.Polarice3.Goety.*;
import com.electronwill.nightconfig.core.*;
import com.electronwill.nightconfig.toml.*;
import com.google.gson.*;
import com.hollingsworth.arsnouveau.*;
import io.redspace.ironsspellbooks.*;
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
import org.objectweb.asm.*;

public final class Game {
    private static Game game;
    public final String modId;
    public final Set<String> loadedMods;
    public final List<ItemStack> ingredientsTab;
    public ServerLevel level;
    private Path gameDir;

    /** Boots once per JVM, with the optional mods the run asks for; the mod's registries are global, as in the game. */
    public static synchronized Game boot(String... optionalMods) {
        if (game == null) game = new Game(Set.of(optionalMods));
        if (!game.loadedMods.containsAll(Set.of(optionalMods))) throw new IllegalStateException("Already booted with " + game.loadedMods);
        return game;
    }

    @SuppressWarnings("unchecked")
    private Game(Set<String> optionalMods) {
        Config toml = TomlFormat.instance().createParser().parse(read(resource("META-INF/neoforge.mods.toml")));
        modId = ((List<Config>) toml.get("mods")).get(0).get("modId");
        Set<String> loaded = new HashSet<>(Set.of("minecraft", "neoforge", "ars_nouveau", modId));
        loaded.addAll(optionalMods);
        loadedMods = Set.copyOf(loaded);
        ModList.setLoaded(loadedMods);
        for (Config dependency : (List<Config>) toml.get(List.of("dependencies", modId))) {
            if (dependency.get("type").equals("REQUIRED") && !loaded.contains(dependency.<String>get("modId"))) {
                throw new IllegalStateException(modId + " requires " + dependency.get("modId"));
            }
        }
        Items.AIR.asItem(); // vanilla content registers as its classes load
        IEventBus modBus = BusBuilder.builder().build();
        new ArsNouveau(modBus, new ModContainer("ars_nouveau", modBus));
        if (loaded.contains("irons_spellbooks")) new IronsSpellbooks(modBus, new ModContainer("irons_spellbooks", modBus));
        if (loaded.contains("goety")) new Goety(modBus, new ModContainer("goety", modBus));
        try {
            modClass().getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, new ModContainer(modId, modBus));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not construct " + modId, e);
        }
        BuiltInRegistries.REGISTRIES.forEach(registry -> modBus.post(new RegisterEvent(registry)));
        ingredientsTab = modBus.post(new BuildCreativeModeTabContentsEvent(CreativeModeTabs.INGREDIENTS)).getEntries();
        modBus.post(new FMLLoadCompleteEvent()).runWork();
        Map<String, String> lang = new HashMap<>();
        walk(Stream.of(resourceRoots("assets")), (path, json) -> {
            if (path.matches("[^/]+/lang/en_us\\.json")) json.entrySet().forEach(e -> lang.put(e.getKey(), e.getValue().getAsString()));
        });
        Language.getInstance().putAll(lang);
    }

    /** The class annotated @Mod(modId) in the jar or folder that holds the mod's neoforge.mods.toml. */
    private Class<?> modClass() throws ClassNotFoundException {
        Path root = root(resource("META-INF/neoforge.mods.toml")).getParent().getParent();
        List<String> found = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                new ClassReader(Files.readAllBytes(file)).accept(new ClassVisitor(Opcodes.ASM9) {
                    private String name;

                    @Override
                    public void visit(int version, int access, String name, String signature, String superName, String[] interfaces) {
                        this.name = name;
                    }

                    @Override
                    public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                        return !descriptor.equals("Lnet/neoforged/fml/common/Mod;") ? null : new AnnotationVisitor(Opcodes.ASM9) {
                            @Override public void visit(String key, Object value) { if (modId.equals(value)) found.add(name.replace('/', '.')); }
                        };
                    }
                }, ClassReader.SKIP_CODE);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        if (found.size() != 1) throw new IllegalStateException("Expected one @Mod(\"" + modId + "\") class, found " + found);
        return Class.forName(found.get(0));
    }

    /** Starts a world in the game folder: loads the server configs, then tags and recipes from the classpath and the folder's data packs. */
    public ServerLevel start(Path gameDir) {
        stop();
        this.gameDir = gameDir;
        Configs.loadAll(ModConfig.Type.SERVER, gameDir.resolve("serverconfig"));
        Map<TagKey<Item>, List<String>> tags = new LinkedHashMap<>();
        List<RecipeHolder<?>> recipes = new ArrayList<>();
        walk(Stream.concat(Stream.of(resourceRoots("data")), dataPacks(gameDir)), (path, json) -> {
            String[] parts = path.split("/", 3);
            if (parts.length < 3) return;
            ResourceLocation id = ResourceLocation.fromNamespaceAndPath(parts[0], parts[2].substring(parts[2].indexOf('/') + 1).replace(".json", ""));
            if (parts[1].equals("tags") && parts[2].startsWith("item/")) {
                List<String> values = tags.computeIfAbsent(TagKey.create(Registries.ITEM, id), t -> new ArrayList<>());
                if (json.has("replace") && json.get("replace").getAsBoolean()) values.clear();
                json.getAsJsonArray("values").forEach(v -> values.add(v.getAsString()));
            } else if (parts[1].equals("recipe")) {
                ResourceLocation recipeId = ResourceLocation.fromNamespaceAndPath(parts[0], parts[2].replace(".json", ""));
                RecipeSerializer<?> serializer = BuiltInRegistries.RECIPE_SERIALIZER.get(ResourceLocation.parse(json.get("type").getAsString()));
                if (serializer == null) throw new IllegalStateException("Unknown recipe type in " + recipeId);
                recipes.add(new RecipeHolder<>(recipeId, serializer.codec().decode(json)));
            }
        });
        BuiltInRegistries.ITEM.resetTags();
        tags.keySet().forEach(tag -> BuiltInRegistries.ITEM.getTag(tag).addAll(resolve(tag, tags, new HashSet<>())));
        level = new ServerLevel(new RecipeManager(recipes));
        return level;
    }

    private static Set<Item> resolve(TagKey<Item> tag, Map<TagKey<Item>, List<String>> tags, Set<TagKey<Item>> seen) {
        Set<Item> items = new HashSet<>();
        if (!seen.add(tag)) return items;
        for (String value : tags.getOrDefault(tag, List.of())) {
            if (value.startsWith("#")) items.addAll(resolve(TagKey.create(Registries.ITEM, ResourceLocation.parse(value.substring(1))), tags, seen));
            else {
                Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(value));
                if (item != null) items.add(item);
            }
        }
        return items;
    }

    /** Stops the running world: the server-stopped event, and its configs unload. */
    public void stop() {
        if (level == null) return;
        NeoForge.EVENT_BUS.post(new ServerStoppedEvent());
        Configs.unloadAll(ModConfig.Type.SERVER);
        level = null;
    }

    public Path gameDir() { return gameDir; }

    /** One server tick: the world's entities tick, then the server tick event. */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            NeoForge.EVENT_BUS.post(new ServerTickEvent.Pre());
            level.tick();
            NeoForge.EVENT_BUS.post(new ServerTickEvent.Post());
        }
    }

    /** A player joins at the origin, looking along +z. */
    public Player player() {
        Player player = new Player(level);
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
     * enchanting here). Taking it costs the levels, uses up the left stack and the material count of the right one.
     * Answers EMPTY when there is no result or the player lacks the levels.
     */
    public ItemStack anvil(Player player, ItemStack left, ItemStack right, String name) {
        AnvilUpdateEvent event = NeoForge.EVENT_BUS.post(new AnvilUpdateEvent(left, right, name, 0, player));
        ItemStack output = event.getOutput();
        if (event.isCanceled() || output.isEmpty() || !player.isCreative() && player.experienceLevel < event.getCost()) return ItemStack.EMPTY;
        if (!player.isCreative()) player.experienceLevel -= (int) event.getCost();
        left.setCount(0);
        right.shrink(event.getMaterialCost() > 0 ? event.getMaterialCost() : right.getCount());
        return output;
    }

    private static Stream<Path> dataPacks(Path gameDir) {
        Path packs = gameDir.resolve("datapacks");
        if (!Files.isDirectory(packs)) return Stream.empty();
        try (Stream<Path> list = Files.list(packs)) {
            return list.map(pack -> pack.resolve("data")).filter(Files::isDirectory).toList().stream();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Every JSON file under the roots, by its path below the root. */
    private static void walk(Stream<Path> roots, BiConsumer<String, JsonObject> action) {
        roots.forEach(root -> {
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(f -> f.toString().endsWith(".json")).sorted().toList()) {
                    action.accept(root.relativize(file).toString().replace('\\', '/'), JsonParser.parseString(Files.readString(file)).getAsJsonObject());
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    private static Path[] resourceRoots(String folder) {
        try {
            return Collections.list(ClassLoader.getSystemClassLoader().getResources(folder)).stream().map(Game::root).toArray(Path[]::new);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static Path root(URL url) {
        try {
            URI uri = url.toURI();
            if (!uri.getScheme().equals("jar")) return Path.of(uri);
            try {
                return FileSystems.getFileSystem(uri).provider().getPath(uri);
            } catch (FileSystemNotFoundException e) {
                return FileSystems.newFileSystem(uri, Map.of()).provider().getPath(uri);
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read " + url, e);
        }
    }

    private static URL resource(String name) {
        URL url = ClassLoader.getSystemClassLoader().getResource(name);
        if (url == null) throw new IllegalStateException("Missing " + name);
        return url;
    }

    private static String read(URL url) {
        try (InputStream in = url.openStream()) {
            return new String(in.readAllBytes());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
