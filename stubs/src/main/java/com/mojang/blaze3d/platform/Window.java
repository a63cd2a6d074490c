// Stand-in for the game's window: its handle and GUI scale (the host draws the GUI at 427 x 240, twice that in pixels).
package com.mojang.blaze3d.platform;

public final class Window {
    /** getWindow: the handle GLFW knows the window by. */
    public long m_85439_() { return 1L; }
    /** getGuiScale */
    public double m_85449_() { return 2.0; }
}
