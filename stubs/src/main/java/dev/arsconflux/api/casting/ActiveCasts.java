// Stand-in for Ars Conflux's ActiveCasts.
package dev.arsconflux.api.casting;

import java.util.*;
import java.util.function.*;
import com.hollingsworth.arsnouveau.api.spell.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;

public class ActiveCasts {
    private static final Set<LivingEntity> CASTING = new HashSet<>();
    private static final Map<LivingEntity, Integer> IN_FLIGHT = new WeakHashMap<>();
    public static int maxInFlight = 16;

    public static <T> T perform(Spell spell, LivingEntity caster, InteractionHand hand, ActiveCastSource source, Supplier<T> action, T refused, T queued) {
        if (!spell.isValid() || !CASTING.add(caster)) return refused;
        try {
            return action.get();
        } finally {
            CASTING.remove(caster);
        }
    }

    public static boolean allowDispatch(SpellResolver resolver) {
        return inFlight(resolver.spellContext.getUnwrappedCaster()) < maxInFlight;
    }

    public static void dispatched(SpellResolver resolver, boolean tracked) {
        if (tracked) IN_FLIGHT.merge(resolver.spellContext.getUnwrappedCaster(), 1, Integer::sum);
    }

    public static void resolved(SpellResolver resolver) {
        IN_FLIGHT.computeIfPresent(resolver.spellContext.getUnwrappedCaster(), (caster, count) -> count > 1 ? count - 1 : null);
    }

    public static int inFlight(LivingEntity caster) { return IN_FLIGHT.getOrDefault(caster, 0); }
}
