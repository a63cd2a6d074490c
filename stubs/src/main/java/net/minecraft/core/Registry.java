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
    /**
     * An unknown id gives null here for every registry, whereas the game's defaulted registries,
     * such as blocks and items, give their default entry instead.
     */
    public T m_7745_(ResourceLocation id) { return byId.get(id); }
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

    /** The keys of the game's registries that the mod names. */
    public static final ResourceKey<Registry<net.minecraft.world.item.Item>> f_122904_ = ResourceKey.createRegistryKey(new ResourceLocation("item"));
    public static final ResourceKey<Registry<net.minecraft.world.level.material.Fluid>> FLUID_REGISTRY = ResourceKey.createRegistryKey(new ResourceLocation("fluid"));
    public static final ResourceKey<Registry<net.minecraft.world.level.biome.Biome>> f_122885_ = ResourceKey.createRegistryKey(new ResourceLocation("worldgen/biome"));
    public static final ResourceKey<Registry<net.minecraft.world.level.Level>> f_122819_ = ResourceKey.createRegistryKey(new ResourceLocation("dimension"));
    public static final ResourceKey<Registry<net.minecraft.world.item.crafting.RecipeType<?>>> f_122914_ = ResourceKey.createRegistryKey(new ResourceLocation("recipe_type"));
    /** The block registry itself. */
    public static final Registry<net.minecraft.world.level.block.Block> f_122824_ = (Registry<net.minecraft.world.level.block.Block>) net.minecraftforge.registries.ForgeRegistries.BLOCKS;

    /** getId: an entry's number, in registration order. */
    public int m_7447_(T value) { return new java.util.ArrayList<>(byId.values()).indexOf(value); }
    /** byId */
    public T m_7942_(int id) { return id < 0 || id >= byId.size() ? null : new java.util.ArrayList<>(byId.values()).get(id); }
    /** entrySet */
    public Set<Map.Entry<ResourceKey<T>, T>> m_6579_() {
        Map<ResourceKey<T>, T> entries = new LinkedHashMap<>();
        byId.forEach((id, v) -> entries.put(ResourceKey.create(key, id), v));
        return entries.entrySet();
    }
}
