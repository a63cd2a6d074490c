// Stand-in for the game's keyboard handler: whether held keys repeat into the open screen, and whether shift is held.
package net.minecraft.client;

public class KeyboardHandler {
    public boolean sendRepeatsToGui;
    /**
     * The game's keyboard handler has no such field; its screens read shift from the window.
     */
    public boolean shiftDown;

    /** setSendRepeatsToGui */
    public void m_90926_(boolean repeat) { sendRepeatsToGui = repeat; }
}
