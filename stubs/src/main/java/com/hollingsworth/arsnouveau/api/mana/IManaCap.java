// Stand-in for Ars Nouveau's IManaCap.
package com.hollingsworth.arsnouveau.api.mana;

public interface IManaCap {
    double getCurrentMana();

    int getMaxMana();

    void setMana(double mana);

    default void removeMana(double mana) { setMana(getCurrentMana() - mana); }
}
