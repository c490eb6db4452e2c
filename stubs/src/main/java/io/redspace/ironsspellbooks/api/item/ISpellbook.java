// Stand-in for Iron's Spells' ISpellbook.
package io.redspace.ironsspellbooks.api.item;

public interface ISpellbook {
}
