/*
 * Bridges fused bow casting to the Ars Conflux active-cast API. The spell always comes from the
 * resolver that BowPlatform builds for the tool and actor, and ActiveCasts.perform decides whether
 * a cast is admitted. The caller supplies both a magic and a physical action, and the physical one
 * is the fallback when no cast is admitted. The other methods pass resolver admission, dispatch
 * notices and context resolution straight through to the API.
 */
package dev.ixmemex.compat;

import com.hollingsworth.arsnouveau.api.spell.Spell;
import com.hollingsworth.arsnouveau.api.spell.SpellResolver;

import dev.arsconflux.api.casting.ActiveCastSource;
import dev.arsconflux.api.casting.ActiveCasts;
import dev.arsconflux.api.context.ResolverContexts;
import dev.ixmemex.platform.BowPlatform;

import java.util.function.Supplier;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public final class ConfluxBowCasting {
    private ConfluxBowCasting() {
    }

    public static void active(ItemStack tool, LivingEntity actor, Runnable magic, Runnable physical) {
        Spell spell = BowPlatform.resolver(tool, actor).spell;
        // The hand comes from the actor's current use, so this is meant to run while the actor is
        // using an item.
        InteractionHand hand = actor.getUsedItemHand();
        boolean admitted = ActiveCasts.perform(spell, actor, hand, ActiveCastSource.CASTER_TOOL, () -> {
            magic.run();
            return true;
        }, false, true);
        // A false result from perform means no admission, and the physical action runs instead.
        if (!admitted) {
            physical.run();
        }
    }

    public static boolean admit(SpellResolver resolver) {
        return ActiveCasts.allowDispatch(resolver);
    }

    public static <T> T activeUse(ItemStack tool, LivingEntity actor, InteractionHand hand, Supplier<T> magic,
                                  Supplier<T> physical, T queued) {
        T result = ActiveCasts.perform(BowPlatform.resolver(tool, actor).spell, actor, hand,
                ActiveCastSource.CASTER_TOOL, magic, null, queued);
        // A null result from perform counts as no cast, and the physical supplier's value is
        // returned in its place.
        return result == null ? physical.get() : result;
    }

    public static void dispatched(SpellResolver resolver) {
        ActiveCasts.dispatched(resolver, true);
    }

    public static void resolve(SpellResolver resolver, ServerLevel world, HitResult hit, Vec3 direction) {
        ResolverContexts.resolveFrom(resolver, world, hit, direction);
    }
}
