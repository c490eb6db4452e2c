/*
 * Builds worlds and stacks for the fusion checks. world writes the given keys to a fresh server
 * config file and starts the game in that folder; tag adds a data pack to the current folder and
 * restarts it; the stack helpers look items up by id.
 */
package dev.ixmemex;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.hollingsworth.arsnouveau.api.spell.AbstractSpellPart;
import com.hollingsworth.arsnouveau.api.spell.Spell;
import com.hollingsworth.arsnouveau.api.spell.SpellCaster;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import standin.Game;

/** Test helpers: worlds whose server config is edited before they load, stacks by id, and players. */
public final class Play {
    private Play() {}

    /** Starts a world in a fresh game folder whose config file sets the dotted keys to the values that follow them. */
    public static ServerLevel world(Game game, Object... settings) throws IOException {
        Path dir = Files.createTempDirectory("game");
        Config config = TomlFormat.newConfig();
        // Settings alternate key and value, so an odd count throws when the last value is read,
        // and dotted keys become sections, so armor_fusion.enabled is written as enabled under
        // [armor_fusion].
        for (int i = 0; i < settings.length; i += 2) config.set((String) settings[i], settings[i + 1]);
        Files.createDirectories(dir.resolve("serverconfig"));
        TomlFormat.instance().createWriter().write(config, dir.resolve("serverconfig/ars_fusion-server.toml"), WritingMode.REPLACE);
        return game.start(dir);
    }

    /** Tags the items by a data pack in the world's folder, then starts the world again. */
    public static void tag(Game game, String tag, String... items) throws IOException {
        // The pack sits inside the current game folder, so the config written by the last world
        // call survives the restart.
        Path dir = Files.createDirectories(game.gameDir().resolve("datapacks/p/data/ars_fusion/tags/item"));
        Files.writeString(dir.resolve(tag + ".json"), "{\"values\":[\"" + String.join("\",\"", items) + "\"]}");
        game.start(game.gameDir());
    }

    public static ItemStack stack(String id) {
        return new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(id)));
    }

    public static ItemStack spelled(String id, AbstractSpellPart... parts) {
        ItemStack stack = stack(id);
        // Saves one spell slot holding the given parts onto the stack.
        new SpellCaster(1).setSpell(new Spell(parts)).saveToStack(stack);
        return stack;
    }

    /** A player with levels to spend at the anvil. */
    public static Player player(Game game) {
        Player player = game.player();
        player.experienceLevel = 10;
        return player;
    }

    /**
     * Each fusion uses a fresh level-10 player and no typed name.
     */
    public static ItemStack fuse(Game game, ItemStack left, ItemStack right) {
        return game.anvil(player(game), left, right, "");
    }
}
