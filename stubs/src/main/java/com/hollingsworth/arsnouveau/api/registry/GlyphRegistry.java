// Stand-in for Ars Nouveau's GlyphRegistry.
package com.hollingsworth.arsnouveau.api.registry;

import java.util.*;
import java.util.concurrent.*;
import com.hollingsworth.arsnouveau.api.spell.*;
import net.minecraft.resources.*;

public class GlyphRegistry {
    private static final Map<ResourceLocation, AbstractSpellPart> PARTS = new ConcurrentHashMap<>();

    public static void registerSpell(AbstractSpellPart part) { PARTS.put(part.getRegistryName(), part); }

    public static AbstractSpellPart getSpellPart(ResourceLocation id) { return PARTS.get(id); }
}
