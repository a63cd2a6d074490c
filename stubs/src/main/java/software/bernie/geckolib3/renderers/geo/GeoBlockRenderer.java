// Stand-in for GeckoLib's block entity renderer: draws the tile's model as a note, with the model's texture and the animation playing, as the item renderer does; files the packs lack are reported and the model is not drawn.
package software.bernie.geckolib3.renderers.geo;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntity;
import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.model.AnimatedGeoModel;

public abstract class GeoBlockRenderer<T extends BlockEntity & IAnimatable> implements BlockEntityRenderer<T> {
    protected final AnimatedGeoModel<T> modelProvider;

    protected GeoBlockRenderer(BlockEntityRendererProvider.Context context, AnimatedGeoModel<T> model) { this.modelProvider = model; }

    public RenderType getRenderType(T animatable, float partialTick, PoseStack pose, MultiBufferSource buffers, VertexConsumer consumer, int light, ResourceLocation texture) {
        return RenderType.m_110452_(texture);
    }

    public ResourceLocation getTextureLocation(T animatable) { return modelProvider.getTextureLocation(animatable); }

    @Override
    public void m_6922_(T tile, float partialTick, PoseStack pose, MultiBufferSource buffers, int light, int overlay) {
        render(tile, partialTick, pose, buffers, light);
    }

    /** One frame of the tile's model, with the tile's position as its animation id. */
    public void render(T tile, float partialTick, PoseStack pose, MultiBufferSource buffers, int light) {
        ResourceLocation texture = getTextureLocation(tile);
        // The pose is used as given here. GeckoLib first moves the model to the block's centre and
        // turns it to the block's facing.
        GeoItemRenderer.draw(modelProvider, tile, tile.m_58899_().hashCode(), getRenderType(tile, partialTick, pose, buffers, null, light, texture), texture);
    }
}
