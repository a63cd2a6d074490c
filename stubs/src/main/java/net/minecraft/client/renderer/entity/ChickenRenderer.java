// Stand-in for the game's chicken renderer (1.18.2 SRG names): the chicken model with the game's chicken texture location.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.ChickenModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.Chicken;

public class ChickenRenderer extends MobRenderer<Chicken, ChickenModel<Chicken>> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/chicken.png");

    public ChickenRenderer(EntityRendererProvider.Context context) {
        // Bakes the layer directly, not through the context as the game does.
        super(context, new ChickenModel<>(ChickenModel.m_170490_().m_171564_()), 0.3F);
    }

    @Override
    public ResourceLocation m_5478_(Chicken chicken) { return TEXTURE; }
}
