// Stand-in for the game's item renderer (1.18.2 SRG names): each drawn item is noted.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.world.item.ItemStack;

public class ItemRenderer {
    /** renderStatic */
    public void m_174269_(ItemStack stack, ItemTransforms.TransformType type, int light, int overlay, PoseStack pose, MultiBufferSource buffers, int seed) {
        if (!stack.m_41619_()) Minecraft.m_91087_().drawn.add("item " + stack.m_41720_().getRegistryName() + " drawn " + type.name().toLowerCase());
    }

}
