// Stand-in for the game's renderer: the camera and the shaders screens ask for.
package net.minecraft.client.renderer;

public class GameRenderer {
    private final net.minecraft.client.Camera camera = new net.minecraft.client.Camera();

    /** getMainCamera */
    public net.minecraft.client.Camera m_109153_() { return camera; }

    /** getPositionColorTexShader */
    public static Object m_172817_() { return "position_color_tex"; }
}
