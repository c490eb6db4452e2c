// Stand-in for Ars Nouveau's ItemCasterProvider.
package com.hollingsworth.arsnouveau.api.spell;

public interface ItemCasterProvider {
}
