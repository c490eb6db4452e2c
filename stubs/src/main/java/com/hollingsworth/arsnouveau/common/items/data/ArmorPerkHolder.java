// Stand-in for Ars Nouveau's ArmorPerkHolder: an armor piece's upgrade tier (0-based) and its installed threads.
package com.hollingsworth.arsnouveau.common.items.data;

import java.util.*;
import com.hollingsworth.arsnouveau.api.perk.*;
import com.hollingsworth.arsnouveau.api.registry.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.item.*;

public class ArmorPerkHolder {
    private final int tier;
    private final List<IPerk> perks;

    public ArmorPerkHolder(int tier, List<IPerk> perks) {
        this.tier = tier;
        this.perks = List.copyOf(perks);
    }

    public int getTier() { return tier; }
    public List<IPerk> getPerks() { return perks; }
    public ArmorPerkHolder setTier(int tier) { return new ArmorPerkHolder(tier, perks); }
    public ArmorPerkHolder setPerks(List<IPerk> perks) { return new ArmorPerkHolder(tier, perks); }

    /** The slots of the current tier in the piece's provider. */
    public List<PerkSlot> getSlotsForTier(ItemStack stack) {
        List<List<PerkSlot>> provider = PerkRegistry.getPerkProvider(stack);
        return provider == null || provider.isEmpty() ? List.of() : provider.get(Math.min(tier, provider.size() - 1));
    }

    public List<PerkInstance> getPerkInstances(ItemStack stack) {
        List<PerkSlot> slots = getSlotsForTier(stack);
        List<PerkInstance> instances = new ArrayList<>();
        for (int i = 0; i < Math.min(slots.size(), perks.size()); i++) instances.add(new PerkInstance(slots.get(i), perks.get(i)));
        return instances;
    }

    public void appendPerkTooltip(List<Component> tooltip, ItemStack stack) {
        for (PerkInstance instance : getPerkInstances(stack)) {
            tooltip.add(Component.translatable("item." + instance.getPerk().getRegistryName().toLanguageKey()));
        }
    }

    @Override public boolean equals(Object o) { return o instanceof ArmorPerkHolder h && h.tier == tier && h.perks.equals(perks); }
    @Override public int hashCode() { return 31 * tier + perks.hashCode(); }
}
