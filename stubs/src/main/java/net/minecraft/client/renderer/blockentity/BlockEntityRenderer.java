// Stand-in for the game's block entity renderer (1.18.2 SRG names).
package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.Vec3;

public interface BlockEntityRenderer<T extends BlockEntity> {
    /** render */
    void m_6922_(T entity, float partialTick, PoseStack pose, MultiBufferSource buffers, int light, int overlay);
    /** shouldRenderOffScreen */
    default boolean m_5932_(T entity) { return false; }
    /** getViewDistance */
    default int m_142163_() { return 64; }
    /** shouldRender */
    default boolean m_142756_(T entity, Vec3 camera) { return Vec3.m_82512_(entity.m_58899_()).m_82509_(camera, m_142163_()); }
}
