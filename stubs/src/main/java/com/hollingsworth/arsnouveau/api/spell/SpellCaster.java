// Stand-in for Ars Nouveau's SpellCaster: the caster kept in a stack's SPELL_CASTER component.
package com.hollingsworth.arsnouveau.api.spell;

import com.google.gson.*;
import com.hollingsworth.arsnouveau.api.sound.*;
import com.hollingsworth.arsnouveau.client.particle.*;
import com.hollingsworth.arsnouveau.setup.registry.*;
import com.mojang.serialization.*;
import net.minecraft.world.item.*;

/**
 * Holds only one spell, unlike Ars Nouveau's SpellCaster, which keeps one spell per slot up to
 * maxSlots.
 */
public class SpellCaster extends AbstractCaster<SpellCaster> {
    public static final Codec<SpellCaster> CODEC = Codec.of(SpellCaster::toJson, SpellCaster::fromJson);
    private final int maxSlots;

    public SpellCaster(int maxSlots) {
        this.maxSlots = maxSlots;
    }

    @Override
    public void saveToStack(ItemStack stack) {
        stack.set(DataComponentRegistry.SPELL_CASTER, this);
    }

    private static JsonElement toJson(SpellCaster caster) {
        JsonObject json = new JsonObject();
        json.addProperty("slots", caster.maxSlots);
        json.add("spell", Spell.CODEC.encode(caster.spell));
        json.addProperty("name", caster.spellName);
        json.addProperty("flavor", caster.flavorText);
        json.addProperty("color", (caster.color.r() << 16) | (caster.color.g() << 8) | caster.color.b());
        json.addProperty("sound", caster.sound.sound());
        json.addProperty("hidden", caster.hidden);
        json.addProperty("hidden_recipe", caster.hiddenRecipe);
        return json;
    }

    private static SpellCaster fromJson(JsonElement element) {
        JsonObject json = element.getAsJsonObject();
        int color = json.get("color").getAsInt();
        return new SpellCaster(json.get("slots").getAsInt()).setSpell(Spell.CODEC.decode(json.get("spell")))
                .setSpellName(json.get("name").getAsString()).setFlavorText(json.get("flavor").getAsString())
                .setColor(new ParticleColor(color >> 16 & 255, color >> 8 & 255, color & 255))
                .setSound(new ConfiguredSpellSound(json.get("sound").getAsString()))
                .setHidden(json.get("hidden").getAsBoolean()).setHiddenRecipe(json.get("hidden_recipe").getAsString());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SpellCaster c && toJson(c).equals(toJson(this));
    }

    @Override public int hashCode() { return toJson(this).hashCode(); }
}
