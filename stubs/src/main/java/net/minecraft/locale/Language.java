// Stand-in for Minecraft's Language.
package net.minecraft.locale;

import java.util.*;

public class Language {
    private static final Language INSTANCE = new Language();
    private final Map<String, String> entries = new HashMap<>();

    public static Language getInstance() { return INSTANCE; }

    public String getOrDefault(String key) { return entries.getOrDefault(key, key); }

    /** Host internal: the loader adds the lang files it reads. */
    public void putAll(Map<String, String> translations) { entries.putAll(translations); }
}
