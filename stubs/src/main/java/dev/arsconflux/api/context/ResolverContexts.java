// Stand-in for Ars Conflux's ResolverContexts.
package dev.arsconflux.api.context;

import com.hollingsworth.arsnouveau.api.spell.*;
import dev.arsconflux.api.casting.*;
import net.minecraft.server.level.*;
import net.minecraft.world.phys.*;

public class ResolverContexts {
    public static void resolveFrom(SpellResolver resolver, ServerLevel world, HitResult hit, Vec3 direction) {
        resolver.onResolveEffect(world, hit);
        ActiveCasts.resolved(resolver);
    }
}
