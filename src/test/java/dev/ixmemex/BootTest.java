/*
 * Checks what loading the mod registers and how its server config behaves. The first method audits
 * every mixin and looks up the registered items, recipe serializer, data component types and perk
 * slots, then starts a world and reads the config file back. The second stops the game to read the
 * getters' defaults, then starts worlds with chosen values and with bad ones.
 */
package dev.ixmemex;

import static org.junit.jupiter.api.Assertions.*;

import com.hollingsworth.arsnouveau.api.perk.PerkSlot;
import com.hollingsworth.arsnouveau.api.registry.PerkRegistry;

import dev.ixmemex.config.FusionConfig;

import java.nio.file.Files;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.MixinEnvironment;

import standin.Game;

/** J1 boot and the J10 config rules. */
class BootTest {
    private final Game game = Game.boot();

    @Test
    void bootRegistersEverythingAndAppliesEveryMixin() throws Exception {
        // audit applies every pending mixin now, so a target that can't be found fails here and is
        // not left unapplied.
        MixinEnvironment.getCurrentEnvironment().audit();
        for (String id : List.of("wilden_essence", "nether_star_fragment")) {
            assertNotNull(BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("ars_fusion", id)));
            assertTrue(game.ingredientsTab.stream().anyMatch(s -> BuiltInRegistries.ITEM.getKey(s.getItem()).getPath().equals(id)));
        }
        assertNotNull(BuiltInRegistries.RECIPE_SERIALIZER.get(ResourceLocation.parse("ars_fusion:armor_upgrade")));
        for (String id : List.of("ars_fusion:armor_fusion", "ars_fusion:reverse_armor_fusion", "ars_fusion:sword_fusion", "ars_fusion:bow_fusion",
                "ars_fusion:crossbow_fusion", "ars_fusion:shield_fusion", "ars_fusion:caster_fusion", "ars_fusion:caster_goety_staff", "irons_nouveau:armor_fusion")) {
            assertNotNull(BuiltInRegistries.DATA_COMPONENT_TYPE.get(ResourceLocation.parse(id)), id);
        }
        for (String style : List.of("sorcerer", "arcanist", "battlemage")) for (String part : List.of("hood", "robes", "leggings", "boots")) {
            // Each of the twelve armor pieces, three styles by four parts, offers five thread
            // layouts.
            assertEquals(5, PerkRegistry.getPerkProvider(BuiltInRegistries.ITEM.get(ResourceLocation.parse("ars_nouveau:" + style + "_" + part))).size());
        }
        assertTrue(PerkSlot.PERK_SLOTS.keySet().containsAll(List.of(ResourceLocation.parse("ars_fusion:four"), ResourceLocation.parse("ars_fusion:five"))));
        Play.world(game);
        // Play.world wrote no keys here, so finding each section and key in the file shows that
        // loading fills in the defaults.
        String file = Files.readString(game.gameDir().resolve("serverconfig/ars_fusion-server.toml"));
        for (String section : List.of("caster_fusion", "crossbow_fusion", "shield_fusion", "bow_fusion", "sword_fusion", "armor_fusion", "ars_armor_toughness")) {
            assertTrue(file.contains("[" + section + "]"), section);
        }
        for (String key : List.of("goety_staff_compatibility", "reverse_enabled", "reverse_uses_ars_defense", "reverse_transfers_ars_mana",
                "disable_manual_compatibility", "attribute_blacklist", "per_tier")) {
            assertTrue(file.contains(key + " = "), key);
        }
    }

    @Test
    void configAnswersDefaultsUntilLoadedThenTheFileClampedOrFallingBackOnBadValues() throws Exception {
        // Stopping the game unloads the spec, so the getters fall back to their defaults: sword
        // fusion on and zero toughness per tier.
        game.stop();
        assertFalse(FusionConfig.SPEC.isLoaded());
        assertTrue(FusionConfig.swordFusionEnabled());
        assertEquals(0.0, FusionConfig.arsArmorToughnessPerTier());
        Play.world(game, "sword_fusion.enabled", false, "ars_armor_toughness.enabled", true, "ars_armor_toughness.per_tier", 2.5,
                "caster_fusion.attribute_blacklist", List.of("minecraft:generic.armor"));
        assertFalse(FusionConfig.swordFusionEnabled());
        assertEquals(2.5, FusionConfig.arsArmorToughnessPerTier());
        // A caster blacklist that holds only generic.armor leaves attack_damage allowed.
        assertTrue(FusionConfig.allowsCasterAttribute("minecraft:generic.attack_damage"));
        // For bad values, a negative per_tier reads as 0.0, and a blacklist entry that is not an
        // id leaves armor fusion refusing generic.armor.
        Play.world(game, "ars_armor_toughness.enabled", true, "ars_armor_toughness.per_tier", -5, "armor_fusion.attribute_blacklist", List.of("Not An Id!"));
        assertEquals(0.0, FusionConfig.arsArmorToughnessPerTier());
        assertFalse(FusionConfig.allowsAttribute("minecraft:generic.armor"));
        // This world sets no caster blacklist, so the default applies: luck is allowed and
        // attack_damage is not.
        assertTrue(FusionConfig.allowsCasterAttribute("minecraft:generic.luck"));
        assertFalse(FusionConfig.allowsCasterAttribute("minecraft:generic.attack_damage"));
    }
}
