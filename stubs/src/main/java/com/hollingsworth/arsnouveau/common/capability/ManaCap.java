// Stand-in for Ars Nouveau's ManaCap.
package com.hollingsworth.arsnouveau.common.capability;

import com.hollingsworth.arsnouveau.api.mana.*;
import com.hollingsworth.arsnouveau.api.perk.*;
import net.minecraft.world.entity.*;

public class ManaCap implements IManaCap {
    private final LivingEntity entity;
    private double mana;

    public ManaCap(LivingEntity entity) {
        this.entity = entity;
        this.mana = getMaxMana();
    }

    @Override public double getCurrentMana() { return mana; }
    @Override public int getMaxMana() { return (int) entity.getAttributeValue(PerkAttributes.MAX_MANA); }
    @Override public void setMana(double mana) { this.mana = Math.max(0, Math.min(mana, getMaxMana())); }
}
