// Stand-in for Ars Nouveau's MethodTouch form glyph.
package com.hollingsworth.arsnouveau.common.spell.method;

import com.hollingsworth.arsnouveau.api.spell.*;

public class MethodTouch extends AbstractCastMethod {
    public static final MethodTouch INSTANCE = new MethodTouch();

    private MethodTouch() {
        super("glyph_touch", "Touch", 5);
    }
}
