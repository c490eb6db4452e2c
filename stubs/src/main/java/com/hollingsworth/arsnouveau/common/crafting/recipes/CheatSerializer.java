// Stand-in for Ars Nouveau's CheatSerializer.
package com.hollingsworth.arsnouveau.common.crafting.recipes;

import com.mojang.serialization.*;
import net.minecraft.network.*;
import net.minecraft.network.codec.*;

public class CheatSerializer {
    public static <T> StreamCodec<RegistryFriendlyByteBuf, T> create(MapCodec<T> codec) {
        // Ignores the codec, so no recipe data goes over the network, unlike Ars Nouveau's, which
        // sends each recipe through the given codec.
        return StreamCodec.unit();
    }
}
