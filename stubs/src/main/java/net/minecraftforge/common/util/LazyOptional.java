// Stand-in for Forge's lazy optional: a capability value made on first use, dropped on invalidate.
package net.minecraftforge.common.util;

import java.util.Optional;
import java.util.function.Supplier;

/**
 * The value is made on first read and kept until invalidate.
 */
public class LazyOptional<T> {
    private static final LazyOptional<Void> EMPTY = new LazyOptional<>(null);

    private Supplier<T> supplier;
    private T value;
    private boolean resolved;

    private LazyOptional(Supplier<T> supplier) { this.supplier = supplier; }

    public static <T> LazyOptional<T> of(NonNullSupplier<T> supplier) { return new LazyOptional<>(supplier::get); }

    @SuppressWarnings("unchecked")
    public static <T> LazyOptional<T> empty() { return (LazyOptional<T>) EMPTY; }

    @SuppressWarnings("unchecked")
    public <X> LazyOptional<X> cast() { return (LazyOptional<X>) this; }

    private T value() {
        if (!resolved && supplier != null) { value = supplier.get(); resolved = true; }
        return value;
    }

    public boolean isPresent() { return supplier != null; }
    public Optional<T> resolve() { return isPresent() ? Optional.ofNullable(value()) : Optional.empty(); }

    /**
     * No invalidation listeners run here, unlike Forge, which notifies those added with
     * addListener.
     */
    public void invalidate() {
        if (supplier == null) return;
        supplier = null;
        value = null;
    }

    public T orElse(T other) { return isPresent() ? value() : other; }
    public void ifPresent(NonNullConsumer<? super T> consumer) { if (isPresent()) consumer.accept(value()); }
    public <U> Optional<U> map(java.util.function.Function<? super T, ? extends U> mapper) { return isPresent() ? Optional.ofNullable(mapper.apply(value())) : Optional.empty(); }
}
