// Stand-in for DataFixerUpper: com.mojang.serialization.MapCodec (only the members the mod calls).
package com.mojang.serialization;

import java.util.function.Supplier;

/** Here only a codec that always decodes to the value its supplier gives. */
public abstract class MapCodec<A> {
    public static <A> MapCodec<A> unit(Supplier<A> value) {
        return new MapCodec<>() {
            @Override
            public A decode() { return value.get(); }
        };
    }
    public abstract A decode();
}
