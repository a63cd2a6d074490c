// Stand-in for GeckoLib's item renderer: draws the item's model as a note, with the model's texture and the animation playing.
package software.bernie.geckolib3.renderers.geo;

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
        StringBuilder playing = new StringBuilder();
        for (AnimationController<?> controller : animatable.getFactory().getOrCreateAnimationData(0).getAnimationControllers()) {
            controller.process();
            playing.append(' ').append(controller.getCurrentAnimation());
        }
        Minecraft.m_91087_().drawn.add("model " + modelProvider.getModelLocation(animatable) + " as " + getRenderType(animatable, 0, pose, buffers, null, light, texture)
                + " playing" + playing);
    }
}
