/*
 * Tells GeckoLib where the trainer's geometry, texture and animation files sit under the
 * chicken_roost namespace. Each getter builds a fresh ResourceLocation on every call and never
 * reads the tile passed in, so every trainer shares one look and one animation set.
 */
package net.zenlavio.chickenroost.block.model;

import net.minecraft.resources.ResourceLocation;
import net.zenlavio.chickenroost.block.tile.Trainer_Tile;

import software.bernie.geckolib3.model.AnimatedGeoModel;

/**
 * The trainer's GeckoLib model: its geometry, texture and animations, named after the block.
 */
public class AnimatedTrainerModel extends AnimatedGeoModel<Trainer_Tile> {
    @Override
    public ResourceLocation getModelLocation(Trainer_Tile animatable) {
        return new ResourceLocation("chicken_roost", "geo/trainer.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(Trainer_Tile animatable) {
        return new ResourceLocation("chicken_roost", "textures/block/trainer.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(Trainer_Tile animatable) {
        return new ResourceLocation("chicken_roost", "animations/trainer.animation.json");
    }
}
