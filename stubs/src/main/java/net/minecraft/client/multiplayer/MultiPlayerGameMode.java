// Stand-in for the game's client game mode: a menu button click goes to the server's open menu.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;

public class MultiPlayerGameMode {
    /** handleInventoryButtonClick */
    public void m_105208_(int containerId, int buttonId) {
        var player = Minecraft.m_91087_().f_91074_;
        // Calls the menu directly, unlike the game, which sends a packet to the server.
        if (player.f_36096_.f_38840_ == containerId) player.f_36096_.m_6366_(player, buttonId);
    }
}
