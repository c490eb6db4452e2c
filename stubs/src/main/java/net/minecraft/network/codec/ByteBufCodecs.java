// Stand-in for Minecraft's ByteBufCodecs.
package net.minecraft.network.codec;

import net.minecraft.network.*;

public final class ByteBufCodecs {
    /**
     * A codec that neither writes nor reads anything, unlike Minecraft's, which carries one
     * boolean.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, Boolean> BOOL = StreamCodec.unit();

    private ByteBufCodecs() {}
}
