// Stand-in for the game's render states (1.18.2 SRG names): the ones the mods build render types from, by name.
package net.minecraft.client.renderer;

/**
 * These shards carry no state, unlike the game's, where each sets up and clears render state.
 */
public class RenderStateShard {
    /** RENDERTYPE_LINES_SHADER, TRANSLUCENT_TRANSPARENCY, NO_DEPTH_TEST, COLOR_WRITE, NO_CULL */
    public static final RenderStateShard f_173095_ = new RenderStateShard(), f_110139_ = new RenderStateShard(),
            f_110111_ = new RenderStateShard(), f_110115_ = new RenderStateShard(), f_110110_ = new RenderStateShard();
}
