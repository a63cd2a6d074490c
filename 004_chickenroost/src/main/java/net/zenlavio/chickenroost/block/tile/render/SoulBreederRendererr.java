/*
 * Renders the soul breeder. render draws the tile's render stack as a FIXED item 1.4 above the
 * block's middle, turned by the FACING property. It then restores the pose and lets the GeckoLib
 * superclass draw the animated model from AnimatedSoulBreederModel. getRenderType builds the
 * model's render type from getTextureLocation for the animatable rather than from the texture
 * argument.
 */
package net.zenlavio.chickenroost.block.tile.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Quaternion;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.zenlavio.chickenroost.block.Breeder_Block;
import net.zenlavio.chickenroost.block.model.AnimatedSoulBreederModel;
import net.zenlavio.chickenroost.block.tile.Soul_Breeder_Tile;

import software.bernie.geckolib3.renderers.geo.GeoBlockRenderer;

public class SoulBreederRendererr extends GeoBlockRenderer<Soul_Breeder_Tile> {

    public SoulBreederRendererr(BlockEntityRendererProvider.Context renderManager) {
        super(renderManager, new AnimatedSoulBreederModel());
    }

    @Override
    public RenderType getRenderType(Soul_Breeder_Tile animatable, float partialTick, PoseStack poseStack,
                                    MultiBufferSource bufferSource, VertexConsumer buffer, int packedLight,
                                    ResourceLocation texture) {
        return RenderType.m_110473_(this.getTextureLocation(animatable));
    }

    @Override
    public void render(Soul_Breeder_Tile tile, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource,
                       int packedLight) {
        ItemRenderer itemRenderer = Minecraft.m_91087_().m_91291_();
        ItemStack itemStack = tile.getRenderStack();
        poseStack.m_85836_();
        poseStack.m_85841_(1.0f, 1.0f, 1.0f);

        // Each handled facing uses the same 0.5, 1.4, 0.5 offset and differs only in the second
        // Quaternion argument: 0 for NORTH, -90 for EAST, -180 for SOUTH and 90 for WEST. A value
        // matching no case gets neither offset nor turn.
        switch (tile.m_58900_().m_61143_(Breeder_Block.FACING)) {
            case NORTH:
                poseStack.m_85837_(0.5, 1.4f, 0.5);
                poseStack.m_85845_(new Quaternion(0, 0, 0, true));
                break;
            case EAST:
                poseStack.m_85837_(0.5, 1.4f, 0.5);
                poseStack.m_85845_(new Quaternion(0, -90, 0, true));
                break;
            case SOUTH:
                poseStack.m_85837_(0.5, 1.4f, 0.5);
                poseStack.m_85845_(new Quaternion(0, -180, 0, true));
                break;
            case WEST:
                poseStack.m_85837_(0.5, 1.4f, 0.5);
                poseStack.m_85845_(new Quaternion(0, 90, 0, true));
                break;
        }
        // Drawn with the caller's packed light, so the item shares the block's lighting.
        itemRenderer.m_174269_(itemStack, ItemTransforms.TransformType.FIXED, packedLight, OverlayTexture.f_118083_,
                poseStack, bufferSource, 0);
        // Restoring before super.render keeps the item's offset and turn out of the model's pose,
        // so the model is placed from the block's own pose.
        poseStack.m_85849_();
        super.render(tile, partialTick, poseStack, bufferSource, packedLight);
    }

    private int getLightLevel(Level level, BlockPos pos) {
        int bLight = level.m_45517_(LightLayer.BLOCK, pos);
        int sLight = level.m_45517_(LightLayer.SKY, pos);
        return LightTexture.m_109885_(bLight, sLight);
    }
}
