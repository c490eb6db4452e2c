// Stand-in for Ars Nouveau's AbstractAugment.
package com.hollingsworth.arsnouveau.api.spell;

public abstract class AbstractAugment extends AbstractSpellPart {
    protected AbstractAugment(String id, String name, int cost) {
        super(id, name, cost);
    }
}
