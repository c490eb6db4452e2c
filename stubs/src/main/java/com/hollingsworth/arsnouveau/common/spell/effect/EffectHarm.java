// Stand-in for Ars Nouveau's EffectHarm glyph.
package com.hollingsworth.arsnouveau.common.spell.effect;

import java.util.*;
import com.hollingsworth.arsnouveau.api.perk.*;
import com.hollingsworth.arsnouveau.api.spell.*;
import com.hollingsworth.arsnouveau.common.spell.augment.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public class EffectHarm extends AbstractEffect {
    public static final EffectHarm INSTANCE = new EffectHarm();

    private EffectHarm() {
        super("glyph_harm", "Harm", 15);
    }

    @Override
    public void onResolveEntity(EntityHitResult hit, Level world, LivingEntity shooter, List<AbstractAugment> augments, SpellResolver resolver) {
        if (!(hit.getEntity() instanceof LivingEntity target)) return;
        long amplify = augments.stream().filter(a -> a == AugmentAmplify.INSTANCE).count();
        target.hurt(world.damageSources().indirectMagic(shooter, shooter), (float) (5 + 2.5 * amplify + shooter.getAttributeValue(PerkAttributes.SPELL_DAMAGE_BONUS)));
    }
}
