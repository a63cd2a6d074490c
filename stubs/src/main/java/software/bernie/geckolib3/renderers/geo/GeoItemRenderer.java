// Stand-in for GeckoLib's item renderer: draws the item's model as a note, with the model's texture and the animation playing; files the packs lack are reported and the model is not drawn.
package software.bernie.geckolib3.renderers.geo;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.model.AnimatedGeoModel;

/**
 * Nothing is drawn here: each frame only adds a text note, and the pose, buffers, light and
 * overlay are ignored, whereas GeckoLib renders the model's geometry.
 */
public abstract class GeoItemRenderer<T extends Item & IAnimatable> extends BlockEntityWithoutLevelRenderer {
    protected final AnimatedGeoModel<T> modelProvider;

    protected GeoItemRenderer(AnimatedGeoModel<T> model) { this.modelProvider = model; }

    public RenderType getRenderType(T animatable, float partialTick, PoseStack pose, MultiBufferSource buffers, VertexConsumer consumer, int light, ResourceLocation texture) {
        return RenderType.m_110452_(texture);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void m_108829_(ItemStack stack, ItemTransforms.TransformType type, PoseStack pose, MultiBufferSource buffers, int light, int overlay) {
        T animatable = (T) stack.m_41720_();
        ResourceLocation texture = modelProvider.getTextureLocation(animatable);
        draw(modelProvider, animatable, 0, getRenderType(animatable, 0, pose, buffers, null, light, texture), texture);
    }

    /** Notes one frame of an animatable drawn through its model; block renderers draw through this too, with the block's own animation id. */
    static <A extends IAnimatable> void draw(AnimatedGeoModel<A> model, A animatable, int id, RenderType type, ResourceLocation texture) {
        StringBuilder playing = new StringBuilder();
        for (AnimationController<?> controller : animatable.getFactory().getOrCreateAnimationData(id).getAnimationControllers()) {
            controller.process();
            playing.append(' ').append(controller.getCurrentAnimation());
        }
        Minecraft client = Minecraft.m_91087_();
        List<String> missing = new ArrayList<>();
        for (ResourceLocation file : List.of(model.getModelLocation(animatable), model.getAnimationFileLocation(animatable)))
            if (!client.m_91098_().m_7165_(file)) missing.add(file.toString());
        if (!client.m_91097_().exists(texture)) missing.add(texture.toString());
        client.drawn.add("geo model " + model.getModelLocation(animatable) + " as " + type + " playing" + playing
                + (missing.isEmpty() ? "" : "; missing " + String.join(", ", missing) + ": not drawn"));
    }
}
