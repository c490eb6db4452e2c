/*
 * Checks armor pieces climbing past thread tier 3. It covers apparatus crafts that raise the
 * stored tier with pedestal items, an alteration table that accepts four threads and refuses a
 * fifth, the renderer's extra row, JEI slot counts, the documentation diagram and the Saturation
 * perk's scaling by slot. The constructor registers the diamond chestplate with the robes' slot
 * layout in the static PerkRegistry, so every test sees that mapping.
 */
package dev.ixmemex;
import static com.hollingsworth.arsnouveau.setup.registry.DataComponentRegistry.ARMOR_PERKS;
import static org.junit.jupiter.api.Assertions.*;
import com.hollingsworth.arsnouveau.api.documentation.entry.PerkDiagramEntry;
import com.hollingsworth.arsnouveau.api.registry.PerkRegistry;
import com.hollingsworth.arsnouveau.client.jei.ArmorUpgradeRecipeCategory;
import com.hollingsworth.arsnouveau.client.renderer.tile.AlterationTableRenderer;
import com.hollingsworth.arsnouveau.common.block.tile.*;
import com.hollingsworth.arsnouveau.common.crafting.recipes.ArmorUpgradeRecipe;
import com.hollingsworth.arsnouveau.common.items.data.ArmorPerkHolder;
import com.hollingsworth.arsnouveau.common.perk.SaturationPerk;
import com.mojang.blaze3d.vertex.PoseStack;
import dev.ixmemex.armor.HighArmorRecipe;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.*;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.crafting.RecipeHolder;
import org.junit.jupiter.api.Test;
import standin.Game;

/** J9 thread tiers 4 and 5. */
class ThreadTiersTest {
    static final String ROBES = "ars_nouveau:sorcerer_robes";
    /**
     * Pedestal items for the first upgrade, tier 2 to 3; TO_4 takes tier 3 to 4.
     */
    static final String[] TO_3 = {"ars_fusion:wilden_essence", "ars_nouveau:wilden_horn", "ars_nouveau:wilden_spike", "ars_nouveau:wilden_wing"};
    static final String[] TO_4 = {"ars_fusion:nether_star_fragment", "ars_fusion:wilden_essence", "ars_fusion:wilden_essence"};
    final Game game = Game.boot();

    ThreadTiersTest() {
        // an add-on's five-tier armor
        PerkRegistry.registerPerkProvider(Items.DIAMOND_CHESTPLATE, PerkRegistry.getPerkProvider(Play.stack(ROBES)));
    }

    static ItemStack piece(String id, int tier) {
        var stack = Play.stack(id);
        stack.set(ARMOR_PERKS, new ArmorPerkHolder(tier, List.of()));
        return stack;
    }

    /**
     * Returns the upgraded catalyst on success and null when the apparatus refuses, which the
     * refusal test checks with assertNull.
     */
    ItemStack craft(ItemStack catalyst, String... pedestals) {
        var tile = new EnchantingApparatusTile(new BlockPos(0, 0, 0));
        game.level.setBlockEntity(tile);
        for (var id : pedestals) tile.pedestalItems.add(Play.stack(id));
        return tile.attemptCraft(catalyst, game.player()) ? tile.catalystItem : null;
    }

    /**
     * Counts every stack the category hands to the layout builder; the builder lambda records the
     * stacks of each slot, and no focus is given.
     */
    static int jei(ArmorUpgradeRecipe recipe) {
        List<ItemStack> shown = new ArrayList<>();
        new ArmorUpgradeRecipeCategory().setRecipe((role, x, y) -> stacks -> {
            shown.addAll(stacks);
            return null;
        }, new RecipeHolder<>(ResourceLocation.parse("a:t"), recipe), null);
        return shown.size();
    }

    @Test
    void robesRiseToTierFourWithFourThreadRows() throws Exception {
        Play.world(game);
        ItemStack robes = craft(piece(ROBES, 2), TO_3);
        assertEquals(3, robes.get(ARMOR_PERKS).getTier());
        var table = new AlterationTile(new BlockPos(0, 0, 0));
        game.level.setBlockEntity(table);
        table.setArmorStack(robes);
        // Four Whirlisprig threads fit after the upgrade; the fifth is refused.
        for (int i = 0; i < 5; i++) assertEquals(i < 4, table.addPerkStack(Play.stack("ars_nouveau:thread_whirlisprig")));
        var r = new AlterationTableRenderer();
        r.renderPerks(table, new PoseStack(), null, 0, 0);
        r.renderSlate(table, new PoseStack(), null, 0);
        assertEquals(8, r.placed.size());
        // Of the eight placements, entries 3 and 7 sit 0.35 lower in y than entries 0 and 4.
        for (int i : new int[] {0, 4}) assertEquals(r.placed.get(i).pose().y() - 0.35, r.placed.get(i + 3).pose().y(), 1e-9);
        var holder = craft(robes, TO_4).get(ARMOR_PERKS);
        assertEquals(4, holder.getTier());
        assertEquals(4, holder.getPerks().size());
    }

    @Test
    void apparatusRefusals() throws Exception {
        Play.world(game);
        assertNull(craft(piece(ROBES, 1), TO_3));
        // Refused although the constructor gave the diamond chestplate a perk provider, so a
        // provider alone does not qualify a piece.
        assertNull(craft(piece("minecraft:diamond_chestplate", 2), TO_3));
    }

    @Test
    void jeiDiagramAndSaturation() {
        // A HighArmorRecipe at tier 4 offers 12 stacks against the base recipe's 13, and the base
        // recipe at tier 5 offers none.
        assertEquals(12, jei(new HighArmorRecipe(List.of(), 0, 4)));
        assertEquals(13, jei(new ArmorUpgradeRecipe(List.of(), 0, 4)));
        assertEquals(0, jei(new ArmorUpgradeRecipe(List.of(), 0, 5)));
        var diagram = new PerkDiagramEntry();
        diagram.drawRow(Play.stack(ROBES), 0);
        // The robes' provider has three tier rows, and drawRow adds each of them.
        assertEquals(3, diagram.drawnTiers.size());
        for (int slot : new int[] {3, 5}) {
            var e = SaturationPerk.INSTANCE.applyAttributeModifiers(ItemAttributeModifiers.EMPTY, ItemStack.EMPTY, slot, EquipmentSlotGroup.CHEST).modifiers();
            assertEquals(1, e.size());
            assertEquals(AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL, e.get(0).modifier().operation());
            // Saturation scales with slot value: one total multiplier of 1.0 at slot 3 and 1.6 at
            // slot 5.
            assertEquals(slot == 5 ? 1.6 : 1.0, e.get(0).modifier().amount(), 1e-9);
        }
    }
}
