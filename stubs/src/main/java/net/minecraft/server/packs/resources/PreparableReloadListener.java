// Stand-in for the game's reload listener: called each time data (and with it the recipes) loads.
package net.minecraft.server.packs.resources;

public interface PreparableReloadListener {
    void reload(ResourceManager resources);
}
