// Stand-in for Iron's Spells' SpellContainer.
package io.redspace.ironsspellbooks.api.spells;

import java.util.*;

public record SpellContainer(int maxSpells, List<String> spells) implements ISpellContainerMutable {
    @Override public int getMaxSpellCount() { return maxSpells; }
    @Override public List<String> getSpellIds() { return spells; }
    @Override public ISpellContainerMutable mutableCopy() { return new SpellContainer(maxSpells, new ArrayList<>(spells)); }
    @Override public ISpellContainer toImmutable() { return new SpellContainer(maxSpells, List.copyOf(spells)); }
    @Override public boolean addSpell(String spellId) { return spells.size() < maxSpells && spells.add(spellId); }
}
