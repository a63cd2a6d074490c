/*
 * Draws the hologram projector's display while the tile is projecting. The pose moves to a point
 * 5.5 along z, where eight tapered beam quads and two counter-turning rings of segments are drawn
 * on the beam texture. A chicken of layered boxes is then drawn above them on CHICKEN_LAYER. One
 * time value, world time wrapped at 3600 plus partialTick, drives the pulse, the ring spin and the
 * chicken's bob and turn. chicken and CHICKEN_LAYER are package-visible so ChamberRenderer can
 * draw the same chicken tinted.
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
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.zenlavio.chickenroost.block.tile.HologramProjectorTile;

/** Draws the projector's beams, rings and a hologram chicken built from layered boxes. */
public final class HologramProjectorRenderer implements BlockEntityRenderer<HologramProjectorTile> {
    private static final ResourceLocation BEAM = asset("hologram_beam");
    /** Shared with the chamber renderer, which flushes it after drawing. */
    static final RenderType CHICKEN_LAYER = RenderType.m_110473_(asset("hologram_scanlines"));

    public HologramProjectorRenderer(BlockEntityRendererProvider.Context context) {
    }

    @Override
    public void m_6922_(HologramProjectorTile tile, float partialTick, PoseStack pose,
                        MultiBufferSource buffers, int light, int overlay) {
        if (!tile.isProjecting()) return;
        float time = tile.m_58904_().m_46467_() % 3600L + partialTick;
        pose.m_85836_();
        // Move to the centre of the projection.
        pose.m_85837_(0.5, 0.0, 5.5);
        // The first pass of beams reaches back to z -4.55, ending 0.95 along z from this block's
        // corner, inside the projector's own block.
        beams(pose, buffers.m_6299_(RenderType.m_110473_(BEAM)), time);
        // Raise the chicken above the beams.
        pose.m_85837_(0.0, 2.12, 0.0);
        chicken(pose, buffers, time, 0);
        pose.m_85849_();
    }

    /** Renders the bobbing, turning box chicken used by both the projector and the chamber. */
    static void chicken(PoseStack pose, MultiBufferSource buffers, float time, int tint) {
        pose.m_85836_();
        // The bob is 0.09 * sin(2π t / 120), rising and falling by 0.09 once per 120 ticks. The
        // turn grows 0.4 per tick, reaching 1440 by the 3600 wrap; that is four whole turns of
        // 360, so the wrap doesn't jerk it.
        pose.m_85837_(0.0, 0.09 * Mth.m_14031_(time * 6.2831855f / 120f), 0.0);
        pose.m_85845_(Vector3f.f_122225_.m_122240_(time * 0.4f));

        VertexConsumer scan = buffers.m_6299_(CHICKEN_LAYER);
        // Each call is one box: colour, alpha, then the x, y and z ranges. These eight straddle x
        // = 0, so they need no mirrored copy.
        panel(pose, scan, color(0x68F7FF, tint), 128, -0.69f, 0.69f, 0.53f, 1.37f, -0.44f, 0.76f);
        panel(pose, scan, color(0x4CD9FC, tint), 175, -0.39f, 0.39f, 0.86f, 2.15f, -0.71f, -0.28f);
        panel(pose, scan, color(0xC5FFFF, tint), 225, -0.27f, 0.27f, 1.69f, 1.89f, -1.04f, -0.74f);
        panel(pose, scan, color(0x7C9FFF, tint), 170, -0.18f, 0.18f, 1.27f, 1.69f, -0.85f, -0.72f);
        panel(pose, scan, color(0x75DDFF, tint), 155, -0.17f, 0.17f, 2.16f, 2.32f, -0.66f, -0.32f);
        panel(pose, scan, color(0xA3DCFF, tint), 195, -0.15f, 0.15f, 2.33f, 2.47f, -0.48f, -0.34f);
        panel(pose, scan, color(0x76FAFA, tint), 175, -0.40f, 0.40f, 0.94f, 1.52f, 0.77f, 1.08f);
        panel(pose, scan, color(0x98F4FF, tint), 185, -0.26f, 0.26f, 1.22f, 1.68f, 1.09f, 1.27f);

        // Each box here is drawn once per side. part mirrors the x range for side -1, so
        // 0.70..0.88 becomes -0.88..-0.70.
        for (int side : new int[] {-1, 1}) {
            part(pose, scan, side, color(0x55C4FF, tint), 172, 0.70f, 0.88f, 0.69f, 1.26f, -0.29f, 0.61f);
            part(pose, scan, side, color(0xABFFFF, tint), 208, 0.89f, 0.94f, 0.94f, 1.01f, -0.21f, 0.51f);
            part(pose, scan, side, color(0xDDFFFF, tint), 248, 0.401f, 0.444f, 1.84f, 1.98f, -0.664f, -0.50f);
            part(pose, scan, side, color(0x4BC9FB, tint), 178, 0.18f, 0.36f, 0.115f, 0.52f, -0.01f, 0.19f);
            part(pose, scan, side, color(0xA3EFFF, tint), 190, 0.125f, 0.42f, 0.00f, 0.105f, -0.37f, 0.23f);
        }
        pose.m_85849_();
    }

    /** Replaces a part's colour with the tint, scaled by the part's original green channel. */
    private static int color(int argb, int tint) {
        // Zero means no tint, so the projector, which passes 0, keeps the listed colours.
        if (tint == 0) {
            return argb;
        }
        // Brightness runs 128 to 255 from the green channel. With tint 0x5EFF61 and part 0x68F7FF,
        // green 247 gives 128 + 123 = 251. Then red is 94 * 251 / 255 = 92, green is 255 * 251 /
        // 255 = 251 and blue is 97 * 251 / 255 = 95.
        int brightness = 128 + ((argb >>> 8) & 0xFF) / 2;
        int red = ((tint >>> 16) & 0xFF) * brightness / 255;
        int green = ((tint >>> 8) & 0xFF) * brightness / 255;
        int blue = (tint & 0xFF) * brightness / 255;
        return red << 16 | green << 8 | blue;
    }

    private static void part(PoseStack pose, VertexConsumer buffer, int side, int color, int alpha,
                             float minX, float maxX, float minY, float maxY, float minZ, float maxZ) {
        panel(pose, buffer, color, alpha, side < 0 ? -maxX : minX, side < 0 ? -minX : maxX,
                minY, maxY, minZ, maxZ);
    }

    private static void panel(PoseStack pose, VertexConsumer buffer, int color, int alpha,
                              float minX, float maxX, float minY, float maxY, float minZ, float maxZ) {
        // Boxes span the whole texture, 0..1 in u and v, at the same fixed light as the beams,
        // regardless of the light given to m_6922_.
        UtilityRenderers.box(pose, buffer, 15728880, color, alpha, 0.0f, 0.0f, 1.0f, 1.0f,
                minX, maxX, minY, maxY, minZ, maxZ, true);
    }

    private static void beams(PoseStack pose, VertexConsumer buffer, float time) {
        // Truncation keeps 23 * sin within -23..23, so pulse runs 62..108 over 60 ticks. The rings
        // add 50 and 16, giving alphas of 112..158 outer and 78..124 inner.
        int pulse = 85 + (int) (23 * Mth.m_14031_(time * 6.2831855f / 60f));
        pose.m_85836_();
        // Two beams on each of the four sides.
        for (int face = 0; face < 4; face++) {
            // The first quad rises from a foot 0.11 wide, about 4.5 out at height 0.65, to a top
            // 0.52 wide near the middle at about 2. The second quad's top corners differ, 2.24 and
            // 1.85, so it leans.
            quad(pose, buffer, pulse, -0.055f, 0.645f, -4.55f,  0.055f, 0.645f, -4.55f,  0.26f, 2.04f, -0.48f, -0.26f, 2.04f, -0.48f);
            quad(pose, buffer, pulse, -0.045f, 0.657f, -4.52f,  0.045f, 0.657f, -4.52f, 0.19f, 2.24f, -0.53f, -0.19f, 1.85f, -0.53f);
            pose.m_85845_(Vector3f.f_122225_.m_122240_(90f));
        }
        pose.m_85849_();
        // Two rotating rings; the inner one turns the other way and draws every second segment.
        for (int ring = 0; ring < 20; ring++) {
            // Segments start 2π/20 ≈ 0.314 apart and last 0.23, leaving gaps of about 0.084. The
            // ring turns once per 240 ticks, fifteen times per 3600, so the wrap is seamless.
            float angle = time * 6.2831855f / 240f + ring * 6.2831855f / 20f;
            float next = angle + 0.23f;
            ring(pose, buffer, pulse + 50, angle, next, 1.32f, 1.42f, 1.92f);
            // Negating both angles runs the inner ring the other way, and only even indices draw,
            // giving ten segments.
            if (ring % 2 == 0) ring(pose, buffer, pulse + 16, -angle, -next, 0.93f, 1.05f, 1.80f);
        }
    }

    private static void ring(PoseStack pose, VertexConsumer buffer, int alpha,
                             float a0, float a1, float inner, float outer, float y) {
        quad(pose, buffer, alpha, inner * Mth.m_14089_(a0), y, inner * Mth.m_14031_(a0),
                outer * Mth.m_14089_(a0), y, outer * Mth.m_14031_(a0),
                outer * Mth.m_14089_(a1), y, outer * Mth.m_14031_(a1),
                inner * Mth.m_14089_(a1), y, inner * Mth.m_14031_(a1));
    }

    private static void quad(PoseStack pose, VertexConsumer buffer, int alpha,
                             float x0, float y0, float z0, float x1, float y1, float z1,
                             float x2, float y2, float z2, float x3, float y3, float z3) {
        PoseStack.Pose last = pose.m_85850_();
        vertex(last, buffer, alpha, x0, y0, z0, 0, 0);
        vertex(last, buffer, alpha, x1, y1, z1, 1, 0);
        vertex(last, buffer, alpha, x2, y2, z2, 1, 1);
        vertex(last, buffer, alpha, x3, y3, z3, 0, 1);
    }

    private static void vertex(PoseStack.Pose last, VertexConsumer buffer, int alpha,
                               float x, float y, float z, int u, int v) {
        // Beams and rings share one colour, 84, 224, 255; only alpha changes between calls.
        buffer.m_85982_(last.m_85861_(), x, y, z).m_6122_(84, 224, 255, alpha)
                .m_7421_(u, v).m_86008_(OverlayTexture.f_118083_).m_85969_(15728880)
                .m_85977_(last.m_85864_(), 0f, 1f, 0f).m_5752_();
    }

    private static ResourceLocation asset(String name) {
        return new ResourceLocation("chicken_roost", "textures/block/" + name + ".png");
    }

    @Override
    public boolean m_5932_(HologramProjectorTile tile) {
        return tile.isProjecting();
    }
}
