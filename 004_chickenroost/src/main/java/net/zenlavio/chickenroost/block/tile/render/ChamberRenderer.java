/*
 * Draws a chamber's hologram from its valve tile. Once the tile is lit, the pose moves to the
 * chamber's middle. While crafting, tinted lasers are drawn on four sides. Then
 * HologramProjectorRenderer.chicken draws the projector's chicken, lowered and scaled to fill the
 * chamber. The same COLORS tint goes to both lasers and chicken; outside crafting the tint is 0,
 * which the chicken reads as no tint.
 */
package net.zenlavio.chickenroost.block.tile.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Vector3f;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;
import net.zenlavio.chickenroost.chamber.ChamberValveBlock;
import net.zenlavio.chickenroost.chamber.ChamberValveTile;

public final class ChamberRenderer implements BlockEntityRenderer<ChamberValveTile> {
    /**
     * Same path the projector builds for its beam, so both renderers draw beams from one image.
     */
    private static final ResourceLocation BEAM = new ResourceLocation("chicken_roost", "textures/block/hologram_beam.png");
    /** Tints cycled through while the chamber is crafting. */
    private static final int[] COLORS = {0xFF384B, 0x5EFF61, 0x4C89FF};

    public ChamberRenderer(BlockEntityRendererProvider.Context context) {}

    /** Draws the hologram chicken at the chamber's centre, with lasers while it is crafting. */
    @Override
    public void m_6922_(ChamberValveTile tile, float partialTick, PoseStack pose, MultiBufferSource buffers, int light, int overlay) {
        // An unlit tile draws nothing, and m_142756_ below also answers false for it.
        if (!tile.lit()) {
            return;
        }
        long ticks = tile.m_58904_().m_46467_();
        // 3600 is thirty of the chicken's 120-tick bobs, so wrapping there causes no jump while
        // keeping the float small enough for partialTick to count.
        float age = ticks % 3600L + partialTick;
        // One COLORS entry lasts 12 ticks. Tick 30 gives 30 / 12 = 2, so 0x4C89FF. Ticks 36 to 47
        // give 3 % 3 = 0, back to 0xFF384B.
        int tint = tile.crafting() ? COLORS[(int) ((ticks / 12L) % COLORS.length)] : 0;
        float half = ChamberValveTile.size() * 0.5f;

        pose.m_85836_();
        BlockPos origin = tile.origin();
        BlockPos self = tile.m_58899_();
        // Move from this block to the centre of the chamber.
        pose.m_85837_(origin.m_123341_() - self.m_123341_() + half,
                origin.m_123342_() - self.m_123342_() + half,
                origin.m_123343_() - self.m_123343_() + half);

        if (tile.crafting()) {
            VertexConsumer beam = buffers.m_6299_(RenderType.m_110473_(BEAM));
            // Four quarter turns add up to a full turn, so the chicken drawn after the loop is
            // unturned; each pass lights the next side.
            for (int face = 0; face < 4; face++) {
                // The first laser climbs from -1.5 at the wall end to 0.7 at the middle; the
                // second falls from 2.2 to -0.4.
                laser(pose, beam, tint, half - 1.04f, 0.24f, -1.5f, 0.7f);
                laser(pose, beam, tint, half - 1.04f, 0.13f, 2.2f, -0.4f);
                pose.m_85845_(Vector3f.f_122225_.m_122240_(90.f));
            }
        }

        // The chicken's boxes reach 2.47, about 7.9 once scaled by 3.2. After dropping 3.8, its
        // feet sit 3.8 below the middle and its top about 4.1 above.
        pose.m_85837_(0.0, -3.8, 0.0);
        pose.m_85841_(3.2f, 3.2f, 3.2f);
        // Reuse the projector's chicken, scaled up to fill the chamber.
        HologramProjectorRenderer.chicken(pose, buffers, age, tint);
        // Any other kind of buffer source skips this flush.
        if (buffers instanceof MultiBufferSource.BufferSource source) {
            source.m_109912_(HologramProjectorRenderer.CHICKEN_LAYER);
        }
        pose.m_85849_();
    }

    /**
     * Each laser is two crossing quads, one spread across x and one across y. Each narrows from
     * full radius at alpha 144 by the wall to 40% of radius at alpha 215 near the middle, at z
     * -0.1.
     */
    private static void laser(PoseStack pose, VertexConsumer buffer, int argb, float z, float radius, float farY, float nearY) {
        PoseStack.Pose transform = pose.m_85850_();
        int alpha = 144;
        vertex(transform, buffer, argb, alpha, -radius, farY, -z, 0, 0);
        vertex(transform, buffer, argb, alpha, radius, farY, -z, 0, 1);
        vertex(transform, buffer, argb, 215, radius * 0.4f, nearY, -0.1f, 1, 1);
        vertex(transform, buffer, argb, 215, -radius * 0.4f, nearY, -0.1f, 1, 0);

        vertex(transform, buffer, argb, alpha, 0.0f, farY - radius, -z, 0, 0);
        vertex(transform, buffer, argb, alpha, 0.0f, farY + radius, -z, 0, 1);
        vertex(transform, buffer, argb, 215, 0.0f, nearY + radius * 0.4f, -0.1f, 1, 1);
        vertex(transform, buffer, argb, 215, 0.0f, nearY - radius * 0.4f, -0.1f, 1, 0);
    }

    private static void vertex(PoseStack.Pose pose, VertexConsumer buffer, int argb, int alpha,
                               float x, float y, float z, int u, int v) {
        // Only the low 24 bits of argb are used, with alpha passed in apart; the light is fixed
        // rather than the value given to m_6922_.
        buffer.m_85982_(pose.m_85861_(), x, y, z).m_6122_((argb >>> 16) & 0xFF, (argb >>> 8) & 0xFF, argb & 0xFF, alpha)
                .m_7421_(u, v).m_86008_(OverlayTexture.f_118083_).m_85969_(15728880)
                .m_85977_(pose.m_85864_(), 0.0f, 1.0f, 0.0f).m_5752_();
    }

    @Override
    public boolean m_5932_(ChamberValveTile tile) {
        return tile.m_58900_().m_61143_(ChamberValveBlock.CONTROLLER);
    }

    @Override
    public int m_142163_() {
        return 256;
    }

    @Override
    public boolean m_142756_(ChamberValveTile tile, Vec3 camera) {
        return tile.lit() && tile.getRenderBoundingBox().m_82399_().m_82509_(camera, m_142163_());
    }
}
