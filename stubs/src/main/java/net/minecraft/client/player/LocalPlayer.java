// Stand-in for the game's client player: in the one game the client's player is the server's player itself.
package net.minecraft.client.player;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class LocalPlayer extends Player {
    protected LocalPlayer(Level level) { super(level); }
}
