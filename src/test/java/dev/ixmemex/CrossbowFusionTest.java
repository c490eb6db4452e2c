/*
 * Fuses a crossbow with a spell crossbow at the anvil, then charges and fires it to check each
 * bolt's spell, mana use and refusals. fire asserts every step of the cycle: the first use starts
 * charging, releasing after 30 ticks stores projectiles, and a second use fires and empties them.
 */
package dev.ixmemex;

import static net.minecraft.core.component.DataComponents.CHARGED_PROJECTILES;
import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static org.junit.jupiter.api.Assertions.*;

import com.hollingsworth.arsnouveau.common.spell.effect.EffectHarm;
import com.hollingsworth.arsnouveau.setup.registry.CapabilityRegistry;

import dev.ixmemex.bow.SpellCarryingProjectile;

import java.util.List;

import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantments;

import org.junit.jupiter.api.Test;

import standin.Game;

/** J6 crossbow fusion. */
class CrossbowFusionTest {
    private final Game game = Game.boot();

    private ItemStack fuse(Player p, String left) {
        return game.anvil(p, Play.stack(left), Play.spelled("ars_nouveau:spell_crossbow", EffectHarm.INSTANCE), "");
    }

    /** Charges the crossbow with the ammo and fires it: the arrows in the world. */
    private List<AbstractArrow> fire(Player p, ItemStack bow, String ammo) {
        p.setItemInHand(MAIN_HAND, bow);
        p.getInventory().add(Play.stack(ammo));
        bow.use(game.level, p, MAIN_HAND);
        assertTrue(p.isUsingItem());
        game.tick(30);
        p.releaseUsingItem();
        assertFalse(bow.get(CHARGED_PROJECTILES).isEmpty());
        bow.use(game.level, p, MAIN_HAND);
        assertTrue(bow.get(CHARGED_PROJECTILES).isEmpty());
        // Every arrow in the level is returned, including any left from earlier shots.
        return game.level.getEntities().stream().filter(AbstractArrow.class::isInstance).map(AbstractArrow.class::cast).toList();
    }

    @Test
    void chargedFusedCrossbowShootsTheSpellOntoTheMob() throws Exception {
        Play.world(game);
        Player p = Play.player(game);
        Zombie zombie = game.mob(0, 5);
        AbstractArrow a = fire(p, fuse(p, "minecraft:crossbow"), "minecraft:arrow").get(0);
        assertNotNull(((SpellCarryingProjectile) a).ixmeMex$payload());
        // Mana drops from 100 to 85, and damage appears only on the second tick, 12 in all.
        assertEquals(85, CapabilityRegistry.getMana(p).getCurrentMana());
        game.tick(1);
        assertEquals(20, zombie.getHealth());
        game.tick(1);
        assertEquals(20 - 7 - 5, zombie.getHealth());
    }

    @Test
    void multishotFromTheLastSpellArrowGivesEachItsPayloadWhileManaLasts() throws Exception {
        Play.world(game);
        Player p = Play.player(game);
        ItemStack bow = fuse(p, "minecraft:crossbow");
        bow.enchant(Enchantments.MULTISHOT, 1);
        List<AbstractArrow> arrows = fire(p, bow, "ars_nouveau:pierce_arrow");
        // Multishot fires three arrows: two carry the payload with pierce 2, spending 70 mana at
        // 35 each and leaving 30, while the third gets no payload and pierce 0.
        assertEquals(List.of(2, 2, 0), arrows.stream().map(a -> (int) a.getPierceLevel()).toList());
        assertNull(((SpellCarryingProjectile) arrows.get(2)).ixmeMex$payload());
        assertEquals(30, CapabilityRegistry.getMana(p).getCurrentMana());
    }

    @Test
    void refusesBowsBlacklistedUntaggedAndDisabled() throws Exception {
        Play.world(game);
        // A plain bow on the left is refused.
        assertTrue(fuse(Play.player(game), "minecraft:bow").isEmpty());
        // Each step keeps the current folder until Play.world starts a fresh one. A blacklisted
        // crossbow, disabled fusion and automatic compatibility turned off each refuse it, and
        // tagging it as a target lets it fuse even with automatic compatibility off.
        pack("crossbow_fusion_blacklist");
        assertFalse(fuses());
        Play.world(game, "crossbow_fusion.enabled", false);
        assertFalse(fuses());
        Play.world(game, "crossbow_fusion.automatic_compatibility", false);
        assertFalse(fuses());
        pack("crossbow_fusion_targets");
        assertTrue(fuses());
    }

    private boolean fuses() {
        return !fuse(Play.player(game), "minecraft:crossbow").isEmpty();
    }

    private void pack(String tag) throws Exception {
        Play.tag(game, tag, "minecraft:crossbow");
    }
}
