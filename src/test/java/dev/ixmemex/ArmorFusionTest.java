/*
 * Fuses sorcerer robes with donor chestplates at the anvil and checks the cost, the name, the
 * modifiers the wearer gets and the refusals. It also covers how config keys, manual donor
 * adapters and an older data component change the result. Each Play.world call starts in a fresh
 * folder, so a setting lasts only until the next such call.
 */
package dev.ixmemex;

import static org.junit.jupiter.api.Assertions.*;

import dev.ixmemex.api.ArmorDonors;
import dev.ixmemex.api.ArmorFusionAdapter;

import io.redspace.ironsspellbooks.api.spells.ISpellContainer;
import io.redspace.ironsspellbooks.api.spells.SpellContainer;

import java.util.List;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemContainerContents;

import org.junit.jupiter.api.Test;

import standin.Game;

/** J2 armor fusion and a J10 config change. */
class ArmorFusionTest {
    private static final String ROBES = "ars_nouveau:sorcerer_robes", NETHERITE = "minecraft:netherite_chestplate", PYRO = "irons_spellbooks:pyromancer_chestplate";
    private final Game game = Game.boot("irons_spellbooks");

    /**
     * Equips the chest stack and looks up one ars_fusion modifier by id, picking the attribute
     * from the path: ars_toughness/chest reads toughness, a path with knockback reads knockback
     * resistance, and any other path reads armor. Returns null when the wearer has no such
     * modifier.
     */
    private static AttributeModifier worn(Player player, ItemStack chest, String path) {
        player.setItemSlot(EquipmentSlot.CHEST, chest);
        var attribute = path.contains("armor_toughness") || path.startsWith("ars_toughness") ? Attributes.ARMOR_TOUGHNESS
                : path.contains("knockback") ? Attributes.KNOCKBACK_RESISTANCE : Attributes.ARMOR;
        return player.getAttribute(attribute).getModifier(ResourceLocation.fromNamespaceAndPath("ars_fusion", path));
    }

    @Test
    void playerFusesRobesWithNetheriteAndWearsTheDonorsModifiers() throws Exception {
        Play.world(game);
        Player player = Play.player(game);
        ItemStack robes = Play.stack(ROBES), netherite = Play.stack(NETHERITE);
        ItemStack fused = game.anvil(player, robes, netherite, "");
        // The player starts at level 10, so ending at 9 means the fusion cost one level.
        assertEquals(9, player.experienceLevel);
        assertTrue(robes.isEmpty() && netherite.isEmpty());
        assertEquals("Sorcerer's Robes fused with Netherite Chestplate", fused.getHoverName().getString());
        AttributeModifier knockback = worn(player, fused, "fusion/chest/minecraft/generic.knockback_resistance/minecraft/armor.chestplate");
        // The expected value reuses the found id, so only the amount 0.1 and the operation are
        // compared.
        assertEquals(new AttributeModifier(knockback.id(), 0.1F, AttributeModifier.Operation.ADD_VALUE), knockback);
        // Under default settings the donor's armor is not carried; once the blacklist is emptied
        // it shows up at 8.
        assertNull(worn(player, fused, "fusion/chest/minecraft/generic.armor/minecraft/armor.chestplate"));
        assertEquals("Cloak", game.anvil(player, Play.stack(ROBES), Play.stack(NETHERITE), "Cloak").getHoverName().getString());
        // Typing the base item's own name leaves no custom name on the result.
        assertFalse(game.anvil(player, Play.stack(ROBES), Play.stack(NETHERITE), "Sorcerer's Robes").has(DataComponents.CUSTOM_NAME));
    }

    @Test
    void refusalsAndSettings() throws Exception {
        Play.world(game);
        // Each refusal shows as an empty result: a helmet donor, a second robes piece, and an
        // already fused piece on the left.
        assertTrue(Play.fuse(game, Play.stack(ROBES), Play.stack("minecraft:diamond_helmet")).isEmpty());
        assertTrue(Play.fuse(game, Play.stack(ROBES), Play.stack("ars_nouveau:battlemage_robes")).isEmpty());
        assertTrue(Play.fuse(game, Play.fuse(game, Play.stack(ROBES), Play.stack(NETHERITE)), Play.stack(NETHERITE)).isEmpty());
        Play.world(game, "armor_fusion.enabled", false);
        assertTrue(Play.fuse(game, Play.stack(ROBES), Play.stack(NETHERITE)).isEmpty());
        Play.world(game, "armor_fusion.attribute_blacklist", List.of(), "ars_armor_toughness.enabled", true, "ars_armor_toughness.per_tier", 0.5);
        Player player = Play.player(game);
        // With the blacklist empty, the donor's armor appears at 8, and per_tier 0.5 gives even
        // unfused robes 0.5 toughness.
        assertEquals(8, worn(player, Play.fuse(game, Play.stack(ROBES), Play.stack(NETHERITE)), "fusion/chest/minecraft/generic.armor/minecraft/armor.chestplate").amount());
        assertEquals(0.5, worn(player, Play.stack(ROBES), "ars_toughness/chest").amount());
    }

    @Test
    void manualAdaptersAndTheLegacyComponent() throws Exception {
        ItemStack pyro = Play.stack(PYRO);
        ISpellContainer.set(pyro, new SpellContainer(2, List.of("irons_spellbooks:fireball")));
        Play.world(game, "armor_fusion.automatic_compatibility", false);
        // With automatic compatibility off, netherite is refused, but the pyromancer donor still
        // fuses and its two-slot fireball container is copied exactly.
        assertTrue(Play.fuse(game, Play.stack(ROBES), Play.stack(NETHERITE)).isEmpty());
        assertEquals(ISpellContainer.get(pyro), ISpellContainer.get(Play.fuse(game, Play.stack(ROBES), pyro.copy())));
        assertEquals(new SpellContainer(1, List.of()), ISpellContainer.get(Play.fuse(game, Play.stack(ROBES), Play.stack(PYRO))));
        Play.world(game, "armor_fusion.disable_manual_compatibility", true);
        assertNull(ISpellContainer.get(Play.fuse(game, Play.stack(ROBES), pyro.copy())));
        Play.world(game);
        // The adapter accepts any named donor and only sets the name, and it replaces the spell
        // container transfer: the named pyro, still holding fireball, yields a result named
        // adapted with no container.
        ArmorDonors.register(new ArmorFusionAdapter() {
            public boolean supports(ItemStack donor) { return donor.has(DataComponents.CUSTOM_NAME); }
            public void transferData(ItemStack donor, ItemStack result) { result.set(DataComponents.CUSTOM_NAME, Component.literal("adapted")); }
        });
        pyro.set(DataComponents.CUSTOM_NAME, Component.literal("Named"));
        ItemStack adapted = Play.fuse(game, Play.stack(ROBES), pyro);
        assertEquals("adapted", adapted.getHoverName().getString());
        assertNull(ISpellContainer.get(adapted));
        // A robes stack that holds a netherite chestplate in the older irons_nouveau:armor_fusion
        // component is still named as a fusion of the two.
        @SuppressWarnings("unchecked") var legacy = (DataComponentType<ItemContainerContents>) BuiltInRegistries.DATA_COMPONENT_TYPE.get(ResourceLocation.parse("irons_nouveau:armor_fusion"));
        ItemStack old = Play.stack(ROBES);
        old.set(legacy, ItemContainerContents.fromItems(List.of(Play.stack(NETHERITE))));
        assertEquals("Sorcerer's Robes fused with Netherite Chestplate", old.getHoverName().getString());
    }
}
