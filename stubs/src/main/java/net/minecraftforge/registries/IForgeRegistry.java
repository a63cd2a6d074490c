// Stand-in for Forge's registry interface (1.18.2): only members the mod calls.
package net.minecraftforge.registries;

import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> extends Iterable<V> {
    V getValue(ResourceLocation key);
    ResourceLocation getKey(V value);
    boolean containsKey(ResourceLocation key);
    Set<Map.Entry<ResourceKey<V>, V>> getEntries();
    java.util.Collection<V> getValues();
    Set<ResourceLocation> getKeys();
}
