// Stand-in for the game's client options (1.18.2 SRG names): the GUI is shown, the debug screen is off.
package net.minecraft.client;

public class Options {
    /** hideGui, renderDebug */
    public boolean f_92062_, f_92063_;
    /** keyPlayerList */
    public final KeyMapping f_92099_ = new KeyMapping("key.playerlist", 258, "key.categories.multiplayer");
}
