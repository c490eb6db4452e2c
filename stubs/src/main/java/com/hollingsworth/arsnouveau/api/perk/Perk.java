// Stand-in for Ars Nouveau's Perk.
package com.hollingsworth.arsnouveau.api.perk;

import net.minecraft.resources.*;

public abstract class Perk implements IPerk {
    private final ResourceLocation registryName;

    protected Perk(String name) {
        registryName = ResourceLocation.fromNamespaceAndPath("ars_nouveau", name);
    }

    @Override public ResourceLocation getRegistryName() { return registryName; }
}
