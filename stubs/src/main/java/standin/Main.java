// Host internals.
package standin;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;
import com.hollingsworth.arsnouveau.api.perk.*;
import com.hollingsworth.arsnouveau.api.registry.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public final class Main {
    public static void main(String[] args) throws IOException {
        Path gameDir = Path.of(args.length > 0 ? args[0] : "target/example-game");
        if (Files.exists(gameDir)) try (Stream<Path> old = Files.walk(gameDir)) {
            old.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
        }
        Game game = Game.boot();
        game.start(gameDir);
        System.out.println("Booted " + game.modId + " with " + game.loadedMods);
        for (Registry<?> registry : BuiltInRegistries.REGISTRIES) {
            List<ResourceLocation> ids = registry.keySet().stream().filter(id -> !id.getNamespace().matches("minecraft|ars_nouveau")).toList();
            if (!ids.isEmpty()) System.out.println("Registered " + registry.key().location().getPath() + ": " + ids);
        }
        System.out.println("Thread slots: " + PerkSlot.PERK_SLOTS.keySet().stream().map(ResourceLocation::toString).sorted().toList());
        for (var item : PerkRegistry.getPerkProviderItems()) {
            System.out.println("  " + BuiltInRegistries.ITEM.getKey(item) + ": " + PerkRegistry.getPerkProvider(item).stream()
                    .map(tier -> tier.stream().map(PerkSlot::value).toList()).toList());
        }
        System.out.println("Ingredients tab adds: " + game.ingredientsTab);
        System.out.println("Server config: " + gameDir.resolve("serverconfig/ars_fusion-server.toml")
                + (Files.exists(gameDir.resolve("serverconfig/ars_fusion-server.toml")) ? " (written)" : " (missing)"));
        game.stop();
    }
}
