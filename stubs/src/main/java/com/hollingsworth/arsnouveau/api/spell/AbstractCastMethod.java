// Stand-in for Ars Nouveau's AbstractCastMethod.
package com.hollingsworth.arsnouveau.api.spell;

public abstract class AbstractCastMethod extends AbstractSpellPart {
    protected AbstractCastMethod(String id, String name, int cost) {
        super(id, name, cost);
    }
}
