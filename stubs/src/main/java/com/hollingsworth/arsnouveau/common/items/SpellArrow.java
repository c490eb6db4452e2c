// Stand-in for Ars Nouveau's SpellArrow.
package com.hollingsworth.arsnouveau.common.items;

import com.hollingsworth.arsnouveau.api.spell.*;
import net.minecraft.world.item.*;

public class SpellArrow extends ArrowItem {
    public final AbstractAugment part;
    public final int numParts;

    public SpellArrow(Properties properties, AbstractAugment part, int numParts) {
        super(properties);
        this.part = part;
        this.numParts = numParts;
    }

    public void modifySpell(Spell.Mutable spell) {
        for (int i = 0; i < numParts; i++) spell.add(part);
    }
}
