// Stand-in for Ars Nouveau's PerkSlot.
package com.hollingsworth.arsnouveau.api.perk;

import java.util.*;
import java.util.concurrent.*;
import com.hollingsworth.arsnouveau.api.documentation.*;
import net.minecraft.resources.*;

public record PerkSlot(ResourceLocation id, int value, DocAssets.BlitInfo icon) {
    public static final Map<ResourceLocation, PerkSlot> PERK_SLOTS = new ConcurrentHashMap<>();
    public static final PerkSlot ONE = register("one", 1);
    public static final PerkSlot TWO = register("two", 2);
    public static final PerkSlot THREE = register("three", 3);

    private static PerkSlot register(String name, int value) {
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath("ars_nouveau", name);
        PerkSlot slot = new PerkSlot(id, value, new DocAssets.BlitInfo(ResourceLocation.fromNamespaceAndPath("ars_nouveau",
                "textures/gui/thread_tier_" + value + ".png"), 7, 7));
        PERK_SLOTS.put(id, slot);
        return slot;
    }
}
