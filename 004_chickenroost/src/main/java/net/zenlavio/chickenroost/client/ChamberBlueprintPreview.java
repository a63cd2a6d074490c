/*
 * Runs the client side of chamber blueprints. It keeps, per chunk, the chamber origins sent by the
 * server, draws their outlines and obstructions in the world, and shows a panel of remaining work.
 * After arm(), the next main-hand right-click on a block's top face in that level sends a
 * blueprint request instead of the normal interaction; ESC, a level change or logout cancels
 * aiming. Each client tick recomputes progress for the aimed origin, or else the nearest known
 * one, and the overlay draws it. Using the chicken stick ray-picks the nearest known chamber shell
 * and asks the server to build there. All state is static and shared by the event handlers.
 */
package net.zenlavio.chickenroost.client;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderLevelLastEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.world.ChunkEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.zenlavio.chickenroost.chamber.ChamberStructure;
import net.zenlavio.chickenroost.item.ModItems;
import net.zenlavio.chickenroost.network.BuildChamberBlueprintPacket;
import net.zenlavio.chickenroost.network.ChamberBlueprintPacket;
import net.zenlavio.chickenroost.network.ChamberBlueprintRequest;
import net.zenlavio.chickenroost.network.ModMessages;
import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = "chicken_roost", value = Dist.CLIENT)
public final class ChamberBlueprintPreview
{
    /**
     * Map key that pairs a dimension id with a chunk position, so equal chunk coordinates in
     * different dimensions stay apart.
     */
    private record WatchedChunk(ResourceLocation dimension, ChunkPos chunk) {}

    /**
     * Origins per watched chunk, replaced wholesale by update and dropped on empty updates, chunk
     * unloads and logout. One origin can appear under several chunks, which is why the pick and
     * render loops dedupe with sets.
     */
    private static final Map<WatchedChunk, List<BlockPos>> PLANS = new HashMap<>();
    /**
     * Line render type for obstruction boxes, built with its own composite state and flushed as a
     * separate batch after the ordinary lines.
     */
    private static final RenderType OBSTRUCTION_LINES = RenderType.m_173215_(
            "chamber_preview_obstructions",
            DefaultVertexFormat.f_166851_,
            VertexFormat.Mode.LINES,
            256,
            false,
            false,
            RenderType.CompositeState.m_110628_()
                    .m_173292_(RenderStateShard.f_173095_)
                    .m_110685_(RenderStateShard.f_110139_)
                    .m_110663_(RenderStateShard.f_110111_)
                    .m_110687_(RenderStateShard.f_110115_)
                    .m_110661_(RenderStateShard.f_110110_)
                    .m_110691_(false));

    /**
     * Level in which aiming is active, or null when disarmed. It is compared by identity with the
     * current level, so a level change disarms on the next tick.
     */
    private static ClientLevel armedIn;
    /**
     * Rebuilt on every END client tick and read by the overlay; null means no panel.
     */
    private static ChamberStructure.PreviewProgress progress;

    private ChamberBlueprintPreview()
    {
    }

    /**
     * Needs a local player for which m_5833_ is false, a loaded mod with id "mekanism", a page in
     * the "chicken_roost" namespace, and one of the four chamber page paths; anything else gives
     * false.
     */
    static boolean available(ResourceLocation page)
    {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player == null || player.m_5833_() || !ModList.get().isLoaded("mekanism")
                || !page.m_135827_().equals("chicken_roost"))
        {
            return false;
        }
        return switch (page.m_135815_())
        {
            case "chamber_frame", "chamber_glass", "chamber_valve", "chamber_terminal" -> true;
            default -> false;
        };
    }

    /**
     * Does nothing without both a player and a level. Otherwise it records the level as armed,
     * runs m_6915_ when the player's f_36096_ differs from f_36095_, calls m_91152_ with null, and
     * shows the aiming hint.
     */
    static void arm()
    {
        Minecraft client = Minecraft.m_91087_();
        if (client.f_91074_ == null || client.f_91073_ == null)
        {
            return;
        }
        armedIn = client.f_91073_;
        if (client.f_91074_.f_36096_ != client.f_91074_.f_36095_)
        {
            client.f_91074_.m_6915_();
        }
        client.m_91152_(null);
        client.f_91074_.m_5661_(new TranslatableComponent("roost.chamber.blueprint.aim"), true);
    }

    /**
     * An empty origin list removes the entry rather than storing it, which keeps the
     * PLANS.isEmpty() shortcuts in buildClick and render accurate.
     */
    public static void update(ChamberBlueprintPacket message)
    {
        var key = new WatchedChunk(message.dimension(), message.chunk());
        if (message.origins().isEmpty())
        {
            PLANS.remove(key);
        }
        else
        {
            PLANS.put(key, message.origins());
        }
    }

    /**
     * Wipes every piece of static state so nothing carries over into the next connection.
     */
    @SubscribeEvent
    public static void logout(ClientPlayerNetworkEvent.LoggedOutEvent event)
    {
        PLANS.clear();
        armedIn = null;
        progress = null;
    }

    /**
     * Builds the same dimension-plus-chunk key that update uses, so an unloaded chunk's plans are
     * dropped. Only client levels are handled.
     */
    @SubscribeEvent
    public static void unload(ChunkEvent.Unload event)
    {
        if (event.getWorld() instanceof ClientLevel level)
        {
            PLANS.remove(new WatchedChunk(level.m_46472_().m_135782_(), event.getChunk().m_7697_()));
        }
    }

    /**
     * Runs once per tick, in the END phase only.
     */
    @SubscribeEvent
    public static void tick(TickEvent.ClientTickEvent event)
    {
        if (event.phase != TickEvent.Phase.END)
        {
            return;
        }

        Minecraft client = Minecraft.m_91087_();
        ClientLevel level = client.f_91073_;
        if (armedIn != level)
        {
            armedIn = null;
        }
        // Cleared before the early return below, so the panel disappears when there is no level or
        // player, or when f_91080_ is set.
        progress = null;
        if (level == null || client.f_91074_ == null || client.f_91080_ != null)
        {
            return;
        }

        // An aimed top face takes priority. Without one, the nearest known plan whose padded
        // bounds contain the eye is used.
        BlockPos origin = aimingOrigin(client);
        if (origin == null)
        {
            origin = nearbyOrigin(level, client.f_91074_.m_146892_());
        }
        if (origin != null)
        {
            progress = ChamberStructure.previewProgress(level, origin);
        }
    }

    /**
     * Draws only with the ALL overlay element, and only when progress exists.
     */
    @SubscribeEvent
    public static void renderProgress(RenderGameOverlayEvent.Post event)
    {
        if (event.getType() != RenderGameOverlayEvent.ElementType.ALL || progress == null)
        {
            return;
        }

        Minecraft client = Minecraft.m_91087_();
        // Hidden while f_91080_ is set, while either options flag is on, or while the f_92099_ key
        // reports m_90857_.
        if (client.f_91080_ != null || client.f_91066_.f_92062_ || client.f_91066_.f_92063_
                || client.f_91066_.f_92099_.m_90857_())
        {
            return;
        }

        PoseStack pose = event.getMatrixStack();
        Font font = client.f_91062_;
        TranslatableComponent[] labels = {
                new TranslatableComponent("roost.chamber.blueprint.missing_blocks", progress.missingBlocks()),
                new TranslatableComponent("roost.chamber.blueprint.missing_valves", progress.missingValves()),
                new TranslatableComponent("roost.chamber.blueprint.missing_terminal", progress.missingTerminals()),
                new TranslatableComponent("roost.chamber.blueprint.obstructions", progress.obstructions())
        };

        // The panel grows with the widest label. For example, if the widest label is 120 px, the
        // background spans x 8 to 140 and y 8 to 58. A 2 px accent strip sits at the left edge,
        // and the rows start at y 13, 11 px apart.
        int width = 0;
        for (TranslatableComponent label : labels)
        {
            width = Math.max(width, font.m_92852_(label));
        }

        GuiComponent.m_93172_(pose, 8, 8, 20 + width, 58, 0xD9151E25);
        GuiComponent.m_93172_(pose, 8, 8, 10, 58, 0xFF53C7BE);
        font.m_92763_(pose, labels[0], 15, 13, 0xFFEEF6F7);
        font.m_92763_(pose, labels[1], 15, 24, 0xFFFFD18C);
        font.m_92763_(pose, labels[2], 15, 35, 0xFFD9B1FF);
        // The obstruction row turns red only when the count is above zero.
        font.m_92763_(pose, labels[3], 15, 46, progress.obstructions() > 0 ? 0xFFFF7971 : 0xFFEEF6F7);
    }

    @SubscribeEvent
    public static void key(InputEvent.KeyInputEvent event)
    {
        // Only the press action of ESC disarms; repeats and releases are ignored.
        if (event.getKey() == GLFW.GLFW_KEY_ESCAPE && event.getAction() == GLFW.GLFW_PRESS)
        {
            armedIn = null;
        }
    }

    /**
     * Highest priority, so the click is cancelled before lower-priority handlers see it. It acts
     * only when armed in this event's world, for the main hand and the local player.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void click(PlayerInteractEvent.RightClickBlock event)
    {
        if (armedIn == null || event.getWorld() != armedIn || event.getHand() != InteractionHand.MAIN_HAND)
        {
            return;
        }

        Minecraft client = Minecraft.m_91087_();
        if (event.getPlayer() != client.f_91074_)
        {
            return;
        }
        // While armed, every qualifying block click is consumed with SUCCESS. Only a top-face
        // click sends the request and disarms; other faces repeat the hint and stay armed.
        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.SUCCESS);
        if (event.getFace() == Direction.UP)
        {
            ModMessages.sendToServer(new ChamberBlueprintRequest(event.getPos()));
            armedIn = null;
        }
        else
        {
            client.f_91074_.m_5661_(new TranslatableComponent("roost.chamber.blueprint.aim"), true);
        }
    }

    @SubscribeEvent
    public static void buildClick(InputEvent.ClickInputEvent event)
    {
        // Returns at once unless this is a use-item click and at least one plan is known.
        if (!event.isUseItem() || PLANS.isEmpty())
        {
            return;
        }

        Minecraft client = Minecraft.m_91087_();
        ClientLevel level = client.f_91073_;
        LocalPlayer player = client.f_91074_;
        // Leaves the click alone while aiming in this level (the right-click handler owns that
        // mode), when m_5833_ or m_36341_ is true for the player, or when the hand is not holding
        // the chicken stick.
        if (level == null || player == null || client.f_91080_ != null || armedIn == level
                || player.m_5833_() || player.m_36341_()
                || !player.m_21120_(event.getHand()).m_150930_(ModItems.CHICKEN_STICK.get()))
        {
            return;
        }

        Vec3 start = player.m_146892_();
        double reach = player.getReachDistance();
        if (client.f_91077_ != null && client.f_91077_.m_6662_() != HitResult.Type.MISS)
        {
            // The pick ray stops just past whatever f_91077_ already hits, so a shell behind that
            // target is not chosen; the 1.0E-4 margin keeps a shell at exactly that distance
            // eligible. For example, reach 4.5 with a hit 3.0 away gives a 3.0001 ray.
            reach = Math.min(reach, start.m_82554_(client.f_91077_.m_82450_()) + 1.0E-4D);
        }
        Vec3 end = start.m_82549_(player.m_20252_(1.0F).m_82490_(reach));

        ChamberStructure.PreviewHit best = null;
        BlockPos selected = null;
        Set<BlockPos> seen = new HashSet<>();
        // Only plans in the current dimension are checked. Each origin is tested once, and the hit
        // with the smallest squared distance from the eye wins, provided level.m_46805_ holds for
        // its cell.
        for (var entry : PLANS.entrySet())
        {
            if (!entry.getKey().dimension().equals(level.m_46472_().m_135782_()))
            {
                continue;
            }
            for (BlockPos origin : entry.getValue())
            {
                if (!seen.add(origin))
                {
                    continue;
                }
                var hit = ChamberStructure.pickShell(origin, start, end);
                if (hit != null && level.m_46805_(hit.cell())
                        && (best == null || start.m_82557_(hit.point()) < start.m_82557_(best.point())))
                {
                    best = hit;
                    selected = origin;
                }
            }
        }
        if (best == null)
        {
            return;
        }

        // Cancels the vanilla click and sends the chosen origin, cell, hit point and hand to the
        // server.
        event.setCanceled(true);
        ModMessages.sendToServer(new BuildChamberBlueprintPacket(selected, best.cell(), best.point(), event.getHand()));
    }

    @SubscribeEvent
    public static void render(RenderLevelLastEvent event)
    {
        Minecraft client = Minecraft.m_91087_();
        ClientLevel level = client.f_91073_;
        if (level == null || client.f_91074_ == null)
        {
            return;
        }

        boolean aiming = armedIn == level;
        // Nothing to draw without plans unless aiming is active.
        if (PLANS.isEmpty() && !aiming)
        {
            return;
        }

        Vec3 camera = client.f_91063_.m_109153_().m_90583_();
        PoseStack pose = event.getPoseStack();
        MultiBufferSource.BufferSource buffers = client.m_91269_().m_110104_();
        VertexConsumer lines = buffers.m_6299_(RenderType.m_110504_());
        pose.m_85836_();
        // Shifting the pose by the negated camera position lets all the drawing below use plain
        // world coordinates.
        pose.m_85837_(-camera.f_82479_, -camera.f_82480_, -camera.f_82481_);

        // One obstruction set is shared by every chamber drawn this frame, so a block inside
        // overlapping chambers is boxed once.
        Set<BlockPos> obstructions = new HashSet<>();
        BlockPos aimed = aimingOrigin(client);
        if (aimed != null)
        {
            draw(level, pose, lines, aimed, camera, true, obstructions);
        }
        Set<BlockPos> drawn = new HashSet<>();
        if (aimed != null)
        {
            // Marks the aimed origin as drawn so a known plan with the same origin is not drawn a
            // second time at the dimmer alpha.
            drawn.add(aimed);
        }
        for (var entry : PLANS.entrySet())
        {
            WatchedChunk chunk = entry.getKey();
            // Skips plans from other dimensions and plans whose chunk fails the chunk source's
            // m_5563_ check.
            if (!chunk.dimension.equals(level.m_46472_().m_135782_()) || !level.m_7726_().m_5563_(chunk.chunk.f_45578_, chunk.chunk.f_45579_))
            {
                continue;
            }
            for (BlockPos origin : entry.getValue())
            {
                // Beyond the aimed one, an origin is drawn once and only when it passes the 81.0
                // distance test against the camera.
                if (drawn.add(origin) && Vec3.m_82528_(origin).m_82509_(camera, 81.0D))
                {
                    draw(level, pose, lines, origin, camera, false, obstructions);
                }
            }
        }

        // The ordinary lines batch is flushed before the obstruction batch is requested, so the
        // two batches do not overlap.
        buffers.m_109912_(RenderType.m_110504_());
        if (!obstructions.isEmpty())
        {
            VertexConsumer warnings = buffers.m_6299_(OBSTRUCTION_LINES);
            for (BlockPos pos : obstructions)
            {
                // Each box is grown by 0.02 on every side, so it sits just outside its block.
                LevelRenderer.m_109646_(pose, warnings, new AABB(pos).m_82400_(0.02D), 1.0F, 0.24F, 0.2F, 0.92F);
            }
            buffers.m_109912_(OBSTRUCTION_LINES);
        }
        // Matches the push above, undoing the camera shift.
        pose.m_85849_();
    }

    private static BlockPos aimingOrigin(Minecraft client)
    {
        // Gives an origin only when armed in the current level, with f_91080_ unset and the
        // current hit on a block's UP face. ChamberStructure maps that block position to an
        // origin.
        return armedIn == client.f_91073_
                && client.f_91080_ == null
                && client.f_91077_ instanceof BlockHitResult hit
                && hit.m_6662_() == HitResult.Type.BLOCK
                && hit.m_82434_() == Direction.UP
                ? ChamberStructure.previewOrigin(hit.m_82425_()) : null;
    }

    /**
     * Scans origins in the current dimension whose bounds, grown by 12 blocks, contain the eye,
     * and returns the one whose center is closest by squared distance. Returns null when none
     * qualify. Because of the strict comparison, ties keep the first origin found in map order.
     */
    private static BlockPos nearbyOrigin(ClientLevel level, Vec3 eye)
    {
        BlockPos best = null;
        double distance = Double.POSITIVE_INFINITY;
        for (var entry : PLANS.entrySet())
        {
            if (!entry.getKey().dimension().equals(level.m_46472_().m_135782_()))
            {
                continue;
            }
            for (BlockPos origin : entry.getValue())
            {
                AABB area = bounds(origin);
                if (!area.m_82400_(12.0D).m_82390_(eye))
                {
                    continue;
                }
                double center = eye.m_82557_(area.m_82399_());
                if (center < distance)
                {
                    best = origin;
                    distance = center;
                }
            }
        }
        return best;
    }

    private static AABB bounds(BlockPos origin)
    {
        int size = ChamberStructure.SIZE;
        // A cube SIZE blocks on each axis, with origin as its minimum corner.
        return new AABB(origin, origin.m_142082_(size, size, size));
    }

    private static void draw(ClientLevel level, PoseStack pose, VertexConsumer lines, BlockPos origin, Vec3 camera,
                             boolean aiming, Set<BlockPos> obstructions)
    {
        int size = ChamberStructure.SIZE;
        // The aimed proposal gets a brighter contour.
        float contourAlpha = aiming ? 0.85F : 0.58F;
        // The contour is drawn at any distance. Per-block detail needs the camera inside the
        // bounds grown by 19 blocks.
        contour(pose, lines, origin, contourAlpha);

        if (!bounds(origin).m_82400_(19.0D).m_82390_(camera))
        {
            return;
        }

        BlockPos.MutableBlockPos scratch = new BlockPos.MutableBlockPos();
        for (int y = 0; y < size; y++)
        {
            for (int z = 0; z < size; z++)
            {
                for (int x = 0; x < size; x++)
                {
                    // Each cell's expected part comes from its offset within the cube; OUTSIDE
                    // cells are never drawn or checked.
                    ChamberStructure.Part goal = ChamberStructure.suggestedPart(x, y, z);
                    if (goal == ChamberStructure.Part.OUTSIDE)
                    {
                        continue;
                    }
                    scratch.m_122154_(origin, x, y, z);
                    // Cells that fail the 19.0 distance test against the camera, or that lie in a
                    // chunk failing m_5563_, are skipped. Shifting right by 4 turns block x and z
                    // into chunk coordinates.
                    if (!scratch.m_203195_(camera, 19.0D)
                            || !level.m_7726_().m_5563_(scratch.m_123341_() >> 4, scratch.m_123343_() >> 4))
                    {
                        continue;
                    }

                    BlockState state = level.m_8055_(scratch);
                    // Cells for which m_60795_ is true get an outline coloured by their expected
                    // part. An AIR goal falls into the empty default branch and draws nothing.
                    if (state.m_60795_())
                    {
                        switch (goal)
                        {
                            case FRAME -> outline(pose, lines, scratch, 0.25F, 0.91F, 0.66F, 0.50F);
                            case GLASS -> outline(pose, lines, scratch, 0.27F, 0.68F, 0.99F, 0.29F);
                            case VALVE -> outline(pose, lines, scratch, 1.0F, 0.72F, 0.24F, 0.83F);
                            case TERMINAL -> outline(pose, lines, scratch, 0.78F, 0.51F, 1.0F, 0.82F);
                            default -> {
                            }
                        }
                    }
                    else if (goal == ChamberStructure.Part.AIR || !ChamberStructure.isPart(state))
                    {
                        obstructions.add(scratch.m_7949_());
                    }
                }
            }
        }
    }

    /**
     * Draws ten octagonal rings: heights 0 to 4 and size-4 to size. Each ring is inset by
     * insetAtLayer and has 2-block chamfers. Rings in the upper half use layer ring-1, so the top
     * ring at height size takes the inset of the last layer, size-1. Matching vertices of
     * consecutive rings are joined at 0.70 of the alpha, including the tall jump from ring 4 to
     * ring size-4.
     */
    private static void contour(PoseStack pose, VertexConsumer output, BlockPos origin, float alpha)
    {
        int size = ChamberStructure.SIZE;
        int[] rings = {0, 1, 2, 3, 4, size - 4, size - 3, size - 2, size - 1, size};
        double[][] previous = null;
        double previousY = 0;
        for (int ring : rings)
        {
            double inset = ChamberStructure.insetAtLayer(ring < size / 2 ? ring : ring - 1);
            double min = inset;
            double max = size - inset;
            double[][] current = {
                    {min + 2.0D, min}, {max - 2.0D, min}, {max, min + 2.0D}, {max, max - 2.0D},
                    {max - 2.0D, max}, {min + 2.0D, max}, {min, max - 2.0D}, {min, min + 2.0D}
            };
            double y = origin.m_123342_() + ring;
            for (int i = 0; i < current.length; i++)
            {
                double[] a = current[i];
                double[] b = current[(i + 1) % current.length];
                edge(pose, output, origin, a, y, b, y, alpha);
                if (previous != null)
                {
                    edge(pose, output, origin, previous[i], previousY, a, y, alpha * 0.70F);
                }
            }
            previous = current;
            previousY = y;
        }
    }

    /**
     * Emits one line segment as two vertices. The x and z values are offsets from origin, while y
     * is absolute. Both vertices carry the normalised direction as their normal.
     */
    private static void edge(PoseStack pose, VertexConsumer output, BlockPos origin,
                             double[] first, double firstY, double[] second, double secondY, float alpha)
    {
        float dx = (float)(second[0] - first[0]);
        float dy = (float)(secondY - firstY);
        float dz = (float)(second[1] - first[1]);
        float length = (float)Math.sqrt(dx * dx + dy * dy + dz * dz);
        PoseStack.Pose entry = pose.m_85850_();
        output.m_85982_(entry.m_85861_(), (float)(origin.m_123341_() + first[0]), (float)firstY, (float)(origin.m_123343_() + first[1]))
                .m_85950_(0.29F, 0.92F, 0.89F, alpha)
                .m_85977_(entry.m_85864_(), dx / length, dy / length, dz / length)
                .m_5752_();
        output.m_85982_(entry.m_85861_(), (float)(origin.m_123341_() + second[0]), (float)secondY, (float)(origin.m_123343_() + second[1]))
                .m_85950_(0.29F, 0.92F, 0.89F, alpha)
                .m_85977_(entry.m_85864_(), dx / length, dy / length, dz / length)
                .m_5752_();
    }

    /**
     * Draws pos's unit box, adjusted by 0.022 through m_82406_, in the given colour.
     */
    private static void outline(PoseStack pose, VertexConsumer lines, BlockPos pos, float red, float green, float blue, float alpha)
    {
        LevelRenderer.m_109646_(pose, lines, new AABB(pos).m_82406_(0.022D), red, green, blue, alpha);
    }

}
