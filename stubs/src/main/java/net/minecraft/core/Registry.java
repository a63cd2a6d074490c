// Stand-in for the game's registry (1.18.2 SRG names, plus the plain names crlib calls): a real id <-> value map.
package net.minecraft.core;

import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public abstract class Registry<T> implements Iterable<T> {
    /** Every registry by its own id, so a ResourceKey of a registry finds it. */
    public static final Map<ResourceLocation, Registry<?>> ROOT = new LinkedHashMap<>();

    protected final ResourceKey<Registry<T>> key;
    protected final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    protected final Map<T, ResourceLocation> byValue = new IdentityHashMap<>();
    private final Map<T, Holder.Reference<T>> holders = new IdentityHashMap<>();

    protected Registry(ResourceKey<Registry<T>> key) {
        this.key = key;
        ROOT.put(key.m_135782_(), this);
    }

    @SuppressWarnings("unchecked")
    public static <T> Registry<T> of(ResourceKey<? extends Registry<T>> key) {
        return (Registry<T>) ROOT.get(key.m_135782_());
    }

    /** Adds an entry; a second entry under one id is an error, as in the game. */
    public T add(ResourceLocation id, T value) {
        if (byId.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id + " in " + key.m_135782_());
        byId.put(id, value);
        byValue.put(value, id);
        return value;
    }

    public ResourceKey<Registry<T>> key() { return key; }
    public T m_7745_(ResourceLocation id) { return byId.get(id); }
    public ResourceLocation m_7981_(T value) { return byValue.get(value); }
    public boolean m_7804_(ResourceLocation id) { return byId.containsKey(id); }
    public Set<ResourceLocation> m_6566_() { return byId.keySet(); }
    public Optional<T> m_6612_(ResourceLocation id) { return Optional.ofNullable(byId.get(id)); }

    public Optional<Holder.Reference<T>> get(Identifier id) {
        T value = byId.get(id);
        return value == null ? Optional.empty() : Optional.of(holders.computeIfAbsent(value, v -> new Holder.Reference<>(v)));
    }
    public Identifier getKey(T value) { return Identifier.of(byValue.get(value)); }
    public boolean containsKey(ResourceLocation id) { return byId.containsKey(id); }
    public Set<ResourceLocation> keySet() { return byId.keySet(); }
    public Collection<T> values() { return byId.values(); }
    public Stream<T> stream() { return byId.values().stream(); }
    @Override public Iterator<T> iterator() { return byId.values().iterator(); }
}
