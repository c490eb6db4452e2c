// Stand-in for Ars Nouveau's SpellTooltip.
package com.hollingsworth.arsnouveau.client.gui;

import com.hollingsworth.arsnouveau.api.spell.*;
import net.minecraft.world.inventory.tooltip.*;

public record SpellTooltip(AbstractCaster<?> caster) implements TooltipComponent {
}
