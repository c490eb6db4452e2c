// Stand-in for Ars Nouveau's AbstractCaster: the spell and its display settings kept on a caster item.
// Like the real one it is a value: every setter returns a changed copy, so stacks sharing it are unaffected.
package com.hollingsworth.arsnouveau.api.spell;

import java.util.function.*;
import com.hollingsworth.arsnouveau.api.sound.*;
import com.hollingsworth.arsnouveau.client.particle.*;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;

public abstract class AbstractCaster<T extends AbstractCaster<T>> implements Cloneable {
    protected Spell spell = new Spell();
    protected String spellName = "";
    protected String flavorText = "";
    protected ParticleColor color = ParticleColor.DEFAULT;
    protected ConfiguredSpellSound sound = ConfiguredSpellSound.DEFAULT;
    protected boolean hidden;
    protected String hiddenRecipe = "";

    public Spell getSpell() { return spell; }
    public String getSpellName() { return spellName; }
    public String getFlavorText() { return flavorText; }
    public ParticleColor getColor() { return color; }
    public ConfiguredSpellSound getCurrentSound() { return sound; }
    public boolean isSpellHidden() { return hidden; }
    public String getHiddenRecipe() { return hiddenRecipe; }

    public T setSpell(Spell spell) { return with(c -> c.spell = spell); }
    public T setSpellName(String name) { return with(c -> c.spellName = name); }
    public T setFlavorText(String text) { return with(c -> c.flavorText = text); }
    public T setColor(ParticleColor color) { return with(c -> c.color = color); }
    public T setSound(ConfiguredSpellSound sound) { return with(c -> c.sound = sound); }
    public T setHidden(boolean hidden) { return with(c -> c.hidden = hidden); }
    public T setHiddenRecipe(String recipe) { return with(c -> c.hiddenRecipe = recipe); }

    public abstract void saveToStack(ItemStack stack);

    /** The spell as it is cast from this caster; unchanged by default. */
    public Spell modifySpellBeforeCasting(ServerLevel level, LivingEntity shooter, InteractionHand hand, Spell spell) {
        return spell;
    }

    @SuppressWarnings("unchecked")
    private T with(Consumer<AbstractCaster<T>> change) {
        try {
            AbstractCaster<T> copy = (AbstractCaster<T>) clone();
            change.accept(copy);
            return (T) copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
