// Stand-in for Forge's registry: one real store per kind, seen both as a vanilla Registry and as an IForgeRegistry.
package net.minecraftforge.registries;

import java.util.Map;
import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> extends Registry<V> implements IForgeRegistry<V> {
    public ForgeRegistry(String name) {
        super(ResourceKey.createRegistryKey(new ResourceLocation(name)));
    }

    @Override
    public V add(ResourceLocation id, V value) {
        if (value instanceof ForgeRegistryEntry<?> entry && entry.getRegistryName() == null) entry.setRegistryName(id);
        return super.add(id, value);
    }

    @Override public V getValue(ResourceLocation id) { return m_7745_(id); }
    @Override public Set<Map.Entry<ResourceKey<V>, V>> getEntries() { return m_6579_(); }
    @Override public java.util.Collection<V> getValues() { return values(); }
    @Override public Set<ResourceLocation> getKeys() { return keySet(); }
}
