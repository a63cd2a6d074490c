// Stand-in for NeoForge's DeferredRegister: queues entries and adds them when the loader fires the registry's event.
package net.neoforged.neoforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;

public class DeferredRegister<T> {
    private final ResourceKey<? extends Registry<T>> registryKey;
    private final String namespace;
    private final Map<ResourceLocation, Supplier<? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
        this.registryKey = registryKey;
        this.namespace = namespace;
    }

    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> key, String namespace) {
        return new DeferredRegister<>(key, namespace);
    }

    /**
     * Unlike NeoForge, this stub still accepts entries after the registry's event has fired; they
     * are then never added.
     */
    public DeferredHolder<T> register(String name, Supplier<? extends T> supplier) {
        ResourceLocation id = new ResourceLocation(namespace, name);
        if (entries.putIfAbsent(id, supplier) != null) throw new IllegalArgumentException("Duplicate registration " + name);
        return new DeferredHolder<>(registryKey, id);
    }

    public java.util.List<DeferredHolder<T>> getEntries() {
        return entries.keySet().stream().map(id -> new DeferredHolder<T>(registryKey, id)).toList();
    }

    public void register(IEventBus bus) { bus.register(this); }

    @SubscribeEvent
    public void onRegister(RegisterEvent event) {
        Registry<T> registry = Registry.of(registryKey);
        if (event.getRegistry() != registry) return;
        entries.forEach((id, supplier) -> registry.add(id, supplier.get()));
    }
}
