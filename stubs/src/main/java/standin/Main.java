// Host internals: the start command. Boots the mod in the stand-in game on a fresh game folder and plays the example.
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
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;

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
        example(game);
        game.stop();
    }

    /** J2: a player fuses Sorcerer's Robes with a Netherite Chestplate in the anvil and wears the result. */
    private static void example(Game game) {
        Player player = game.player();
        player.experienceLevel = 5;
        ItemStack robes = new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse("ars_nouveau:sorcerer_robes")));
        ItemStack fused = game.anvil(player, robes, new ItemStack(Items.NETHERITE_CHESTPLATE), "");
        System.out.println("Anvil: sorcerer_robes + netherite_chestplate -> " + fused.getHoverName().getString()
                + " for " + (5 - player.experienceLevel) + " level(s)");
        player.setItemSlot(EquipmentSlot.CHEST, fused);
        fused.forEachModifier(EquipmentSlot.CHEST, (attribute, modifier) -> System.out.println("  chest: "
                + BuiltInRegistries.ATTRIBUTE.getKey(attribute.value()) + " " + modifier.operation() + " " + modifier.amount() + " (" + modifier.id() + ")"));
    }
}
