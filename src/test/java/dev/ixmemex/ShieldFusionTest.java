/*
 * Fuses a left-hand shield with Ars Nouveau's Enchanter's Shield and checks the result when a
 * player blocks with it. The hit is fully absorbed, the blocker gets 200-tick mana regeneration
 * and spell damage effects, and the one point of durability lost is restored from mana two ticks
 * later. The second test walks through the cases that give an empty result.
 */
package dev.ixmemex;

import static com.hollingsworth.arsnouveau.common.potions.ModPotions.*;
import static org.junit.jupiter.api.Assertions.*;

import com.hollingsworth.arsnouveau.setup.registry.CapabilityRegistry;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

import org.junit.jupiter.api.Test;

import standin.Game;

/** J7 shield fusion. */
class ShieldFusionTest {
    private final Game game = Game.boot();

    private ItemStack fuse(String left) {
        return Play.fuse(game, Play.stack(left), Play.stack("ars_nouveau:enchanters_shield"));
    }

    /**
     * Blocking is asserted before the 4-damage hit, so the effect checks measure a blocked hit and
     * not an ordinary one.
     */
    private Player blockHit(ItemStack shield) {
        Player player = Play.player(game);
        player.setItemInHand(InteractionHand.MAIN_HAND, shield);
        shield.use(game.level, player, InteractionHand.MAIN_HAND);
        assertTrue(player.isBlocking());
        player.hurt(game.level.damageSources().playerAttack(game.player()), 4);
        return player;
    }

    @Test
    void fusedShieldShowsUtilityGetsBlockBuffsAndIsRepairedWithMana() throws Exception {
        Play.world(game);
        assertFalse(blockHit(Play.stack("minecraft:shield")).hasEffect(MANA_REGEN_EFFECT));
        ItemStack shield = fuse("minecraft:shield");
        Player player = blockHit(shield);
        assertTrue(shield.getTooltipLines(Item.TooltipContext.EMPTY, player, TooltipFlag.NORMAL).stream()
                .anyMatch(line -> line.getString().startsWith("Enchanter's Shield: block buffs")));
        // Health 20 after a 4-damage hit shows the block absorbed all of it.
        assertEquals(20, player.getHealth());
        assertEquals(200, player.getEffect(MANA_REGEN_EFFECT).getDuration());
        assertEquals(200, player.getEffect(SPELL_DAMAGE_EFFECT).getDuration());
        assertEquals(1, shield.getDamageValue());
        game.tick(2);
        assertEquals(0, shield.getDamageValue());
        assertEquals(80, CapabilityRegistry.getMana(player).getCurrentMana());
    }

    @Test
    void refusesShieldOnLeftNonBlockerDisabledAndUntaggedLeftWithoutAutomatic() throws Exception {
        Play.world(game);
        assertTrue(fuse("ars_nouveau:enchanters_shield").isEmpty());
        assertTrue(fuse("minecraft:iron_sword").isEmpty());
        Play.world(game, "shield_fusion.enabled", false);
        assertTrue(fuse("minecraft:shield").isEmpty());
        // This call does not keep enabled false from the previous call, since the tagged fuse
        // afterwards succeeds; each Play.world call sets the options anew.
        Play.world(game, "shield_fusion.automatic_compatibility", false);
        assertTrue(fuse("minecraft:shield").isEmpty());
        Play.tag(game, "shield_fusion_targets", "minecraft:shield");
        assertFalse(fuse("minecraft:shield").isEmpty());
    }
}
