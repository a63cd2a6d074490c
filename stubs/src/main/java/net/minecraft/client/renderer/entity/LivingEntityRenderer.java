// Stand-in for the game's living entity renderer (1.18.2 SRG names): poses the model from the entity and draws it in the render type the renderer picks.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> {
    /** model */
    protected M f_115290_;

    /** The shadow is not drawn, so its radius is not kept. */
    protected LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.f_115290_ = model;
    }

    /** getModel */
    public M m_7200_() { return f_115290_; }

    /** render: model space is pixels with y down, so it is flipped and lifted to stand on the entity's feet. */
    @Override
    public void m_7392_(T entity, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int light) {
        pose.m_85836_();
        pose.m_85841_(-1, -1, 1);
        pose.m_85837_(0, -1.501, 0);
        // Limb swing, yaw and head angles stay zero here; the game takes them from the entity.
        f_115290_.m_6973_(entity, 0, 0, entity.f_19797_ + partialTick, 0, 0);
        RenderType type = m_7225_(entity, true, false, false);
        if (type != null) f_115290_.m_7695_(pose, buffers.m_6299_(type), light, OverlayTexture.f_118083_, 1, 1, 1, 1);
        pose.m_85849_();
    }

    /** getRenderType: a visible body draws cut out with the entity's texture. */
    protected RenderType m_7225_(T entity, boolean visible, boolean translucent, boolean glowing) {
        return visible ? RenderType.m_110458_(m_5478_(entity)) : null;
    }
}
