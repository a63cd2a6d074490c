/*
 * Returns fixed resource locations in the chicken_roost namespace; every book gets the same three,
 * whatever animatable is passed in.
 */
package net.zenlavio.chickenroost.item.model;

import net.minecraft.resources.ResourceLocation;
import net.zenlavio.chickenroost.item.base.ChickenBook;

import software.bernie.geckolib3.model.AnimatedGeoModel;

/**
 * The chicken book's GeckoLib model: its geometry, texture and animations, named after the item.
 */
public class ChickenBookModel extends AnimatedGeoModel<ChickenBook> {
    @Override
    public ResourceLocation getModelLocation(ChickenBook animatable) {
        // A new ResourceLocation is built on each call; the path is relative to the namespace's
        // assets folder, so the file sits at geo/chicken_book.geo.json under assets/chicken_roost.
        return new ResourceLocation("chicken_roost", "geo/chicken_book.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(ChickenBook animatable) {
        return new ResourceLocation("chicken_roost", "textures/item/chicken_book.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(ChickenBook animatable) {
        return new ResourceLocation("chicken_roost", "animations/chicken_book.animation.json");
    }
}
