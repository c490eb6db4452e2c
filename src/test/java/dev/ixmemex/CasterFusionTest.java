/*
 * Fuses a novice spell book with staffs, wands and tagged materials at the anvil, then checks
 * names, hand modifiers, wand lookup and refusals. packWorld adds its data pack to the current
 * folder, so its tags last only until the next Play.world, which starts a fresh folder without
 * them.
 */
package dev.ixmemex;

import static net.minecraft.world.entity.EquipmentSlot.*;
import static org.junit.jupiter.api.Assertions.*;

import com.Polarice3.Goety.utils.WandUtil;

import io.redspace.ironsspellbooks.registries.AttributeRegistry;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

import standin.Game;

/** J8 caster fusion. */
class CasterFusionTest {
    private static final String BOOK = "ars_nouveau:novice_spell_book", STAFF = "irons_spellbooks:graybeard_staff", WAND = "goety:dark_wand",
            IRON = "irons_spellbooks:iron_spell_book";
    private final Game game = Game.boot("irons_spellbooks", "goety");

    private ItemStack fuse(String right) {
        return Play.fuse(game, Play.stack(BOOK), Play.stack(right));
    }

    /** A world whose data pack tags the axe and spell books as materials, the Iron book as a target. */
    private void packWorld(Object... settings) throws Exception {
        Play.world(game, settings);
        Play.tag(game, "caster_fusion_materials", "minecraft:iron_axe", BOOK, IRON);
        Play.tag(game, "caster_fusion_targets", IRON);
    }

    @Test
    void fusedCasterCarriesTheStaffInEitherHand() throws Exception {
        Play.world(game);
        ItemStack book = fuse(STAFF);
        assertEquals("Novice Spell Book with Graybeard Staff", book.getHoverName().getString());
        ItemStack wand = Play.stack(WAND);
        wand.set(DataComponents.CUSTOM_NAME, Component.literal("w"));
        ItemStack goety = Play.fuse(game, Play.stack(BOOK), wand);
        Player player = game.player();
        // The same fused stack is checked in both hands; the modifier id embeds the slot name, so
        // each hand gets its own 0.15 spell power and no attack damage modifier.
        for (InteractionHand hand : InteractionHand.values()) {
            var slot = hand == InteractionHand.MAIN_HAND ? MAINHAND : OFFHAND;
            player.setItemSlot(slot, book);
            assertEquals(0.15, player.getAttribute(AttributeRegistry.SPELL_POWER).getModifier(ResourceLocation.parse("ars_fusion:caster/"
                    + slot.getName() + "/irons_spellbooks/spell_power/hand/irons_spellbooks/staff_spell_power")).amount());
            assertTrue(player.getAttribute(Attributes.ATTACK_DAMAGE).getModifiers().isEmpty());
            player.setItemSlot(slot, goety);
            // Both wand lookups find a stack of the donor's wand item, yet without the custom name
            // the donor carried.
            for (ItemStack found : new ItemStack[] {WandUtil.findWand(player), WandUtil.findWandOnHand(player, hand)}) {
                assertTrue(found.is(Play.stack(WAND).getItem()) && !found.has(DataComponents.CUSTOM_NAME));
            }
            player.setItemSlot(slot, ItemStack.EMPTY);
        }
    }

    @Test
    void refusals() throws Exception {
        packWorld();
        ItemStack two = Play.stack(BOOK);
        two.setCount(2);
        // Every pair is refused: a spelled Iron book on the left, two novice books, a novice book
        // with the tagged Iron book, a stack of two books, and an already fused book.
        ItemStack[][] pairs = {{Play.spelled(IRON), Play.stack(STAFF)}, {Play.stack(BOOK), Play.stack(BOOK)},
                {Play.stack(BOOK), Play.stack(IRON)}, {two, Play.stack(STAFF)}, {fuse(STAFF), Play.stack(STAFF)}};
        for (ItemStack[] pair : pairs) assertTrue(Play.fuse(game, pair[0], pair[1]).isEmpty());
        Play.world(game, "caster_fusion.enabled", false);
        assertTrue(fuse(STAFF).isEmpty());
        // In a fresh world without the pack, turning off Goety staff compatibility refuses the
        // wand but still fuses the staff.
        Play.world(game, "caster_fusion.goety_staff_compatibility", false);
        assertTrue(fuse(WAND).isEmpty());
        assertFalse(fuse(STAFF).isEmpty());
    }

    @Test
    void automaticCompatibilityFusesTaggedMaterials() throws Exception {
        packWorld();
        // The tagged iron axe fuses only while automatic compatibility is on.
        assertFalse(fuse("minecraft:iron_axe").isEmpty());
        packWorld("caster_fusion.automatic_compatibility", false);
        assertTrue(fuse("minecraft:iron_axe").isEmpty());
    }
}
