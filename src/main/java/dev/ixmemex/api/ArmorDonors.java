/*
 * Keeps an ordered registry of manual armor adapters that fusion code looks up by donor stack; the
 * most recently registered adapter wins, and the built-in iron adapter is added at most once, on
 * demand.
 */
package dev.ixmemex.api;

import dev.ixmemex.compat.IronArmor;
import dev.ixmemex.platform.FusionPlatform;

import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.world.item.ItemStack;

/** Addon-facing access to manual armor adapters. */
public final class ArmorDonors {
    private static final CopyOnWriteArrayList<ArmorFusionAdapter> ADAPTERS = new CopyOnWriteArrayList<>();
    private static boolean defaultsInstalled;

    private ArmorDonors() {
    }

    public static void register(ArmorFusionAdapter adapter) {
        // Inserting at index 0 means the newest adapter is found first by manualAdapter's
        // first-match scan; null adapters are rejected here.
        ADAPTERS.add(0, Objects.requireNonNull(adapter));
    }

    public static ArmorFusionAdapter manualAdapter(ItemStack donor) {
        for (ArmorFusionAdapter adapter : ADAPTERS) {
            if (adapter.supports(donor)) return adapter;
        }
        return null;
    }

    public static synchronized void installDefaults() {
        if (defaultsInstalled) return;
        defaultsInstalled = true;
        if (FusionPlatform.ironLoaded()) {
            register(new IronArmor());
        }
    }
}
