/*
 * Renders the trainer block in a fixed order. First the tile's display item is drawn, turned to
 * the block's horizontal facing. Then the GeckoLib model from AnimatedTrainerModel is drawn, and
 * finally a casing through PoweredMachineRenderer. The model's render type is always built from
 * the tile's own texture. A private helper packs block and sky light levels into one value via
 * LightTexture.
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
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.zenlavio.chickenroost.block.Breeder_Block;
import net.zenlavio.chickenroost.block.model.AnimatedTrainerModel;
import net.zenlavio.chickenroost.block.tile.Trainer_Tile;

import software.bernie.geckolib3.renderers.geo.GeoBlockRenderer;

public class TrainerRendererr extends GeoBlockRenderer<Trainer_Tile> {
    public TrainerRendererr(BlockEntityRendererProvider.Context renderManager) {
        super(renderManager, new AnimatedTrainerModel());
    }

    @Override
    public RenderType getRenderType(Trainer_Tile animatable, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, VertexConsumer buffer, int packedLight, ResourceLocation texture) {
        // The texture argument is ignored. The render type comes from getTextureLocation of the
        // tile, so the model always uses that texture.
        return RenderType.m_110473_(getTextureLocation(animatable));
    }

    @Override
    public void render(Trainer_Tile tile, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {

        ItemRenderer itemRenderer = Minecraft.m_91087_().m_91291_();
        ItemStack itemStack = tile.getRenderStack();

        poseStack.m_85836_();

        poseStack.m_85841_(1, 1, 1);
        // Only the four horizontal facings move and turn the item. Each places it at the block
        // centre at height .47 and rotates it about the vertical axis in degrees: EAST by -90,
        // SOUTH by -180, WEST by +90. Any other facing leaves the item at the block origin,
        // unrotated.
        switch (tile.m_58900_().m_61143_(Breeder_Block.FACING)) {
            case NORTH:
                poseStack.m_85837_(.5, .47f, .5);
                poseStack.m_85845_(new Quaternion(0, 0, 0,true));
                break;
            case EAST:
                poseStack.m_85837_(.5, .47f, .5);
                poseStack.m_85845_(new Quaternion(0, -90, 0,true));
                break;
            case SOUTH:
                poseStack.m_85837_(.5, .47f, .5);
                poseStack.m_85845_(new Quaternion(0, -180, 0,true));
                break;
            case WEST:
                poseStack.m_85837_(.5, .47f, .5);
                poseStack.m_85845_(new Quaternion(0, 90, 0,true));
                break;
        }
        itemRenderer.m_174269_(itemStack, ItemTransforms.TransformType.FIXED, packedLight, OverlayTexture.f_118083_, poseStack, bufferSource, 0);

        // The pose is restored before the model renders, so the model starts from the block's
        // transform rather than the item's rotation.
        poseStack.m_85849_();
        super.render(tile, partialTick, poseStack, bufferSource, packedLight);
        // The casing is drawn last, after the model, with the no-overlay value.
        PoweredMachineRenderer.renderCasing(tile, poseStack, bufferSource, packedLight, OverlayTexture.f_118083_);

    }

    /**
     * Reads block and sky light at pos and combines them into the single int form that
     * LightTexture packs.
     */
    private int getLightLevel(Level level, BlockPos pos) {
        int bLight = level.m_45517_(LightLayer.BLOCK, pos);
        int sLight = level.m_45517_(LightLayer.SKY, pos);
        return LightTexture.m_109885_(bLight, sLight);
    }
}
