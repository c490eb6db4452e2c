// Stand-in for Ars Nouveau's Spell: an ordered list of glyphs, saved by their ids.
package com.hollingsworth.arsnouveau.api.spell;

import java.util.*;
import java.util.stream.*;
import com.google.gson.*;
import com.hollingsworth.arsnouveau.api.registry.*;
import com.mojang.serialization.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.*;

public class Spell {
    public static final Codec<Spell> CODEC = Codec.<AbstractSpellPart>of(part -> new JsonPrimitive(part.getRegistryName().toString()),
            json -> GlyphRegistry.getSpellPart(ResourceLocation.parse(json.getAsString()))).listOf().xmap(Spell::new, Spell::recipe);
    private final List<AbstractSpellPart> recipe;

    public Spell(List<AbstractSpellPart> recipe) {
        this.recipe = List.copyOf(recipe);
    }

    public Spell(AbstractSpellPart... parts) {
        this(List.of(parts));
    }

    public List<AbstractSpellPart> recipe() { return recipe; }
    public boolean isEmpty() { return recipe.isEmpty(); }
    public boolean isValid() { return !isEmpty(); }
    public int getCost() { return recipe.stream().mapToInt(AbstractSpellPart::getCastingCost).sum(); }
    public String getDisplayString() { return recipe.stream().map(AbstractSpellPart::getName).collect(Collectors.joining(" -> ")); }

    /** How many of the given augment directly follow the part at startIndex. */
    public int getBuffsAtIndex(int startIndex, LivingEntity caster, AbstractAugment augment) {
        int count = 0;
        for (int i = startIndex + 1; i < recipe.size() && recipe.get(i) instanceof AbstractAugment next; i++) {
            if (next == augment) count++;
        }
        return count;
    }

    public Mutable mutable() { return new Mutable(new ArrayList<>(recipe)); }

    @Override public boolean equals(Object o) { return o instanceof Spell s && s.recipe.equals(recipe); }
    @Override public int hashCode() { return recipe.hashCode(); }
    @Override public String toString() { return getDisplayString(); }

    public static class Mutable {
        public final List<AbstractSpellPart> recipe;

        public Mutable(List<AbstractSpellPart> recipe) {
            this.recipe = recipe;
        }

        public Mutable add(AbstractSpellPart part) {
            recipe.add(part);
            return this;
        }

        public Spell immutable() { return new Spell(recipe); }
    }
}
