// Stand-in for the game's block renderer: each drawn block is noted.
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.level.block.state.BlockState;

public class BlockRenderDispatcher {
    private final ModelBlockRenderer models = new ModelBlockRenderer();

    /** getModelRenderer */
    public ModelBlockRenderer m_110937_() { return models; }

    /** renderSingleBlock */
    public void m_110912_(BlockState state, PoseStack pose, MultiBufferSource buffers, int light, int overlay) {
        // Unlike the game, this only notes the block and draws nothing.
        Minecraft.m_91087_().drawn.add("block " + state + " drawn");
    }
}
