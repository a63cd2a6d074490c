/*
 * Renders a Soul_Breeder_Tile as a GeckoLib animated model from AnimatedSoulBreederModel, together
 * with the item stack the tile returns from getRenderStack. render first draws the item between
 * its own m_85836_ and m_85849_ calls, raised to y = 1.4 and turned by the Soul_Breeder_Block
 * FACING value. It then hands the same arguments to GeoBlockRenderer.render for the model.
 * getRenderType picks the render type from the model texture for the tile.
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
import net.zenlavio.chickenroost.block.Soul_Breeder_Block;
import net.zenlavio.chickenroost.block.model.AnimatedSoulBreederModel;
import net.zenlavio.chickenroost.block.tile.Soul_Breeder_Tile;

import software.bernie.geckolib3.renderers.geo.GeoBlockRenderer;

public class SoulBreederRendererr extends GeoBlockRenderer<Soul_Breeder_Tile> {

    public SoulBreederRendererr(BlockEntityRendererProvider.Context renderManager) {
        // Each renderer owns its own AnimatedSoulBreederModel instance.
        super(renderManager, new AnimatedSoulBreederModel());
    }

    @Override
    public RenderType getRenderType(Soul_Breeder_Tile animatable, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, VertexConsumer buffer, int packedLight,
                                    ResourceLocation texture) {
        // The type is built from the texture location getTextureLocation gives for this tile.
        return RenderType.m_110473_(getTextureLocation(animatable));
    }

    @Override
    public void render(Soul_Breeder_Tile tile, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {

        final ItemRenderer itemRenderer = Minecraft.m_91087_().m_91291_();
        final ItemStack itemStack = tile.getRenderStack();

        poseStack.m_85836_();
        poseStack.m_85841_(1F, 1F, 1F);




        // Every case translates by (0.5, 1.4, 0.5); only the Quaternion's second angle changes, in
        // degrees as the true flag selects: NORTH 0, EAST -90, SOUTH -180, WEST 90.
        switch(tile.m_58900_().m_61143_(Soul_Breeder_Block.FACING)) {
            case NORTH:
                poseStack.m_85837_(0.5,1.4F,0.5);
                poseStack.m_85845_(new Quaternion(0,0,0,true));
                break;
            case EAST:
                poseStack.m_85837_(0.5,1.4F,0.5);
                poseStack.m_85845_(new Quaternion(0,-90F,0F,true));
                break;
            case SOUTH:
                poseStack.m_85837_(0.5,1.4F,0.5);
                poseStack.m_85845_(new Quaternion(0,-180F,0F,true));
                break;
            case WEST:
                poseStack.m_85837_(0.5,1.4F,0.5);
                poseStack.m_85845_(new Quaternion(0,90F,0F,true));
                break;
        }

        itemRenderer.m_174269_(itemStack, ItemTransforms.TransformType.FIXED, packedLight,
                OverlayTexture.f_118083_, poseStack, bufferSource, 0);

        // The item's transforms end here, before super.render, which receives the same poseStack
        // and packedLight the method was given.
        poseStack.m_85849_();

        super.render(tile, partialTick, poseStack, bufferSource,packedLight);
    }
    private int getLightLevel(Level level, BlockPos pos) {
        int bLight = level.m_45517_(LightLayer.BLOCK, pos);
        int sLight = level.m_45517_(LightLayer.SKY, pos);
        return LightTexture.m_109885_(bLight, sLight);
    }
}
