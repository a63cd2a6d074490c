// Stand-in for Forge's client registry: the key bindings mods add to the options.
package net.minecraftforge.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.KeyMapping;

public final class ClientRegistry {
    /** The key bindings the mods registered, in order. */
    public static final List<KeyMapping> KEY_MAPPINGS = new ArrayList<>();

    private ClientRegistry() {}

    public static void registerKeyBinding(KeyMapping key) { KEY_MAPPINGS.add(key); }
}
