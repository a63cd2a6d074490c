// Stand-in for the game's key binding (1.18.2 SRG names): no key is held down in the host.
package net.minecraft.client;

public class KeyMapping {
    /** isDown */
    public boolean m_90857_() { return false; }
}
