// Stand-in for Iron's Spells' SpellBook item.
package io.redspace.ironsspellbooks.item;

import io.redspace.ironsspellbooks.api.item.*;
import net.minecraft.world.item.*;

public class SpellBook extends Item implements ISpellbook {
    public SpellBook(Properties properties) {
        super(properties);
    }
}
