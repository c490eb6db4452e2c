// Stand-in for Ars Nouveau's EnchantersMirror.
package com.hollingsworth.arsnouveau.common.items;

import com.hollingsworth.arsnouveau.api.item.*;
import net.minecraft.world.item.*;

/**
 * No use action in this stub; Ars Nouveau's mirror casts its spell.
 */
public class EnchantersMirror extends Item implements ICasterTool {
    public EnchantersMirror(Properties properties) {
        super(properties);
    }
}
