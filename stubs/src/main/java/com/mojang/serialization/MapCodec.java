// Stand-in for DataFixerUpper's map codec: only the unit codec, which always gives its one value.
package com.mojang.serialization;

public abstract class MapCodec<A> {
    public abstract A decode();

    public static <A> MapCodec<A> unit(A value) {
        return new MapCodec<>() {
            @Override public A decode() { return value; }
        };
    }
}
