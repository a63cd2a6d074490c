// Stand-in for the game's item stack renderer base.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.world.item.ItemStack;

/**
 * Draws nothing, unlike the game's, which draws chests, beds, shields and the like.
 */
public class BlockEntityWithoutLevelRenderer {
    /** renderByItem */
    public void m_108829_(ItemStack stack, ItemTransforms.TransformType type, PoseStack pose, MultiBufferSource buffers, int light, int overlay) {}
}
