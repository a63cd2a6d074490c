// Stand-in for the game's renderer: the shaders screens ask for.
package net.minecraft.client.renderer;

public class GameRenderer {
    /** getPositionColorTexShader */
    public static Object m_172817_() { return "position_color_tex"; }
}
