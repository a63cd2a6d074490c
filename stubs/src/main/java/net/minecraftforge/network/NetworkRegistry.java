// Stand-in for Forge's network registry (1.18.2): the mods' channels.
package net.minecraftforge.network;

import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public final class NetworkRegistry {
    private NetworkRegistry() {}

    /**
     * Unlike Forge, a repeated channel name is not rejected here.
     */
    public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> version, Predicate<String> client, Predicate<String> server) {
        if (!client.test(version.get()) || !server.test(version.get())) throw new IllegalStateException("Channel " + name + " refuses its own version");
        return new SimpleChannel(name);
    }
}
