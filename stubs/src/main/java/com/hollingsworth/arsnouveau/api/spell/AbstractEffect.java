// Stand-in for Ars Nouveau's AbstractEffect.
package com.hollingsworth.arsnouveau.api.spell;

import java.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public abstract class AbstractEffect extends AbstractSpellPart {
    protected AbstractEffect(String id, String name, int cost) {
        super(id, name, cost);
    }

    public void onResolve(HitResult hit, Level world, LivingEntity shooter, List<AbstractAugment> augments, SpellResolver resolver) {
        if (hit instanceof EntityHitResult entityHit) onResolveEntity(entityHit, world, shooter, augments, resolver);
        else if (hit instanceof BlockHitResult blockHit) onResolveBlock(blockHit, world, shooter, augments, resolver);
    }

    public void onResolveEntity(EntityHitResult hit, Level world, LivingEntity shooter, List<AbstractAugment> augments, SpellResolver resolver) {}

    public void onResolveBlock(BlockHitResult hit, Level world, LivingEntity shooter, List<AbstractAugment> augments, SpellResolver resolver) {}
}
