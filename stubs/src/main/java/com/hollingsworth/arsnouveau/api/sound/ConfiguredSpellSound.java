// Stand-in for Ars Nouveau's ConfiguredSpellSound.
package com.hollingsworth.arsnouveau.api.sound;

public record ConfiguredSpellSound(String sound) {
    public static final ConfiguredSpellSound DEFAULT = new ConfiguredSpellSound("ars_nouveau:fire_family");
}
