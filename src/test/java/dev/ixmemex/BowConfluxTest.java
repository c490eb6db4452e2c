/*
 * Shoots a fused Harm bow with ars_conflux booted and checks that the shot counts as in flight
 * until it lands. The first shot takes 11 health and leaves 85 mana. With maxInFlight at 0, the
 * second shot takes only 6 and spends nothing, so a shot that is not admitted flies without its
 * spell.
 */
package dev.ixmemex;

import static org.junit.jupiter.api.Assertions.*;

import com.hollingsworth.arsnouveau.common.spell.effect.EffectHarm;

import dev.arsconflux.api.casting.ActiveCasts;

import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

import standin.Game;

/** J5 bow fusion through Ars Conflux. */
class BowConfluxTest {
    @Test
    void confluxAdmitsTracksAndResolvesTheShot() throws Exception {
        Game game = Game.boot("ars_conflux");
        Play.world(game);
        Player p = Play.player(game);
        Zombie mob = game.mob(0, 5);
        ItemStack bow = BowFusionTest.bow(game, p, EffectHarm.INSTANCE);
        BowFusionTest.shoot(game, p, bow, BowFusionTest.ARROW);
        assertEquals(1, ActiveCasts.inFlight(p));
        game.tick(3);
        assertEquals(9, mob.getHealth());
        assertEquals(0, ActiveCasts.inFlight(p));
        ActiveCasts.maxInFlight = 0;
        BowFusionTest.shoot(game, p, bow, BowFusionTest.ARROW);
        game.tick(3);
        assertEquals(3, mob.getHealth());
        assertEquals(85, BowFusionTest.mana(p));
    }
}
