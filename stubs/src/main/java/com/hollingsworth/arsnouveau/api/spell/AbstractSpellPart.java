// Stand-in for Ars Nouveau's AbstractSpellPart.
package com.hollingsworth.arsnouveau.api.spell;

import com.hollingsworth.arsnouveau.api.registry.*;
import net.minecraft.resources.*;

public abstract class AbstractSpellPart {
    private final ResourceLocation registryName;
    private final String name;
    private final int cost;

    /**
     * Registers itself with GlyphRegistry on construction; Ars Nouveau registers glyphs through a
     * separate call.
     */
    protected AbstractSpellPart(String id, String name, int cost) {
        this.registryName = ResourceLocation.fromNamespaceAndPath("ars_nouveau", id);
        this.name = name;
        this.cost = cost;
        GlyphRegistry.registerSpell(this);
    }

    public ResourceLocation getRegistryName() { return registryName; }
    public String getName() { return name; }
    public int getCastingCost() { return cost; }
}
