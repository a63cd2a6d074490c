/*
 * Points the item's GeckoLib model at the block model's constants, so the block item and the
 * placed block always load the same geometry, texture and animation file; changing one of those
 * constants changes both.
 */
package net.zenlavio.chickenroost.item.model;

import net.minecraft.resources.ResourceLocation;
import net.zenlavio.chickenroost.block.model.AnimatedSoulBreederModel;
import net.zenlavio.chickenroost.item.base.AnimatedSoulBreederBlockItem;

import software.bernie.geckolib3.model.AnimatedGeoModel;

/**
 * The soul breeder's block item in hand: the same geometry, texture and animations as the placed block.
 */
public class AnimatedSoulBreederItemModel extends AnimatedGeoModel<AnimatedSoulBreederBlockItem> {
    /**
     * The animatable argument is ignored, so every stack gets the same resources.
     */
    @Override
    public ResourceLocation getModelLocation(AnimatedSoulBreederBlockItem animatable) {
        return AnimatedSoulBreederModel.MODEL;
    }

    @Override
    public ResourceLocation getTextureLocation(AnimatedSoulBreederBlockItem animatable) {
        return AnimatedSoulBreederModel.TEXTURE;
    }

    @Override
    public ResourceLocation getAnimationFileLocation(AnimatedSoulBreederBlockItem animatable) {
        return AnimatedSoulBreederModel.ANIMATION;
    }
}
