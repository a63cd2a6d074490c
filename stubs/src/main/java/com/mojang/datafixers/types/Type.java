// Stand-in for DataFixerUpper's type: the game passes null for block entity types.
package com.mojang.datafixers.types;

public abstract class Type<A> {
}
