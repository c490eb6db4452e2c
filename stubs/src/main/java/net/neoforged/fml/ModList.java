// Stand-in for FML's ModList.
package net.neoforged.fml;

import java.util.*;

public class ModList {
    private static ModList instance = new ModList(Set.of());
    private final Set<String> mods;

    private ModList(Set<String> mods) {
        this.mods = Set.copyOf(mods);
    }

    public static ModList get() { return instance; }

    public boolean isLoaded(String modId) { return mods.contains(modId); }

    /** Host internal: the loader sets the list before any mod is built. */
    public static void setLoaded(Set<String> mods) { instance = new ModList(mods); }
}
