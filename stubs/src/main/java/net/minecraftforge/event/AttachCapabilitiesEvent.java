// Stand-in for Forge's capability attach event (1.18.2): posted when a block entity is made; mods add providers and invalidation listeners.
package net.minecraftforge.event;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.eventbus.api.GenericEvent;

/**
 * Providers and listeners are public fields here, where Forge keeps them private behind read-only
 * getters.
 */
public class AttachCapabilitiesEvent<T> extends GenericEvent<T> {
    private final T object;
    public final Map<ResourceLocation, ICapabilityProvider> providers = new LinkedHashMap<>();
    public final List<Runnable> listeners = new ArrayList<>();

    public AttachCapabilitiesEvent(Class<T> type, T object) {
        super(type);
        this.object = object;
    }

    public T getObject() { return object; }

    public void addCapability(ResourceLocation key, ICapabilityProvider provider) {
        if (providers.putIfAbsent(key, provider) != null) throw new IllegalStateException("Duplicate capability key: " + key + " on " + object);
    }

    public void addListener(Runnable listener) { listeners.add(listener); }
}
