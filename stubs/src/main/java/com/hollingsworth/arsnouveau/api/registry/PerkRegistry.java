// Stand-in for Ars Nouveau's PerkRegistry.
package com.hollingsworth.arsnouveau.api.registry;

import java.util.*;
import com.hollingsworth.arsnouveau.api.perk.*;
import net.minecraft.world.item.*;

public class PerkRegistry {
    private static final Map<Item, List<List<PerkSlot>>> PROVIDERS = new LinkedHashMap<>();

    public static synchronized void registerPerkProvider(Item item, List<List<PerkSlot>> slots) { PROVIDERS.put(item, slots); }

    public static synchronized List<List<PerkSlot>> getPerkProvider(Item item) { return PROVIDERS.get(item); }

    public static List<List<PerkSlot>> getPerkProvider(ItemStack stack) { return getPerkProvider(stack.getItem()); }

    public static synchronized List<Item> getPerkProviderItems() { return new ArrayList<>(PROVIDERS.keySet()); }
}
