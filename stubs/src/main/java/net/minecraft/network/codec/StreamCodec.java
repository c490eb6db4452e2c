// Stand-in for Minecraft's StreamCodec.
package net.minecraft.network.codec;

public interface StreamCodec<B, V> {
    /**
     * Declares no encode or decode methods, and Minecraft's unit takes the single value it yields.
     */
    static <B, V> StreamCodec<B, V> unit() {
        return new StreamCodec<>() {};
    }
}
