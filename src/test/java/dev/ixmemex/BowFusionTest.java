/*
 * Fuses a bow with a spell bow, draws and releases it, ticks the world, then reads mob health,
 * mana, blocks and saved arrow data. Two static flags, read by event listeners that are added once
 * when the class loads, let a method cancel arrow impacts or zero arrow damage. reset clears both
 * after each method so neither carries into the next.
 */
package dev.ixmemex;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static org.junit.jupiter.api.Assertions.*;

import com.hollingsworth.arsnouveau.api.spell.AbstractSpellPart;
import com.hollingsworth.arsnouveau.common.spell.augment.*;
import com.hollingsworth.arsnouveau.common.spell.effect.*;
import com.hollingsworth.arsnouveau.setup.registry.CapabilityRegistry;

import dev.ixmemex.bow.SpellCarryingProjectile;
import dev.ixmemex.platform.BowPlatform;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.*;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.ProjectileImpactEvent;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;

import org.junit.jupiter.api.*;

import standin.Game;

/** J5 bow fusion. */
class BowFusionTest {
    static final String ARROW = "minecraft:arrow";
    /**
     * When cancel is set, every projectile impact is canceled; when zero is set, damage from an
     * arrow's direct hit becomes 0.
     */
    static boolean cancel, zero;
    private final Game game = Game.boot();
    private Player p;

    static {
        NeoForge.EVENT_BUS.addListener((ProjectileImpactEvent e) -> e.setCanceled(cancel));
        NeoForge.EVENT_BUS.addListener(EventPriority.HIGH, (LivingDamageEvent.Pre e) -> {
            if (zero && e.getSource().getDirectEntity() instanceof Arrow) e.setNewDamage(0);
        });
    }

    @AfterEach
    void reset() {
        cancel = zero = false;
    }

    static ItemStack bow(Game game, Player p, AbstractSpellPart... spell) {
        // The plain bow goes on the left and the spell bow, holding the given parts, on the right.
        return game.anvil(p, Play.stack("minecraft:bow"), Play.spelled("ars_nouveau:spell_bow", spell), "");
    }

    /** Draws the held bow for 20 ticks and releases it; answers the arrows it shot. */
    static List<AbstractArrow> shoot(Game game, Player p, ItemStack bow, String ammo) {
        p.getInventory().add(Play.stack(ammo));
        p.setItemInHand(MAIN_HAND, bow);
        bow.use(game.level, p, MAIN_HAND);
        game.tick(20);
        p.releaseUsingItem();
        // Only arrows whose tickCount is still 0 were spawned by this release, so arrows from
        // earlier shots are left out.
        return game.level.getEntities().stream().filter(e -> e instanceof AbstractArrow && e.tickCount == 0).map(AbstractArrow.class::cast).toList();
    }

    static double mana(Player p) {
        return CapabilityRegistry.getMana(p).getCurrentMana();
    }

    private ItemStack start(AbstractSpellPart... spell) throws Exception {
        Play.world(game);
        p = Play.player(game);
        return bow(game, p, spell);
    }

    @Test
    void fusedBowShotCastsItsSpellOnTheMobItHits() throws Exception {
        ItemStack bow = start(EffectHarm.INSTANCE);
        Zombie mob = game.mob(0, 5);
        assertEquals(1, shoot(game, p, bow, ARROW).size());
        // Mana falls from 100 to 85 when the arrow leaves, so the spell is paid at release.
        assertEquals(85, mana(p));
        game.tick(1);
        // Nothing lands on the first tick; by the second, both the arrow's hit and the spell have
        // taken 11 health in all.
        assertEquals(20, mob.getHealth());
        game.tick(1);
        assertEquals(20 - 6 - 5, mob.getHealth());
    }

    @Test
    void onlyLandedHitsWithPaidSpellsResolve() throws Exception {
        ItemStack bow = start(EffectBreak.INSTANCE);
        BlockPos below = new BlockPos(0, -1, 0);
        p.setXRot(90);
        // With every impact canceled the block below survives, and the uncanceled shot breaks it,
        // so the spell needs a landed hit.
        cancel = true;
        shoot(game, p, bow, ARROW);
        game.tick(3);
        assertFalse(game.level.getBlockState(below).isAir());
        cancel = false;
        shoot(game, p, bow, ARROW);
        game.tick(3);
        assertTrue(game.level.getBlockState(below).isAir());
        p.setXRot(0);
        Zombie mob = game.mob(0, 5);
        bow = bow(game, p, EffectHarm.INSTANCE);
        // A hit zeroed to no damage leaves the mob at full health, so the spell does not resolve
        // either.
        zero = true;
        shoot(game, p, bow, ARROW);
        game.tick(3);
        assertEquals(20, mob.getHealth());
        zero = false;
        // With 10 mana, less than the spell's 15, the arrow still deals 6 but casts nothing and
        // takes no mana.
        CapabilityRegistry.getMana(p).setMana(10);
        shoot(game, p, bow, ARROW);
        game.tick(3);
        assertEquals(14, mob.getHealth());
        assertEquals(10, mana(p));
    }

    @Test
    void augmentsAndSpellArrowsShapeTheVolley() throws Exception {
        ItemStack bow = start(EffectHarm.INSTANCE, AugmentPierce.INSTANCE);
        // split_arrow folds two Split into the spell: 45 mana an arrow, so 100 pays for two.
        List<AbstractArrow> volley = shoot(game, p, bow, "ars_nouveau:split_arrow");
        assertEquals(2, volley.size());
        assertEquals(10, mana(p));
        // Each arrow gets pierce level 1 from the spell, and the two fan out 10 degrees apart in
        // yaw, read from their motion.
        for (AbstractArrow arrow : volley) assertEquals(1, arrow.getPierceLevel());
        double[] yaw = volley.stream().mapToDouble(a -> Math.toDegrees(Math.atan2(a.getDeltaMovement().x, a.getDeltaMovement().z))).toArray();
        assertEquals(10, Math.abs(yaw[1] - yaw[0]), 1e-3);
        // In creative mode all three arrows fly and no mana is taken.
        p.getAbilities().instabuild = true;
        assertEquals(3, shoot(game, p, bow, "ars_nouveau:split_arrow").size());
        assertEquals(10, mana(p));
    }

    @Test
    void savedArrowKeepsItsSpellOnlyWhileItsToolIsFused() throws Exception {
        ItemStack bow = start(EffectHarm.INSTANCE);
        // The saved payload loads back onto a fresh arrow; swapping its Tool for an unfused bow
        // that merely holds a spell makes the next load drop the payload.
        CompoundTag tag = shoot(game, p, bow, ARROW).get(0).saveWithoutId(new CompoundTag());
        Arrow arrow = EntityType.ARROW.create(game.level);
        arrow.load(tag);
        assertNotNull(((SpellCarryingProjectile) arrow).ixmeMex$payload());
        tag.getCompound(BowPlatform.PAYLOAD_KEY).put("Tool", Play.spelled("minecraft:bow", EffectHarm.INSTANCE).save(game.level.registryAccess()));
        arrow.load(tag);
        assertNull(((SpellCarryingProjectile) arrow).ixmeMex$payload());
    }
}
