// Stand-in for the game's simple reload listener (1.18.2 SRG names).
package net.minecraft.server.packs.resources;

public interface ResourceManagerReloadListener extends PreparableReloadListener {
    /** onResourceManagerReload */
    void m_6213_(ResourceManager resources);

    @Override default void reload(ResourceManager resources) { m_6213_(resources); }
}
