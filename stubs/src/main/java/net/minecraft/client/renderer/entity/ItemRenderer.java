// Stand-in for the game's item renderer: each drawn item is noted with where it sits and how it is turned; an item with its own stack renderer is drawn by it.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.IItemRenderProperties;

public class ItemRenderer {
    private final Map<Item, IItemRenderProperties> properties = new HashMap<>();

    /** renderStatic */
    public void m_174269_(ItemStack stack, ItemTransforms.TransformType type, int light, int overlay, PoseStack pose, MultiBufferSource buffers, int seed) {
        if (stack.m_41619_()) return;
        float[] at = pose.m_85850_().m_85861_().transform(0, 0, 0);
        Minecraft.m_91087_().drawn.add(String.format("item %s drawn %s at %.2f %.2f %.2f turned %d°", stack.m_41720_().getRegistryName(),
                type.name().toLowerCase(), at[0], at[1], at[2], pose.m_85850_().m_85861_().yaw()));
        BlockEntityWithoutLevelRenderer own = stackRenderer(stack.m_41720_());
        // Called whenever the item has one; the game calls it only for a built-in model and
        // otherwise draws the baked model.
        if (own != null) own.m_108829_(stack, type, pose, buffers, light, overlay);
    }

    /** renderAndDecorateItem: an item drawn on a screen. */
    public void m_115123_(ItemStack stack, int x, int y) {
        float[] at = com.mojang.blaze3d.systems.RenderSystem.modelView.m_85850_().m_85861_().transform(x, y, 0);
        Minecraft.m_91087_().drawn.add(String.format("item %s x%d at %d,%d", stack.m_41720_().getRegistryName(), stack.m_41613_(), Math.round(at[0]), Math.round(at[1])));
    }

    /** The item's own stack renderer, from the render properties Forge asks each item for once; null for an item drawn from its model. */
    public BlockEntityWithoutLevelRenderer stackRenderer(Item item) {
        return properties.computeIfAbsent(item, key -> {
            IItemRenderProperties[] given = {new IItemRenderProperties() {}};
            key.initializeClient(value -> given[0] = value);
            return given[0];
        }).getItemStackRenderer();
    }
}
