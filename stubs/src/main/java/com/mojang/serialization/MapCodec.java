// Stand-in for DataFixerUpper's MapCodec, only as used here.
package com.mojang.serialization;

import java.util.function.*;
import com.google.gson.*;

public interface MapCodec<A> {
    JsonObject encode(A value);

    /**
     * Bad input throws here rather than coming back as an error DataResult.
     */
    A decode(JsonObject json);

    static <A> MapCodec<A> of(Function<A, JsonObject> encoder, Function<JsonObject, A> decoder) {
        return new MapCodec<>() {
            @Override public JsonObject encode(A value) { return encoder.apply(value); }
            @Override public A decode(JsonObject json) { return decoder.apply(json); }
        };
    }

    default <B> MapCodec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) {
        return of(b -> encode(from.apply(b)), json -> to.apply(decode(json)));
    }
}
