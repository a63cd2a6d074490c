// Stand-in for the game's sheet render types.
package net.minecraft.client.renderer;

/**
 * Gives a fresh type on each call, where the game hands back one shared type.
 */
public class Sheets {
    /** translucentCullBlockSheet */
    public static RenderType m_110789_() { return new RenderType("translucent_cull_block_sheet"); }
}
