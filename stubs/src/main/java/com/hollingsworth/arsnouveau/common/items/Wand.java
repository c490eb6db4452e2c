// Stand-in for Ars Nouveau's Wand.
package com.hollingsworth.arsnouveau.common.items;

import com.hollingsworth.arsnouveau.api.item.*;
import net.minecraft.world.item.*;

/**
 * No use action in this stub; Ars Nouveau's wand casts its spell.
 */
public class Wand extends Item implements ICasterTool {
    public Wand(Properties properties) {
        super(properties);
    }
}
