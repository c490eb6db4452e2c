/*
 * Fuses an iron sword with a Harm-spelled Enchanter's Sword and checks the result end to end. It
 * covers the name and spell tooltip, the caster registration, the spell damage modifier given in
 * the main hand, one spell cast per melee hit, scribing a book's spell onto it and the mana bar it
 * brings up. The second test lists left items and settings that give an empty result.
 */
package dev.ixmemex;

import static org.junit.jupiter.api.Assertions.*;

import com.hollingsworth.arsnouveau.api.perk.PerkAttributes;
import com.hollingsworth.arsnouveau.api.registry.SpellCasterRegistry;
import com.hollingsworth.arsnouveau.api.spell.Spell;
import com.hollingsworth.arsnouveau.client.gui.GuiManaHUD;
import com.hollingsworth.arsnouveau.client.gui.SpellTooltip;
import com.hollingsworth.arsnouveau.common.block.ScribesBlock;
import com.hollingsworth.arsnouveau.common.block.tile.ScribesTile;
import com.hollingsworth.arsnouveau.common.spell.augment.AugmentAmplify;
import com.hollingsworth.arsnouveau.common.spell.effect.EffectHarm;
import com.hollingsworth.arsnouveau.setup.registry.CapabilityRegistry;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

import standin.Game;

/** J4 sword fusion. */
class SwordFusionTest {
    private final Game game = Game.boot();

    private static ItemStack sword() {
        return Play.spelled("ars_nouveau:enchanters_sword", EffectHarm.INSTANCE);
    }

    @Test
    void fusedSwordShowsCastsOnHitTakesScribedSpellsAndShowsMana() throws Exception {
        var level = Play.world(game);
        ItemStack fused = Play.fuse(game, Play.stack("minecraft:iron_sword"), sword());
        var player = game.player();
        assertEquals("Enchanter's Iron Sword", fused.getHoverName().getString());
        assertTrue(fused.getTooltipLines(Item.TooltipContext.EMPTY, player, TooltipFlag.NORMAL).stream().anyMatch(l -> l.getString().equals("Harm")));
        assertInstanceOf(SpellTooltip.class, fused.getTooltipImage().orElseThrow());
        assertTrue(SpellCasterRegistry.hasCaster(fused));
        player.setItemSlot(EquipmentSlot.MAINHAND, fused);
        // This +2 spell damage is the bonus added to Harm's 5 in the health check below.
        assertEquals(2, player.getAttribute(PerkAttributes.SPELL_DAMAGE_BONUS)
                .getModifier(ResourceLocation.parse("ars_fusion:enchanters_spell_damage/ars_nouveau/enchanters_sword_spell_damage")).amount());
        var mob = game.mob(0, 1);
        player.attack(mob);
        assertEquals(20 - 6 - 7, mob.getHealth()); // sword 1+5, then Harm 5 + 2 spell damage once
        // One cast leaves the player at 85 mana, and the hit costs the sword one point of
        // durability.
        assertEquals(85, CapabilityRegistry.getMana(player).getCurrentMana());
        assertEquals(1, fused.getDamageValue());

        BlockPos pos = new BlockPos(0, 0, 0);
        var tile = new ScribesTile(pos);
        level.setBlockEntity(tile);
        var table = new ScribesBlock();
        ItemStack book = Play.spelled("ars_nouveau:novice_spell_book", EffectHarm.INSTANCE, AugmentAmplify.INSTANCE);
        // Order matters: the first use puts the fused sword on the table, and the second uses the
        // book to scribe its Harm and Amplify spell onto that stack, which the assertion then
        // reads from the tile.
        for (ItemStack held : List.of(fused, book)) {
            player.setItemInHand(InteractionHand.MAIN_HAND, held);
            table.useItemOn(held, table.defaultBlockState(), level, pos, player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.ZERO, pos));
        }
        assertEquals(new Spell(EffectHarm.INSTANCE, AugmentAmplify.INSTANCE), SpellCasterRegistry.from(tile.getStack()).getSpell());

        Minecraft mc = Minecraft.getInstance();
        // A fresh client player per hand shows that the scribed sword brings up the mana bar
        // whether it is held in the main hand or the off hand.
        for (InteractionHand hand : InteractionHand.values()) {
            mc.player = new LocalPlayer(level);
            mc.player.setItemInHand(hand, tile.getStack());
            assertTrue(GuiManaHUD.shouldDisplayBar());
        }
        // Hiding the GUI hides the bar even while the last player still holds the sword.
        mc.options.hideGui = true;
        assertFalse(GuiManaHUD.shouldDisplayBar());
    }

    @Test
    void refusesOutsideTheTagStacksFusedToolsAndWhenDisabled() throws Exception {
        Play.world(game);
        ItemStack two = Play.stack("minecraft:iron_sword");
        two.setCount(2);
        ItemStack fused = Play.fuse(game, Play.stack("minecraft:iron_axe"), sword());
        assertFalse(fused.isEmpty());
        // A bow, a stack of two swords and an already fused axe are each refused, while the plain
        // axe above fused fine.
        for (ItemStack left : List.of(Play.stack("minecraft:bow"), two, fused)) assertTrue(Play.fuse(game, left, sword()).isEmpty());
        Play.world(game, "sword_fusion.enabled", false);
        assertTrue(Play.fuse(game, Play.stack("minecraft:iron_sword"), sword()).isEmpty());
    }
}
