/*
 * Each client tick works out a center position to outline around Hologram Projectors, and each
 * level render draws that outline. The tick keeps an anchor, which is either a projector the
 * player looked at or an existing projector that shares the center where a held projector would be
 * placed. It stores the resulting center in preview. Render reads only preview, so a null preview
 * draws nothing. The anchor is dropped on a level change, when it fails the 18.0 range check
 * against the player, or when its block is no longer a projector.
 */
package net.zenlavio.chickenroost.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelLastEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.zenlavio.chickenroost.block.HologramProjectorBlock;
import net.zenlavio.chickenroost.block.UtilityBlocks;
import net.zenlavio.chickenroost.block.tile.HologramProjectorTile;

/** Client outline preview for placing Hologram Projectors around a shared center. */
@Mod.EventBusSubscriber(modid = "chicken_roost", value = Dist.CLIENT)
public final class ProjectorPreview {
    private static ClientLevel previousLevel;
    private static BlockPos anchor;
    private static BlockPos preview;

    private ProjectorPreview() {
    }

    @SubscribeEvent
    public static void tick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft client = Minecraft.m_91087_();
        ClientLevel world = client.f_91073_;
        LocalPlayer player = client.f_91074_;
        // A new or absent level makes the old anchor meaningless, so it is dropped.
        if (previousLevel != world) {
            previousLevel = world;
            anchor = null;
        }
        // Cleared every tick so the outline disappears unless this tick sets it again, including
        // while any screen is open.
        preview = null;
        if (world == null || player == null || client.f_91080_ != null) return;
        HologramProjectorBlock projector = UtilityBlocks.HOLOGRAM_PROJECTOR.get();
        // Main hand is checked before off hand; hand stays null when neither holds the projector's
        // item.
        InteractionHand hand = player.m_21205_().m_150930_(projector.m_5456_()) ? InteractionHand.MAIN_HAND
                : player.m_21206_().m_150930_(projector.m_5456_()) ? InteractionHand.OFF_HAND : null;
        if (anchor != null && (!anchor.m_203195_(player.m_20182_(), 18.0) || !world.m_8055_(anchor).m_60713_(projector))) {
            anchor = null;
        }
        // Looking at an existing projector makes it the anchor and previews its diagnostic center,
        // whatever the player is holding.
        if (client.f_91077_ instanceof BlockHitResult hit && hit.m_6662_() == HitResult.Type.BLOCK) {
            BlockPos clicked = hit.m_82425_();
            BlockState clickedState = world.m_8055_(clicked);
            if (clickedState.m_60713_(projector)) {
                anchor = clicked;
                preview = HologramProjectorTile.diagnosticCenter(world, clicked, clickedState);
                return;
            }
            // With a projector held and no anchor, simulates placement against the targeted face
            // to find where the block would go and what state it would have.
            if (hand != null && anchor == null) {
                BlockPlaceContext context = new BlockPlaceContext(player, hand, player.m_21120_(hand), hit);
                BlockState state = projector.m_5573_(context);
                if (context.m_7059_() && state != null) {
                    BlockPos placed = context.m_8083_();
                    BlockPos center = HologramProjectorTile.center(placed, state);
                    // Searches the slots around the would-be center for another projector whose
                    // own center matches, anchoring to the first one found in SIDES order; the
                    // placement spot itself is skipped.
                    for (Direction side : HologramProjectorTile.SIDES) {
                        BlockPos candidate = HologramProjectorTile.position(center, side);
                        BlockState candidateState = world.m_8055_(candidate);
                        if (candidate.equals(placed) || !candidateState.m_60713_(projector)) continue;
                        if (HologramProjectorTile.center(candidate, candidateState).equals(center)) {
                            anchor = candidate;
                            break;
                        }
                    }
                    // The computed center is previewed even when no existing projector matched.
                    preview = center;
                }
            }
        }
        // Holding a projector while an anchor exists replaces the placement preview with the
        // anchor's diagnostic center.
        if (hand != null && anchor != null) {
            preview = HologramProjectorTile.diagnosticCenter(world, anchor, world.m_8055_(anchor));
        }
    }

    @SubscribeEvent
    public static void render(RenderLevelLastEvent event) {
        if (preview == null) return;
        Minecraft client = Minecraft.m_91087_();
        if (client.f_91073_ == null) return;
        PoseStack pose = event.getPoseStack();
        Vec3 camera = client.f_91063_.m_109153_().m_90583_();
        pose.m_85836_();
        // The translation by the negative camera position makes the world-coordinate boxes below
        // line up with the view.
        pose.m_85837_(-camera.f_82479_, -camera.f_82480_, -camera.f_82481_);
        MultiBufferSource.BufferSource buffers = client.m_91269_().m_110104_();
        VertexConsumer lines = buffers.m_6299_(RenderType.m_110504_());
        for (Direction side : HologramProjectorTile.SIDES) {
            marker(client.f_91073_, pose, lines, preview, side);
        }
        // The center block gets its own box, adjusted by m_165897_ with 0.3, 0.46 and 0.3.
        LevelRenderer.m_109646_(pose, lines, new AABB(preview).m_165897_(0.3, 0.46, 0.3),
                0.28F, 0.8F, 0.99F, 0.9F);
        pose.m_85849_();
        buffers.m_109912_(RenderType.m_110504_());
    }

    /**
     * Outlines one side slot around the center plus a small stand above it. The color depends on
     * what occupies the slot: a projector whose FACING equals side.m_122424_() is drawn
     * green-leaning, a non-projector block whose material passes m_76336_ yellow-leaning, and
     * anything else red-leaning.
     */
    private static void marker(ClientLevel world, PoseStack pose, VertexConsumer lines, BlockPos center, Direction side) {
        BlockPos position = HologramProjectorTile.position(center, side);
        // Positions that fail the world's m_46805_ check get no marker.
        if (!world.m_46805_(position)) return;
        BlockState state = world.m_8055_(position);
        boolean projector = state.m_60713_(UtilityBlocks.HOLOGRAM_PROJECTOR.get());
        boolean compatible = projector && state.m_61143_(HologramProjectorBlock.FACING) == side.m_122424_();
        boolean open = !projector && state.m_60767_().m_76336_();
        float red = compatible ? 0.3F : 1.0F;
        float green = compatible ? 0.94F : open ? 0.79F : 0.27F;
        float blue = open ? 0.2F : 0.32F;
        LevelRenderer.m_109646_(pose, lines, new AABB(position).m_82400_(0.012), red, green, blue, 0.91F);
        // The offsets are the side's m_122429_ and m_122431_ values times -0.35; a value of 1 puts
        // the marker center at 0.5 - 0.35 = 0.15 into the block.
        double fx = side.m_122429_() * -0.35;
        double fz = side.m_122431_() * -0.35;
        double centerX = position.m_123341_() + 0.5;
        // The markers sit just above the slot block, starting 1.04 above its base.
        double ground = position.m_123342_() + 1.04;
        double centerZ = position.m_123343_() + 0.5;
        // A 0.09-wide, 0.06-tall base and a 0.24-wide, 0.13-tall box share the same offset center.
        AABB base = new AABB(centerX - 0.045, ground, centerZ - 0.045,
                centerX + 0.045, ground + 0.06, centerZ + 0.045).m_82363_(fx, 0, fz);
        LevelRenderer.m_109646_(pose, lines, base, red, green, blue, 0.91F);
        LevelRenderer.m_109646_(pose, lines, new AABB(centerX + fx - 0.12, ground, centerZ + fz - 0.12,
                centerX + fx + 0.12, ground + 0.13, centerZ + fz + 0.12), red, green, blue, 0.91F);
    }
}
