// Stand-in for Ars Nouveau's documentation PerkDiagramEntry.
package com.hollingsworth.arsnouveau.api.documentation.entry;

import java.util.*;
import com.hollingsworth.arsnouveau.api.perk.*;
import com.hollingsworth.arsnouveau.api.registry.*;
import net.minecraft.world.item.*;

public class PerkDiagramEntry {
    public final List<List<PerkSlot>> drawnTiers = new ArrayList<>();

    /**
     * Only collects the tiers here; Ars Nouveau's version draws them.
     */
    public void drawRow(ItemStack stack, int y) {
        List<List<PerkSlot>> tiers = PerkRegistry.getPerkProvider(stack);
        if (tiers != null) drawnTiers.addAll(tiers);
    }
}
