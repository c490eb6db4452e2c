// Stand-in for Ars Nouveau's SpellBook.
package com.hollingsworth.arsnouveau.common.items;

import com.hollingsworth.arsnouveau.api.item.*;
import net.minecraft.world.item.*;

/**
 * No use action in this stub; Ars Nouveau's spell book casts its selected spell.
 */
public class SpellBook extends Item implements ICasterTool {
    public SpellBook(Properties properties) {
        super(properties);
    }
}
