// Stand-in for Iron's Spells' ISpellContainerMutable.
package io.redspace.ironsspellbooks.api.spells;

public interface ISpellContainerMutable extends ISpellContainer {
    boolean addSpell(String spellId);

    ISpellContainer toImmutable();
}
