/*
 * Draws the item stack a Soul_Breeder_Tile returns from getRenderStack, set by the FACING property
 * declared on Roost_Block. It uses the same layout as ExtractorChickenRender: y is fixed at 0.35,
 * and x or z moves 0.1 from 0.5 depending on the facing. m_6922_ keeps all pose changes between
 * m_85836_ and m_85849_ and lights the item with getLightLevel's value for the tile's position.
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
import net.zenlavio.chickenroost.block.Roost_Block;
import net.zenlavio.chickenroost.block.tile.Soul_Breeder_Tile;

public class SoulBreederChickenRender implements BlockEntityRenderer<Soul_Breeder_Tile> {



    public SoulBreederChickenRender(final BlockEntityRendererProvider.Context context) {
    }


    @Override public void m_6922_(Soul_Breeder_Tile pBlockEntity, float pPartialTick, PoseStack pPoseStack,
                                  MultiBufferSource pBufferSource, int pPackedLight, int pPackedOverlay) {
        final ItemRenderer itemRenderer = Minecraft.m_91087_().m_91291_();
        // Whatever stack the tile reports at call time is drawn; this class holds no copy of it.
        final ItemStack itemStack = pBlockEntity.getRenderStack();

        pPoseStack.m_85836_();

        pPoseStack.m_85841_(1F, 1F, 1F);
        // These two calls run for every facing before the switch, so their effect is combined with
        // each case's own calls.
        pPoseStack.m_85845_(Vector3f.f_122223_.m_122240_(0f));

        // NORTH uses z 0.60 and angle 0, SOUTH z 0.4 and -180, EAST x 0.4 and -90, WEST x 0.60 and
        // 90; a FACING value outside these four leaves the pose as set above.
        switch(pBlockEntity.m_58900_().m_61143_(Roost_Block.FACING)) {
            case NORTH:
                pPoseStack.m_85837_(0.5,0.35F,0.60F);
                pPoseStack.m_85845_(Vector3f.f_122227_.m_122240_(0f));
                pPoseStack.m_85845_(Vector3f.f_122225_.m_122240_(0f));
                break;
            case SOUTH:
                pPoseStack.m_85837_(0.5,0.35F,0.4F);
                pPoseStack.m_85845_(Vector3f.f_122227_.m_122240_(0f));
                pPoseStack.m_85845_(Vector3f.f_122225_.m_122240_(-180f));
                break;
            case EAST:
                pPoseStack.m_85837_(0.4F,0.35F,0.5);
                pPoseStack.m_85845_(Vector3f.f_122227_.m_122240_(0f));
                pPoseStack.m_85845_(Vector3f.f_122225_.m_122240_(-90f));
                break;
            case WEST:
                pPoseStack.m_85837_(0.60F,0.35F,0.5);
                pPoseStack.m_85845_(Vector3f.f_122227_.m_122240_(0f));
                pPoseStack.m_85845_(Vector3f.f_122223_.m_122240_(0f));
                pPoseStack.m_85845_(Vector3f.f_122225_.m_122240_(90f));
                break;
        }

        // m_174269_ takes the item, the FIXED transform, the light from getLightLevel, the overlay
        // constant, the pose stack and buffer source, and the number 1 as given.
        itemRenderer.m_174269_(itemStack, ItemTransforms.TransformType.FIXED, getLightLevel(pBlockEntity.m_58904_(), pBlockEntity.m_58899_()),
                OverlayTexture.f_118083_, pPoseStack, pBufferSource, 1);

        pPoseStack.m_85849_();
    }

    private int getLightLevel(Level level, BlockPos pos) {
        int bLight = level.m_45517_(LightLayer.BLOCK, pos);
        int sLight = level.m_45517_(LightLayer.SKY, pos);
        return LightTexture.m_109885_(bLight, sLight);
    }
}
