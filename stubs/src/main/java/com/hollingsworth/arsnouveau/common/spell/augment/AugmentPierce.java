// Stand-in for Ars Nouveau's AugmentPierce glyph.
package com.hollingsworth.arsnouveau.common.spell.augment;

import com.hollingsworth.arsnouveau.api.spell.*;

public class AugmentPierce extends AbstractAugment {
    public static final AugmentPierce INSTANCE = new AugmentPierce();

    private AugmentPierce() {
        super("augment_pierce", "Pierce", 10);
    }
}
