// Stand-in for the game's model renderer: each drawn model is noted, a missing one as not drawn.
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.world.level.block.state.BlockState;

public class ModelBlockRenderer {
    /** renderModel */
    public void m_111067_(PoseStack.Pose pose, VertexConsumer out, BlockState state, BakedModel model, float r, float g, float b, int light, int overlay) {
        boolean missing = model instanceof ModelManager.Named named && !named.loaded();
        // Nothing is drawn here; the game writes the model's quads to out.
        Minecraft.m_91087_().drawn.add("model " + model + (missing ? " not drawn" : " drawn") + " for " + state);
    }
}
