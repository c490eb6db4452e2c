/*
 * Fuses a vanilla diamond chestplate with tier-2 Sorcerer Robes through Play.fuse. It checks that
 * the result stays a diamond chestplate, takes one more thread at an alteration table, wears the
 * robes' armor, toughness and mana modifiers instead of its own, lists its threads and runs thread
 * effects as ticks pass. The second test turns world options off and expects the chestplate's own
 * armor, no mana, and empty results for wrong pairs or a disabled feature.
 */
package dev.ixmemex;

import static org.junit.jupiter.api.Assertions.*;

import com.hollingsworth.arsnouveau.api.perk.PerkAttributes;
import com.hollingsworth.arsnouveau.common.block.tile.AlterationTile;
import com.hollingsworth.arsnouveau.common.items.data.ArmorPerkHolder;
import com.hollingsworth.arsnouveau.common.perk.*;
import com.hollingsworth.arsnouveau.setup.registry.DataComponentRegistry;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.*;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;

import org.junit.jupiter.api.Test;

import standin.Game;

/** J3 reverse armor fusion. */
class ReverseArmorFusionTest {
    /**
     * M prefixes the mana modifier ids; the assertions append the attribute-specific suffix to it.
     */
    private static final String D = "minecraft:diamond_chestplate", M = "ars_fusion:reverse_mana/chest/ars_nouveau/";
    private final Game game = Game.boot();

    /** Sorcerer Robes at tier 2 (slots two, two, three) with two threads. */
    private static ItemStack robes() {
        ItemStack s = Play.stack("ars_nouveau:sorcerer_robes");
        // Stored tier 2 with two threads; the fused chestplate's tooltip later reads Thread Tier 3
        // for this holder.
        s.set(DataComponentRegistry.ARMOR_PERKS, new ArmorPerkHolder(2, List.of(SaturationPerk.INSTANCE, DepthsPerk.INSTANCE)));
        return s;
    }

    private static AttributeModifier mod(Player p, Holder<Attribute> a, String id) {
        return p.getAttribute(a).getModifier(ResourceLocation.parse(id));
    }

    @Test
    void fusedPieceTakesThreadsAndWearsArsDefenseManaAndThreads() throws Exception {
        Play.world(game, "ars_armor_toughness.enabled", true);
        var fused = Play.fuse(game, Play.stack(D), robes());
        assertTrue(fused.is(Items.DIAMOND_CHESTPLATE));
        var table = new AlterationTile(new BlockPos(0, 0, 0));
        game.level.setBlockEntity(table);
        table.setArmorStack(fused);
        assertTrue(table.addPerkStack(Play.stack("ars_nouveau:thread_repairing")));
        // The first thread is accepted, so the piece now holds three; a second add, here a Depths
        // thread, is refused.
        assertFalse(table.addPerkStack(Play.stack("ars_nouveau:thread_depths")));
        // Damage 5 lets the tick checks below time the repair: it stays 5 through tick 199 and
        // becomes 4 on tick 200.
        fused.setDamageValue(5);
        var p = game.player();
        p.setItemSlot(EquipmentSlot.CHEST, fused);
        // With default options the vanilla chestplate modifier is gone, and the reverse modifier
        // gives 5 armor instead of the 8 the second test sees.
        assertNull(mod(p, Attributes.ARMOR, "minecraft:armor.chestplate"));
        assertEquals(5, mod(p, Attributes.ARMOR, "ars_fusion:reverse_armor/chest").amount());
        assertEquals(3, mod(p, Attributes.ARMOR_TOUGHNESS, "ars_fusion:reverse_toughness/chest").amount());
        assertEquals(90, mod(p, PerkAttributes.MAX_MANA, M + "max_mana_armor_chest").amount());
        assertEquals(3, mod(p, PerkAttributes.MANA_REGEN_BONUS, M + "mana_regen_armor_chest").amount());
        assertEquals(0.7, mod(p, PerkAttributes.WHIRLIESPRIG, "ars_nouveau:thread_whirlisprig").amount(), 1e-9);
        var lines = fused.getTooltipLines(Item.TooltipContext.EMPTY, p, TooltipFlag.NORMAL);
        // Index 0 is the item name, so the gold header is the first tooltip line after it,
        // followed by the threads with the added Mending thread last.
        assertEquals(ChatFormatting.GOLD.getColor(), lines.get(1).getStyle().getColor().getValue());
        assertEquals(List.of("Thread Tier 3", "Thread of Whirlisprig", "Thread of the Depths", "Thread of Mending"),
                lines.subList(1, lines.size()).stream().map(Component::getString).toList());
        game.tick(199);
        assertEquals(40, p.getEffect(MobEffects.WATER_BREATHING).getDuration());
        assertEquals(5, fused.getDamageValue());
        game.tick(1);
        assertEquals(4, fused.getDamageValue());
    }

    @Test
    void switchesOffKeepOwnDefenseAndManaAndBadPairsAreRefused() throws Exception {
        Play.world(game, "armor_fusion.reverse_uses_ars_defense", false, "armor_fusion.reverse_transfers_ars_mana", false);
        var p = game.player();
        p.setItemSlot(EquipmentSlot.CHEST, Play.fuse(game, Play.stack(D), robes()));
        assertEquals(8, mod(p, Attributes.ARMOR, "minecraft:armor.chestplate").amount());
        assertNull(mod(p, Attributes.ARMOR, "ars_fusion:reverse_armor/chest"));
        assertNull(mod(p, PerkAttributes.MAX_MANA, M + "max_mana_armor_chest"));
        // Two Ars robes cannot be fused, and neither can a chestplate with leggings, since the
        // slots differ.
        assertTrue(Play.fuse(game, robes(), Play.stack("ars_nouveau:arcanist_robes")).isEmpty());
        assertTrue(Play.fuse(game, Play.stack(D), Play.stack("ars_nouveau:sorcerer_leggings")).isEmpty());
        Play.world(game, "armor_fusion.reverse_enabled", false);
        assertTrue(Play.fuse(game, Play.stack(D), robes()).isEmpty());
    }
}
