// Stand-in helper for Ars Nouveau's caster items: the tooltip image every ICasterTool shows.
package com.hollingsworth.arsnouveau.common.items;

import java.util.*;
import com.hollingsworth.arsnouveau.api.registry.*;
import com.hollingsworth.arsnouveau.client.gui.*;
import net.minecraft.world.inventory.tooltip.*;
import net.minecraft.world.item.*;

final class CasterItems {
    private CasterItems() {}

    static Optional<TooltipComponent> spellImage(ItemStack stack) {
        return Optional.ofNullable(SpellCasterRegistry.from(stack)).map(SpellTooltip::new);
    }
}
