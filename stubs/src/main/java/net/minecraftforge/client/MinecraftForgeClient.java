// Stand-in for Forge's client hooks: the factories that turn a mod's tooltip data into the part a tooltip draws.
package net.minecraftforge.client;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.world.inventory.tooltip.TooltipComponent;

public final class MinecraftForgeClient {
    private static final Map<Class<?>, Function<TooltipComponent, ClientTooltipComponent>> FACTORIES = new HashMap<>();

    private MinecraftForgeClient() {}

    @SuppressWarnings("unchecked")
    public static <T extends TooltipComponent> void registerTooltipComponentFactory(Class<T> type, Function<? super T, ? extends ClientTooltipComponent> factory) {
        FACTORIES.put(type, data -> factory.apply((T) data));
    }

    /** The drawn part for the data, from the factory registered for its class; a class without one is refused, as the game does. */
    public static ClientTooltipComponent getClientTooltipComponent(TooltipComponent data) {
        Function<TooltipComponent, ClientTooltipComponent> factory = FACTORIES.get(data.getClass());
        if (factory == null) throw new IllegalArgumentException("Unknown TooltipComponent " + data.getClass().getName());
        return factory.apply(data);
    }
}
