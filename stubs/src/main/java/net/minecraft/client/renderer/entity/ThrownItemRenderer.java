// Stand-in for the game's thrown item renderer (1.18.2 SRG names): draws the entity as the item it carries, through the item renderer, which notes it.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.ItemSupplier;

public class ThrownItemRenderer<T extends Entity & ItemSupplier> extends EntityRenderer<T> {
    public ThrownItemRenderer(EntityRendererProvider.Context context) { super(context); }

    @Override
    public ResourceLocation m_5478_(T entity) { return TextureAtlas.f_118259_; }

    @Override
    public void m_7392_(T entity, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int light) {
        // No scaling or turn to face the camera, as the game applies.
        Minecraft.m_91087_().m_91291_().m_174269_(entity.m_7846_(), ItemTransforms.TransformType.GROUND, light, OverlayTexture.f_118083_, pose, buffers, entity.m_142049_());
    }
}
