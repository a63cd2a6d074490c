package net.zenlavio.chickenroost.block.model;

import net.minecraft.resources.ResourceLocation;
import net.zenlavio.chickenroost.block.tile.Soul_Breeder_Tile;

import software.bernie.geckolib3.model.AnimatedGeoModel;

/**
 * The soul breeder's GeckoLib model: its geometry, texture and animations, named after the block;
 * its block item in hand draws the same files.
 */
public class AnimatedSoulBreederModel extends AnimatedGeoModel<Soul_Breeder_Tile> {
    /**
     * Public constants, so the block item's renderer can point at the same files; renaming a file
     * affects both.
     */
    public static final ResourceLocation MODEL = new ResourceLocation("chicken_roost", "geo/soul_breeder.geo.json");
    public static final ResourceLocation TEXTURE = new ResourceLocation("chicken_roost", "textures/block/soul_breeder.png");
    public static final ResourceLocation ANIMATION = new ResourceLocation("chicken_roost", "animations/soul_breeder.animation.json");

    @Override
    public ResourceLocation getModelLocation(Soul_Breeder_Tile animatable) {
        return MODEL;
    }

    @Override
    public ResourceLocation getTextureLocation(Soul_Breeder_Tile animatable) {
        return TEXTURE;
    }

    @Override
    public ResourceLocation getAnimationFileLocation(Soul_Breeder_Tile animatable) {
        return ANIMATION;
    }
}
