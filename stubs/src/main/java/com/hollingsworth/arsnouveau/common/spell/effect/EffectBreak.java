// Stand-in for Ars Nouveau's EffectBreak glyph.
package com.hollingsworth.arsnouveau.common.spell.effect;

import java.util.*;
import com.hollingsworth.arsnouveau.api.spell.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public class EffectBreak extends AbstractEffect {
    public static final EffectBreak INSTANCE = new EffectBreak();

    private EffectBreak() {
        super("glyph_break", "Break", 10);
    }

    @Override
    public void onResolveBlock(BlockHitResult hit, Level world, LivingEntity shooter, List<AbstractAugment> augments, SpellResolver resolver) {
        // Augments are ignored here; Ars Nouveau's Break glyph uses them.
        world.destroyBlock(hit.getBlockPos(), true);
    }
}
