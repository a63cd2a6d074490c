/*
 * Draws configured chicken items with GeckoLib and picks the texture and render type for each item
 * from its definition. The nested model returns fixed geometry and animation paths in the
 * chicken_roost namespace, so every chicken shares one shape and one animation. Its texture
 * follows the definition's isGas flag: gas chickens take their texture from GasChickenTextures,
 * and all others build a textures/block path from the definition's texture name. The render-type
 * override reads the same flag, so a gas chicken gets both its own texture and the translucent
 * type.
 */
package net.zenlavio.chickenroost.item.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.zenlavio.chickenroost.client.renderer.GasChickenTextures;
import net.zenlavio.chickenroost.item.base.AnimatedChicken;

import software.bernie.geckolib3.model.AnimatedGeoModel;
import software.bernie.geckolib3.renderers.geo.GeoItemRenderer;

public final class ConfiguredChickenItemRenderer extends GeoItemRenderer<AnimatedChicken> {
    public ConfiguredChickenItemRenderer() {
        super(new ChickenModel());
    }

    @Override
    public RenderType getRenderType(AnimatedChicken animatable, float partialTick, PoseStack poseStack, MultiBufferSource buffer, VertexConsumer vertexConsumer, int packedLight, ResourceLocation texture) {
        // Gas chickens use a translucent entity render type; all others keep the default.
        return animatable.definition().isGas()
                ? RenderType.m_110473_(texture)
                : super.getRenderType(animatable, partialTick, poseStack, buffer, vertexConsumer, packedLight, texture);
    }

    /**
     * Holds no state, so each lookup depends only on the animatable passed in, and one instance
     * serves every item this renderer draws.
     */
    private static final class ChickenModel extends AnimatedGeoModel<AnimatedChicken> {
        @Override
        public ResourceLocation getModelLocation(AnimatedChicken animatable) {
            return new ResourceLocation("chicken_roost", "geo/roost_chicken_item.geo.json");
        }

        @Override
        public ResourceLocation getAnimationFileLocation(AnimatedChicken animatable) {
            return new ResourceLocation("chicken_roost", "animations/roost_chicken_item.animation.json");
        }

        @Override
        public ResourceLocation getTextureLocation(AnimatedChicken animatable) {
            if (animatable.definition().isGas()) {
                return GasChickenTextures.texture(animatable.definition(), false);
            }
            // Example: a definition whose texture(false) is redchicken gives
            // chicken_roost:textures/block/redchicken.png.
            ResourceLocation texture =
                    new ResourceLocation("chicken_roost", "textures/block/" + animatable.definition().texture(false) + ".png");
            // Fall back to the white chicken texture when the requested one is not present.
            return Minecraft.m_91087_().m_91098_().m_7165_(texture)
                    ? texture
                    : new ResourceLocation("chicken_roost", "textures/block/whitechicken.png");
        }
    }
}
