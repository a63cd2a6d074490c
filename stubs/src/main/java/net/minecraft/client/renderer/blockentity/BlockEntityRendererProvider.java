// Stand-in for the game's block entity renderer factory.
package net.minecraft.client.renderer.blockentity;

import net.minecraft.world.level.block.entity.BlockEntity;

@FunctionalInterface
public interface BlockEntityRendererProvider<T extends BlockEntity> {
    BlockEntityRenderer<T> m_173570_(Context context);

    /**
     * Unlike the game's context, it holds only the client's block renderer.
     */
    class Context {
        private final net.minecraft.client.renderer.block.BlockRenderDispatcher blocks = net.minecraft.client.Minecraft.m_91087_().m_91289_();

        /** getBlockRenderDispatcher */
        public net.minecraft.client.renderer.block.BlockRenderDispatcher m_173584_() { return blocks; }
    }
}
