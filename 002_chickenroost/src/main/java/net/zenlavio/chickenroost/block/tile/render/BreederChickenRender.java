/*
 * Draws the item stack a Breeder_Tile returns from getRenderStack inside its block, placed
 * according to the block's FACING property. m_6922_ fetches the client item renderer and encloses
 * the per-facing m_85837_ and m_85845_ calls between m_85836_ and m_85849_. It then hands the item
 * to m_174269_ with the FIXED transform and the light value getLightLevel reads at the tile's
 * position. The class keeps no fields, so nothing carries over between calls.
 */
package net.zenlavio.chickenroost.block.tile.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Vector3f;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.zenlavio.chickenroost.block.Breeder_Block;
import net.zenlavio.chickenroost.block.tile.Breeder_Tile;

public class BreederChickenRender implements BlockEntityRenderer<Breeder_Tile> {



    public BreederChickenRender(final BlockEntityRendererProvider.Context context) {
    }


    @Override public void m_6922_(Breeder_Tile pBlockEntity, float pPartialTick, PoseStack pPoseStack,
                                  MultiBufferSource pBufferSource, int pPackedLight, int pPackedOverlay) {
        final ItemRenderer itemRenderer = Minecraft.m_91087_().m_91291_();
        // The stack is asked for on each call, so the drawn item follows whatever the tile reports
        // at that moment.
        final ItemStack itemStack = pBlockEntity.getRenderStack();

        pPoseStack.m_85836_();

        pPoseStack.m_85841_(1F, 1F, 1F);
        pPoseStack.m_85845_(Vector3f.f_122223_.m_122240_(0f));

        // A FACING value other than the four listed matches no case, and the item is then drawn
        // with none of these calls applied.
        switch(pBlockEntity.m_58900_().m_61143_(Breeder_Block.FACING)) {
            case NORTH:
                // NORTH and SOUTH differ only in z, 0.60 against 0.4 (0.1 either side of 0.5), and
                // in the angle, 0 against -180.
                pPoseStack.m_85837_(0.5,0.5,0.60F);
                pPoseStack.m_85845_(Vector3f.f_122227_.m_122240_(0f));
                pPoseStack.m_85845_(Vector3f.f_122225_.m_122240_(0f));
                break;
            case SOUTH:
                pPoseStack.m_85837_(0.5,0.5,0.4F);
                pPoseStack.m_85845_(Vector3f.f_122227_.m_122240_(0f));
                pPoseStack.m_85845_(Vector3f.f_122225_.m_122240_(-180f));
                break;
            case EAST:
                pPoseStack.m_85837_(0.4F,0.5,0.5);
                pPoseStack.m_85845_(Vector3f.f_122227_.m_122240_(0f));
                pPoseStack.m_85845_(Vector3f.f_122225_.m_122240_(-90f));
                break;
            case WEST:
                pPoseStack.m_85837_(0.60F,0.5,0.5);
                pPoseStack.m_85845_(Vector3f.f_122227_.m_122240_(0f));
                pPoseStack.m_85845_(Vector3f.f_122223_.m_122240_(0f));
                pPoseStack.m_85845_(Vector3f.f_122225_.m_122240_(90f));
                break;
        }

        itemRenderer.m_174269_(itemStack, ItemTransforms.TransformType.FIXED, getLightLevel(pBlockEntity.m_58904_(), pBlockEntity.m_58899_()),
                OverlayTexture.f_118083_, pPoseStack, pBufferSource, 1);

        pPoseStack.m_85849_();
    }

    /**
     * Reads the BLOCK and SKY layer values at pos and lets LightTexture.m_109885_ combine them
     * into the one int that m_174269_ takes for light.
     */
    private int getLightLevel(Level level, BlockPos pos) {
        int bLight = level.m_45517_(LightLayer.BLOCK, pos);
        int sLight = level.m_45517_(LightLayer.SKY, pos);
        return LightTexture.m_109885_(bLight, sLight);
    }
}
