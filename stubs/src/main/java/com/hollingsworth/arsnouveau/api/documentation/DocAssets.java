// Stand-in for Ars Nouveau's DocAssets.
package com.hollingsworth.arsnouveau.api.documentation;

import net.minecraft.resources.*;

public class DocAssets {
    public record BlitInfo(ResourceLocation location, int width, int height) {}
}
