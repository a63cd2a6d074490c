// Stand-in for the game's buffer source: a vertex sink per render type.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
    /** getBuffer */
    VertexConsumer m_6299_(RenderType type);

    /** The client's one buffer source: what is drawn into it goes to the recording the level renderer is making. */
    class BufferSource implements MultiBufferSource {
        MultiBufferSource target;

        @Override public VertexConsumer m_6299_(RenderType type) { return target.m_6299_(type); }
        /** endBatch: what was drawn is recorded already. */
        public void m_109912_(RenderType type) {}
    }
}
