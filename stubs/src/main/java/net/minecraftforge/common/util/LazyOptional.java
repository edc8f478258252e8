// Stand-in for Forge 47 (host): only what this mod calls.
package net.minecraftforge.common.util;

import java.util.NoSuchElementException;
import java.util.Optional;

public class LazyOptional<T> {
    private static final LazyOptional<Void> EMPTY = new LazyOptional<>(null);

    private final NonNullSupplier<T> supplier;
    private T resolved;
    private final boolean valid;

    private LazyOptional(NonNullSupplier<T> supplier) {
        this.supplier = supplier;
        this.valid = supplier != null;
    }

    public static <T> LazyOptional<T> of(NonNullSupplier<T> supplier) {
        return supplier == null ? empty() : new LazyOptional<>(supplier);
    }

    @SuppressWarnings("unchecked")
    public static <T> LazyOptional<T> empty() { return (LazyOptional<T>) EMPTY; }

    @SuppressWarnings("unchecked")
    public <X> LazyOptional<X> cast() { return (LazyOptional<X>) this; }

    /**
     * Resolves without any lock, unlike Forge, which synchronizes the first supplier call; here
     * two threads that are first to use it at the same time can both run the supplier.
     */
    private T value() {
        if (!valid) return null;
        if (resolved == null) {
            resolved = supplier.get();
            if (resolved == null) throw new IllegalStateException("Supplier of LazyOptional returned null");
        }
        return resolved;
    }

    public boolean isPresent() { return valid; }

    public void ifPresent(NonNullConsumer<? super T> consumer) {
        T v = value();
        if (v != null) consumer.accept(v);
    }

    public Optional<T> resolve() { return isPresent() ? Optional.of(value()) : Optional.empty(); }

    public T orElse(T other) {
        T v = value();
        return v != null ? v : other;
    }

    public T orElseThrow() {
        T v = value();
        if (v == null) throw new NoSuchElementException("No value present");
        return v;
    }
}
