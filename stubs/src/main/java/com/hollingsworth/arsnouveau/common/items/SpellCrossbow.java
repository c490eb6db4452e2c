// Stand-in for Ars Nouveau's SpellCrossbow.
package com.hollingsworth.arsnouveau.common.items;

import java.util.*;
import com.hollingsworth.arsnouveau.api.item.*;
import net.minecraft.world.inventory.tooltip.*;
import net.minecraft.world.item.*;

/**
 * Vanilla crossbow shooting in this stub; Ars Nouveau's crossbow puts its spell on its arrows.
 */
public class SpellCrossbow extends CrossbowItem implements ICasterTool {
    public SpellCrossbow(Properties properties) {
        super(properties);
    }

    @Override public Optional<TooltipComponent> getTooltipImage(ItemStack stack) { return CasterItems.spellImage(stack); }
}
