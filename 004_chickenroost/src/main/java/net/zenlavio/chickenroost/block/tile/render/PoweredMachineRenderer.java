/*
 * Wraps another block entity renderer. m_6922_ lets it draw first and then calls renderCasing; the
 * other three overrides pass straight through to it. renderCasing reads the tier from the tile's
 * controls. For tiers 1 to 5 on a block state with no MACHINE_TIER property, it draws corner posts
 * and a vent or lid picked by the block's registry path, then a tier strip round all four sides.
 * The strip and vent texture locations are made once in the static block, and renderCasing is
 * public static, so it needs no wrapper.
 */
package net.zenlavio.chickenroost.block.tile.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;
import net.zenlavio.chickenroost.block.PortableMachineBlock;
import net.zenlavio.chickenroost.block.tile.AutoOutputTile;

/**
 * Wraps another block entity renderer and draws the machine's casing and tier panels after it.
 */
public final class PoweredMachineRenderer<T extends AutoOutputTile> implements BlockEntityRenderer<T> {
    /**
     * Index tier - 1 holds machine_tier_<tier>.png, so tier 3 uses index 2, machine_tier_3.png.
     */
    private static final ResourceLocation[] PANELS = new ResourceLocation[5];
    private static final ResourceLocation VENT;

    static {
        for (int i = 0; i < PANELS.length; i++) {
            PANELS[i] = new ResourceLocation("chicken_roost",
                    "textures/block/machine_tier_" + (i + 1) + ".png");
        }
        VENT = new ResourceLocation("chicken_roost", "textures/block/factory_vent.png");
    }

    private final BlockEntityRenderer<T> original;

    public PoweredMachineRenderer(BlockEntityRenderer<T> original) {
        this.original = original;
    }

    @Override
    public void m_6922_(T tile, float partialTick, PoseStack pose, MultiBufferSource buffers,
                        int light, int overlay) {
        original.m_6922_(tile, partialTick, pose, buffers, light, overlay);
        renderCasing(tile, pose, buffers, light, overlay);
    }

    /** Draws the casing and a tier panel on all four sides, unless the block state carries its own tier. */
    public static void renderCasing(AutoOutputTile tile, PoseStack pose, MultiBufferSource buffers,
                                    int light, int overlay) {
        int tier = tile.controls().tier();
        // Tier 0 or 6 would read PANELS[-1] or PANELS[5], so this range must stay in step with the
        // array's length.
        if (tier < 1 || tier > 5
                || tile.m_58900_().m_61138_(PortableMachineBlock.MACHINE_TIER)) return;
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(tile.m_58900_().m_60734_());
        // A block with no registry key gets an empty type, which matches no casing, so only the
        // tier strip is drawn.
        String type = id == null ? "" : id.m_135815_();

        casing(type, pose, buffers, light);
        VertexConsumer buffer = buffers.m_6299_(RenderType.m_110458_(PANELS[tier - 1]));
        PoseStack.Pose last = pose.m_85850_();
        // The strip spans 0.06..0.94 along a side and 0.065..0.19 up. low and high sit 0.002
        // outside the block's faces, so the strip draws in front of them rather than in the same
        // plane.
        float min = 0.060f, max = 0.940f, bottom = 0.065f, top = 0.190f;
        float low = -0.002f;
        float high = 1.002f;
        // Start, end and normal fix each side: this one runs min to max in x at z = low with
        // normal -z, and the +z, -x and +x sides follow with their start and end set to match.
        panel(last, buffer, light, overlay, min, low,  max, low,  bottom, top,  0f, -1f);
        panel(last, buffer, light, overlay, max, high, min, high, bottom, top,  0f,  1f);
        panel(last, buffer, light, overlay, low,  max, low,  min, bottom, top, -1f, 0f);
        panel(last, buffer, light, overlay, high, min, high, max, bottom, top,  1f, 0f);
    }

    private static void casing(String type, PoseStack pose, MultiBufferSource buffers, int light) {
        // Only these three registry paths get a casing. The value is the height of the posts' top,
        // and 0 means no casing, which ends the method.
        float high = switch (type) {
            case "trainer" -> 0.4375f;
            case "soul_extractor" -> 0.875f;
            case "hydrochamber" -> 0.882f;
            default -> 0f;
        };
        if (high == 0f) return;
        // Built from the path on every call, so each type needs its own case_<type>.png.
        ResourceLocation texture = new ResourceLocation("chicken_roost", "textures/block/case_" + type + ".png");
        var buffer = buffers.m_6299_(RenderType.m_110452_(texture));
        // Posts are 0.15375 wide at both ends of each axis, -0.02..0.13375 and 0.86625..1.02,
        // overhanging the block by 0.02.
        for (float x : new float[] {-0.020f, 0.866250f}) {
            for (float z : new float[] {-0.020f, 0.866250f}) {
                // Corner posts.
                UtilityRenderers.box(pose, buffer, light, 0xFFFFFF, 255, 0f, 0f, 1f, 1f, x, x + 0.153750f,
                        -0.006f, high, z, z + 0.153750f, false);
            }
        }
        // hydrochamber gets a lid 0.1875..0.8125 across at 0.95..1.015 high on its case texture.
        // The other two draw on VENT: trainer gets a low plate up to 0.175, and soul_extractor a
        // box on the +x face reaching out to 1.028.
        if (type.equals("hydrochamber")) {
            UtilityRenderers.box(pose, buffer, light, 0xFFFFFF, 255, 0f, 0f, 1f, 1f, 0.1875f, 0.8125f,
                    0.95f, 1.015f, 0.1875f, 0.8125f, false);
        } else {
            VertexConsumer exhaust = buffers.m_6299_(RenderType.m_110452_(VENT));
            if (type.equals("trainer")) {
                UtilityRenderers.box(pose, exhaust, light, 0xFFFFFF, 255, 0f, 0f, 1f, 1f, 0.1f, 0.9f,
                        -0.009f, 0.175f, 0.1f, 0.9f, false);
            } else if (type.equals("soul_extractor")) {
                UtilityRenderers.box(pose, exhaust, light, 0xFFFFFF, 255, 0f, 0f, 1f, 1f, 0.9187500f, 1.028f, 0.3125f, 0.75f, 0.25f, 0.75f, true);
            }
        }
    }

    private static void panel(PoseStack.Pose last, VertexConsumer buffer, int light, int overlay,
                              float startX, float startZ, float endX, float endZ,
                              float bottom, float top, float normalX, float normalZ) {
        vertex(last, buffer, light, overlay, startX, bottom, startZ, 0, 1, normalX, normalZ);
        vertex(last, buffer, light, overlay, endX, bottom, endZ, 1, 1, normalX, normalZ);
        vertex(last, buffer, light, overlay, endX, top, endZ, 1, 0, normalX, normalZ);
        vertex(last, buffer, light, overlay, startX, top, startZ, 0, 0, normalX, normalZ);
    }

    private static void vertex(PoseStack.Pose last, VertexConsumer buffer, int light, int overlay,
                               float x, float y, float z, int u, int v, float normalX, float normalZ) {
        // White and opaque, so the tier texture shows unchanged; normals lie flat, with no
        // vertical part.
        buffer.m_85982_(last.m_85861_(), x, y, z).m_6122_(255, 255, 255, 255)
                .m_7421_(u, v).m_86008_(overlay).m_85969_(light).m_85977_(last.m_85864_(), normalX, 0f, normalZ).m_5752_();
    }

    @Override
    public boolean m_5932_(T tile) { return original.m_5932_(tile); }

    @Override
    public int m_142163_() { return original.m_142163_(); }

    @Override
    public boolean m_142756_(T tile, Vec3 camera) { return original.m_142756_(tile, camera); }
}
