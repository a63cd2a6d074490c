// Stand-in for the game's light texture (1.18.2 SRG names): how block and sky light pack into one value.
package net.minecraft.client.renderer;

public class LightTexture {
    /** pack */
    public static int m_109885_(int block, int sky) { return block << 4 | sky << 20; }
}
