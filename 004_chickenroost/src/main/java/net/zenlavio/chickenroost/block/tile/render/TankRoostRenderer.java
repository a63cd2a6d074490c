/*
 * Draws a roost tank's contents and the chicken item held in input slot 1. Liquid is a textured
 * box whose height follows the fill ratio, and gas is tinted mist panels that drift over time. The
 * fill shown is kept per tile in a weak map, so a tile's entry can be dropped once nothing else
 * references that tile. Both paths build vertices through the Surface record, which applies one
 * tint, alpha, light and UV rectangle to every quad it emits.
 */
package net.zenlavio.chickenroost.block.tile.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.WeakHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fluids.FluidStack;
import net.zenlavio.chickenroost.block.tile.TankRoostTile;

public final class TankRoostRenderer implements BlockEntityRenderer<TankRoostTile> {
    private static final ResourceLocation MIST = new ResourceLocation("chicken_roost", "textures/block/gas_mist.png");
    /**
     * Last fill fraction drawn for each tile. It is blended toward the true value on each call.
     */
    private final WeakHashMap<TankRoostTile, Float> visualFill = new WeakHashMap<>();

    public TankRoostRenderer(BlockEntityRendererProvider.Context context) {
    }

    @Override
    public void m_6922_(TankRoostTile tile, float partial, PoseStack pose, MultiBufferSource buffers, int light, int overlay) {
        // Fill fraction is amount over capacity, e.g. 4000 of 16000 gives .25.
        float target = tile.amount() / (float) tile.capacity();
        // A tile seen for the first time starts at the target, so a newly loaded tank does not
        // creep up from empty. After that, Mth.m_14179_ combines the previous value and the target
        // with factor .1.
        float fill = visualFill.compute(tile, (key, previous) -> previous == null ? target : Mth.m_14179_(.1f, previous, target));
        // Empty tanks draw no contents, though the stored fill above is still updated.
        if (tile.amount() > 0) {
            if (tile.isGas()) renderGas(tile, fill, partial, pose, buffers, light);
            else renderFluid(tile, fill, pose, buffers, light);
        }

        ItemStack chicken = tile.inputs().getStackInSlot(1);
        if (!chicken.m_41619_()) {
            pose.m_85836_();
            pose.m_85837_(.5d, .47d, .5d);
            pose.m_85841_(.8f, .8f, .8f);
            Minecraft.m_91087_().m_91291_().m_174269_(chicken, net.minecraft.client.renderer.block.model.ItemTransforms.TransformType.FIXED, light, net.minecraft.client.renderer.texture.OverlayTexture.f_118083_, pose, buffers, 0);
            pose.m_85849_();
        }
    }

    private static void renderFluid(TankRoostTile tile, float fill, PoseStack pose, MultiBufferSource buffers, int light) {
        FluidStack fluid = tile.fluid();
        ResourceLocation texture = fluid.getFluid().getAttributes().getStillTexture(fluid);
        // Fluids without a still texture are skipped rather than drawn untextured.
        if (texture == null) return;
        TextureAtlasSprite sprite = Minecraft.m_91087_().m_91258_(TextureAtlas.f_118259_).apply(texture);
        VertexConsumer out = buffers.m_6299_(RenderType.m_110473_(TextureAtlas.f_118259_));
        // Fixed alpha 218 applies to every liquid face. The four sprite values fill Surface's u0,
        // v0, u1 and v1, so every face maps the same sprite rectangle.
        Surface box = new Surface(pose.m_85850_(), out, tile.color(), 218, light, sprite.m_118409_(), sprite.m_118411_(), sprite.m_118410_(), sprite.m_118412_());
        // Liquid sits inside a .19 to .81 inset on both horizontal axes and rises .62 at full
        // fill. The .01 floor keeps a thin layer visible. For example, fill .5 puts the top at .19
        // + .31 = .50.
        float min = .19f, max = .81f, bottom = .19f, top = bottom + (.62f * Math.max(fill, .01f));
        // The top face and the four sides are emitted, each with its outward normal. No bottom
        // face is drawn.
        box.quad(new float[][]{{min, top, min}, {min, top, max}, {max, top, max}, {max, top, min}}, 0f, 1f, 0f);
        box.quad(new float[][]{{max, bottom, min}, {min, bottom, min}, {min, top, min}, {max, top, min}}, 0f, 0f, -1f);
        box.quad(new float[][]{{min, bottom, max}, {max, bottom, max}, {max, top, max}, {min, top, max}}, 0f, 0f, 1f);
        box.quad(new float[][]{{min, bottom, min}, {min, bottom, max}, {min, top, max}, {min, top, min}}, -1f, 0f, 0f);
        box.quad(new float[][]{{max, bottom, max}, {max, bottom, min}, {max, top, min}, {max, top, max}}, 1f, 0f, 0f);
    }

    private static void renderGas(TankRoostTile tile, float fill, float partial, PoseStack pose, MultiBufferSource buffers, int light) {
        // World time wraps every 5400 ticks and adds the partial tick, so motion stays smooth
        // between ticks. The factor .055 sets how fast the panels drift.
        float time = ((tile.m_58904_().m_46467_() % 5400L) + partial) * .055f;
        // A powered tank draws its mist in a tighter box (.16 to .84) than an unpowered one (.1 to
        // .9).
        float inset = tile.controls().powered() ? .16f : .1f;
        renderMist(fill, tile.color(), time, pose, buffers, light, inset, 1f - inset);
    }

    /**
     * Draws four pairs of crossed panels spanning min to max. Their depth moves by up to .03 times
     * Mth.m_14031_ of the time phase.
     */
    static void renderMist(float fill, int color, float time, PoseStack pose, MultiBufferSource buffers, int light, float min, float max) {
        VertexConsumer out = buffers.m_6299_(RenderType.m_110473_(MIST));
        // Opacity grows with fill, from 24 when empty to 179 when full. For example, fill .5 gives
        // 24 + 77.5, truncated to 101.
        int alpha = (int) (24f + fill * 155f);
        Surface mist = new Surface(pose.m_85850_(), out, color, alpha, light, 0f, 0f, 1f, 1f);
        for (int i = 0; i < 4; i++) {
            // Base depths .22, .40, .58 and .76 spread the panels through the block. Each panel's
            // phase is shifted by 1.7 so they do not move in step.
            float offset = .22f + i * .18f + .03f * Mth.m_14031_(time + i * 1.7f);
            // At each depth, one panel faces +z and one faces +x, crossing each other.
            mist.quad(new float[][]{{min, min, offset}, {max, min, offset}, {max, max, offset}, {min, max, offset}}, 0f, 0f, 1f);
            mist.quad(new float[][]{{offset, min, max}, {offset, min, min}, {offset, max, min}, {offset, max, max}}, 1f, 0f, 0f);
        }
    }

    /**
     * Per-batch state shared by every quad: transform, output buffer, tint, alpha, light and UV
     * rectangle.
     */
    private record Surface(PoseStack.Pose pose, VertexConsumer out, int color, int alpha, int light, float u0, float v0, float u1, float v1) {
        private void quad(float[][] points, float nx, float ny, float nz) {
            // Corners 0 to 3 get UVs (u0,v1), (u1,v1), (u1,v0), (u0,v0), so the texture spans the
            // whole quad.
            vertex(points[0], u0, v1, nx, ny, nz);
            vertex(points[1], u1, v1, nx, ny, nz);
            vertex(points[2], u1, v0, nx, ny, nz);
            vertex(points[3], u0, v0, nx, ny, nz);
        }

        private void vertex(float[] point, float u, float v, float nx, float ny, float nz) {
            // Packed RGB is split into bytes, e.g. 0x3366FF gives 51, 102, 255. Alpha comes from
            // the record, not from the colour's top byte.
            out.m_85982_(pose.m_85861_(), point[0], point[1], point[2]).m_6122_(color >> 16 & 255, color >> 8 & 255, color & 255, alpha).m_7421_(u, v).m_86008_(net.minecraft.client.renderer.texture.OverlayTexture.f_118083_).m_85969_(light).m_85977_(pose.m_85864_(), nx, ny, nz).m_5752_();
        }
    }
}
