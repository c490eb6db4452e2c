// Stand-in for Ars Nouveau's SpellResolver.
package com.hollingsworth.arsnouveau.api.spell;

import java.util.*;
import com.hollingsworth.arsnouveau.setup.registry.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public class SpellResolver {
    public final Spell spell;
    public final SpellContext spellContext;
    /**
     * Never read except to copy it into a clone, so a silent resolver acts like any other here; in
     * Ars Nouveau, silent keeps a failed cast from sending its messages.
     */
    private boolean silent;

    public SpellResolver(SpellContext spellContext) {
        this.spellContext = spellContext;
        this.spell = spellContext.getSpell();
    }

    public SpellResolver withSilent(boolean silent) {
        this.silent = silent;
        return this;
    }

    /** Creative players always can; others need mana for the whole spell. */
    public boolean canCast(LivingEntity entity) {
        return spell.isValid() && (entity instanceof Player player && player.isCreative()
                || CapabilityRegistry.getMana(entity).getCurrentMana() >= spell.getCost());
    }

    public void expendMana() {
        CapabilityRegistry.getMana(spellContext.getUnwrappedCaster()).removeMana(spell.getCost());
    }

    /** Each effect acts on the hit with the augments that follow it. */
    public void onResolveEffect(Level world, HitResult hit) {
        List<AbstractSpellPart> parts = spell.recipe();
        for (int i = 0; i < parts.size(); i++) {
            if (!(parts.get(i) instanceof AbstractEffect effect)) continue;
            List<AbstractAugment> augments = new ArrayList<>();
            for (int j = i + 1; j < parts.size() && parts.get(j) instanceof AbstractAugment augment; j++) augments.add(augment);
            effect.onResolve(hit, world, spellContext.getUnwrappedCaster(), augments, this);
        }
    }

    @Override
    public SpellResolver clone() {
        return new SpellResolver(spellContext.clone()).withSilent(silent);
    }
}
