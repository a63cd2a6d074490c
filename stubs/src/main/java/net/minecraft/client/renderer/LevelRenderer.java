// Stand-in for the game's level renderer: the renderers the mods registered, built as the client loads its resources, and a frame that draws each block entity and entity of the level with them, then the mods' last pass over the level and the game's overlay, recorded.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Matrix4f;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderLevelLastEvent;
import net.minecraftforge.common.MinecraftForge;

public class LevelRenderer {
    private static final int FULL_BRIGHT = 15728880;

    /** What the mods registered: renderer factories by type and model layers by name. */
    public final Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> blockEntityProviders = new LinkedHashMap<>();
    public final Map<EntityType<?>, EntityRendererProvider<?>> entityProviders = new LinkedHashMap<>();
    public final Map<ModelLayerLocation, Supplier<LayerDefinition>> layers = new HashMap<>();
    private final Map<BlockEntityType<?>, BlockEntityRenderer<?>> blockEntityRenderers = new HashMap<>();
    private final Map<EntityType<?>, EntityRenderer<?>> entityRenderers = new HashMap<>();

    /** onResourceManagerReload: each renderer is built from its factory, the entity ones baking their model layers. */
    public void reload() {
        // In the game, the entity and block entity render dispatchers build the renderers, not the
        // level renderer.
        BlockEntityRendererProvider.Context blocks = new BlockEntityRendererProvider.Context();
        EntityRendererProvider.Context entities = new EntityRendererProvider.Context(layers);
        blockEntityProviders.forEach((type, provider) -> blockEntityRenderers.put(type, provider.m_173570_(blocks)));
        entityProviders.forEach((type, provider) -> entityRenderers.put(type, provider.m_174009_(entities)));
    }

    /** renderLevel: draws each block entity and each entity the client was sent that has a renderer, and returns what each drew. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public List<String> renderLevel(float partialTick) {
        Minecraft client = Minecraft.m_91087_();
        List<String> out = new ArrayList<>();
        Vec3 camera = client.f_91074_.m_20182_();
        List<BlockEntity> tiles = new ArrayList<>(client.f_91073_.blockEntities().values());
        // Block entities are drawn first, in y, z, x order; the game draws entities before block
        // entities.
        tiles.sort(Comparator.comparingInt((BlockEntity tile) -> tile.m_58899_().m_123342_()).thenComparingInt(tile -> tile.m_58899_().m_123343_()).thenComparingInt(tile -> tile.m_58899_().m_123341_()));
        for (BlockEntity tile : tiles) {
            // Each tile gets full light and an unmoved pose; the game moves the pose to the tile's
            // offset from the camera and uses the light there.
            BlockEntityRenderer renderer = blockEntityRenderers.get(tile.m_58903_());
            if (renderer == null) continue;
            String name = tile.m_58900_() + " at " + tile.m_58899_();
            if (!renderer.m_142756_(tile, camera)) out.add(name + " is not drawn: its renderer declines (too far from the camera, or nothing to show)");
            else out.addAll(record(name + " drawn by " + type(renderer), buffers -> renderer.m_6922_(tile, partialTick, new PoseStack(), buffers, FULL_BRIGHT, OverlayTexture.f_118083_)));
        }
        for (Entity serverEntity : client.f_91073_.entities()) {
            Entity entity = client.clientEntities.get(serverEntity.m_142049_());
            if (entity == null) continue;
            EntityRenderer renderer = entityRenderers.get(entity.m_6095_());
            if (renderer == null) {
                out.add("entity " + entity + " has no renderer");
                continue;
            }
            String model = renderer instanceof LivingEntityRenderer living ? " with model " + living.m_7200_().getClass().getSimpleName() : "";
            // Yaw is 0, light is full and the pose is unmoved. The game passes the entity's offset
            // from the camera, its interpolated yaw and its packed light.
            out.addAll(record("entity " + entity + " drawn by " + type(renderer) + model,
                    buffers -> renderer.m_7392_(entity, 0, partialTick, new PoseStack(), buffers, FULL_BRIGHT)));
        }
        // The level's last pass and the game's overlay, where the mods draw over the level; noted only when they drew.
        List<String> last = record("over the level, in the last pass", buffers -> MinecraftForge.EVENT_BUS.post(new RenderLevelLastEvent(new PoseStack())));
        if (last.size() > 1) out.addAll(last);
        List<String> overlay = record("over the game, in the overlay", buffers -> MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(new PoseStack(), RenderGameOverlayEvent.ElementType.ALL)));
        if (overlay.size() > 1) out.addAll(overlay);
        return out;
    }

    /** renderLineBox: the twelve edges of the box as lines. */
    public static void m_109646_(PoseStack pose, VertexConsumer lines, net.minecraft.world.phys.AABB box, float r, float g, float b, float a) {
        double[][] corners = {{box.f_82288_, box.f_82289_, box.f_82290_}, {box.f_82291_, box.f_82292_, box.f_82293_}};
        for (int axis = 0; axis < 3; axis++) for (int i = 0; i < 4; i++) for (int end = 0; end < 2; end++) {
            double[] at = new double[3];
            at[axis] = corners[end][axis];
            at[(axis + 1) % 3] = corners[i & 1][(axis + 1) % 3];
            at[(axis + 2) % 3] = corners[i >> 1][(axis + 2) % 3];
            lines.m_85982_(pose.m_85850_().m_85861_(), (float) at[0], (float) at[1], (float) at[2]).m_85950_(r, g, b, a)
                    .m_85977_(pose.m_85850_().m_85864_(), axis == 0 ? 1 : 0, axis == 1 ? 1 : 0, axis == 2 ? 1 : 0).m_5752_();
        }
    }

    private static String type(Object renderer) { return renderer.getClass().getName().replaceAll(".*\\.", "").replace('$', '.'); }

    /** Runs one renderer on a recording buffer source: the notes it left (items, blocks, models, sprites), then each render type's shapes. */
    private static List<String> record(String title, java.util.function.Consumer<MultiBufferSource> draw) {
        Minecraft client = Minecraft.m_91087_();
        Map<String, Shapes> buffers = new LinkedHashMap<>();
        int from = client.drawn.size();
        MultiBufferSource recording = type -> buffers.computeIfAbsent(type.toString(), name -> new Shapes(type));
        client.m_91269_().m_110104_().target = recording;
        draw.accept(recording);
        List<String> notes = client.drawn.subList(from, client.drawn.size());
        List<String> out = new ArrayList<>(List.of(title + (notes.isEmpty() && buffers.isEmpty() ? ": nothing" : ":")));
        notes.forEach(note -> out.add("  " + note));
        notes.clear();
        buffers.values().forEach(shapes -> out.add("  " + shapes));
        return out;
    }

    /** A vertex sink for one render type: counts the quads and notes their colours and the box they fill, after the pose moved them. */
    private static final class Shapes implements VertexConsumer {
        private final RenderType type;
        private final List<String> colours = new ArrayList<>();
        private final float[] min = {Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE}, max = {-Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE};
        private float[] at;
        private String colour = "#FFFFFF alpha 255";
        private int vertices;

        Shapes(RenderType type) { this.type = type; }

        @Override public VertexConsumer m_85982_(Matrix4f pose, float x, float y, float z) { at = pose.transform(x, y, z); return this; }
        @Override public VertexConsumer m_6122_(int r, int g, int b, int a) { colour = String.format("#%02X%02X%02X alpha %d", r, g, b, a); return this; }

        @Override
        public void m_5752_() {
            vertices++;
            if (!colours.contains(colour)) colours.add(colour);
            for (int i = 0; i < 3 && at != null; i++) {
                min[i] = Math.min(min[i], at[i]);
                max[i] = Math.max(max[i], at[i]);
            }
        }

        @Override
        public String toString() {
            boolean missing = type.texture() != null && !Minecraft.m_91087_().m_91097_().exists(type.texture());
            if (vertices == 0) return type + ": nothing";
            // Rounded first, so that a corner a hair below zero does not print as -0.00.
            float[] from = new float[3], to = new float[3];
            for (int i = 0; i < 3; i++) {
                from[i] = Math.round(min[i] * 100) / 100f + 0f;
                to[i] = Math.round(max[i] * 100) / 100f + 0f;
            }
            boolean lines = type.mode() == com.mojang.blaze3d.vertex.VertexFormat.Mode.LINES;
            return String.format("%s: %d %s, colour %s%s, from %.2f %.2f %.2f to %.2f %.2f %.2f%s", type, vertices / (lines ? 2 : 4), lines ? "lines" : "quads", colours.get(0),
                    colours.size() > 1 ? " and " + (colours.size() - 1) + " more" : "", from[0], from[1], from[2], to[0], to[1], to[2],
                    missing ? "; texture missing: not drawn" : "");
        }
    }
}
