// Stand-in for the game's registry holder: only the reference form crlib reads.
package net.minecraft.core;

public interface Holder<T> {
    T value();

    final class Reference<T> implements Holder<T> {
        private final T value;
        public Reference(T value) { this.value = value; }
        @Override public T value() { return value; }
    }
}
