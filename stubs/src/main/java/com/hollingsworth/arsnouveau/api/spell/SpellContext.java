// Stand-in for Ars Nouveau's SpellContext.
package com.hollingsworth.arsnouveau.api.spell;

import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;

public class SpellContext {
    private final Spell spell;
    /**
     * Kept as the entity itself; Ars Nouveau wraps the caster and unwraps it in
     * getUnwrappedCaster.
     */
    private final LivingEntity caster;
    private final ItemStack casterTool;

    public SpellContext(Spell spell, LivingEntity caster, ItemStack casterTool) {
        this.spell = spell;
        this.caster = caster;
        this.casterTool = casterTool.copy();
    }

    public static SpellContext fromEntity(Spell spell, LivingEntity caster, ItemStack casterTool) {
        return new SpellContext(spell, caster, casterTool);
    }

    public Spell getSpell() { return spell; }
    public LivingEntity getUnwrappedCaster() { return caster; }

    @Override public SpellContext clone() { return new SpellContext(spell, caster, casterTool); }
}
