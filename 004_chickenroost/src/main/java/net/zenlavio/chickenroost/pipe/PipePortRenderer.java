/*
 * Client renderer that draws a port model on each pipe side whose mode is INPUT or OUTPUT. The two
 * port models are registered as special models on the mod event bus, so they are baked and can be
 * looked up by name at render time. Each drawn side gets its own pose, turned from the
 * north-facing model onto that side.
 */
package net.zenlavio.chickenroost.pipe;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Vector3f;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.Sheets;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.model.ForgeModelBakery;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Draws input and output port models on pipe sides set to one of those modes. */
@Mod.EventBusSubscriber(modid = "chicken_roost", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class PipePortRenderer implements BlockEntityRenderer<PipeBlockEntity> {
    private static final ResourceLocation INPUT = new ResourceLocation("chicken_roost", "block/pipe_port_input");
    private static final ResourceLocation OUTPUT = new ResourceLocation("chicken_roost", "block/pipe_port_output");

    private final BlockEntityRendererProvider.Context context;

    public PipePortRenderer(BlockEntityRendererProvider.Context context) {
        this.context = context;
    }

    @SubscribeEvent
    public static void registerModels(ModelRegistryEvent event) {
        // Registered here so that getModel can return these models when rendering.
        ForgeModelBakery.addSpecialModel(INPUT);
        ForgeModelBakery.addSpecialModel(OUTPUT);
    }

    @Override
    public void m_6922_(PipeBlockEntity pipe, float partialTick, PoseStack pose, MultiBufferSource buffers, int light, int overlay) {
        // When getSideModes is zero, the whole render is skipped, including the model manager
        // lookup.
        if (pipe.getSideModes() == 0) return;
        ModelManager models = Minecraft.m_91087_().m_91304_();

        for (Direction side : Direction.values()) {
            PipeBlockEntity.PipeMode mode = pipe.getMode(side);
            // NONE and AUTO draw nothing. Only sides set explicitly to INPUT or OUTPUT get a port.
            if (mode == PipeBlockEntity.PipeMode.NONE || mode == PipeBlockEntity.PipeMode.AUTO) continue;

            // Each side pushes its own pose and pops it after drawing, so one side's rotation
            // never carries over into the next.
            pose.m_85836_();
            // The rotation turns about the block centre: move to it, rotate, move back. NORTH has
            // no rotation, so both port models are authored for the north side and turned onto the
            // others.
            pose.m_85837_(0.5, 0.5, 0.5);
            switch (side) {
                case DOWN -> pose.m_85845_(Vector3f.f_122223_.m_122240_(-90));
                case UP -> pose.m_85845_(Vector3f.f_122223_.m_122240_(90));
                case NORTH -> {}
                case SOUTH -> pose.m_85845_(Vector3f.f_122225_.m_122240_(180));
                case WEST -> pose.m_85845_(Vector3f.f_122225_.m_122240_(90));
                case EAST -> pose.m_85845_(Vector3f.f_122225_.m_122240_(-90));
            }
            pose.m_85837_(-0.5, -0.5, -0.5);

            BakedModel model = models.getModel(mode == PipeBlockEntity.PipeMode.INPUT ? INPUT : OUTPUT);
            // Drawn untinted (1, 1, 1) with the block's light and overlay values.
            context.m_173584_().m_110937_().m_111067_(
                    pose.m_85850_(), buffers.m_6299_(Sheets.m_110789_()), pipe.m_58900_(), model,
                    1.0F, 1.0F, 1.0F, light, overlay);
            pose.m_85849_();
        }
    }
}
