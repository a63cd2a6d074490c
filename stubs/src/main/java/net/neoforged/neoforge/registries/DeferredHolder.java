// Stand-in for NeoForge's deferred holder: resolves the named entry once its registry is filled.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * No equals here: two holders for one id differ, unlike NeoForge's.
 */
public class DeferredHolder<T> implements Supplier<T> {
    private final ResourceKey<? extends Registry<T>> registry;
    private final ResourceLocation id;

    DeferredHolder(ResourceKey<? extends Registry<T>> registry, ResourceLocation id) {
        this.registry = registry;
        this.id = id;
    }

    @Override public T get() {
        T value = Registry.of(registry).m_7745_(id);
        if (value == null) throw new NullPointerException("Trying to access unbound value: " + id);
        return value;
    }
}
