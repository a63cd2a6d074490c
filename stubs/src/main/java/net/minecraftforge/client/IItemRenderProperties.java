// Stand-in for Forge's item render hooks (1.18.2): an item's own stack renderer.
package net.minecraftforge.client;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;

public interface IItemRenderProperties {
    /**
     * This returns null, while the game's default is its shared renderer.
     */
    default BlockEntityWithoutLevelRenderer getItemStackRenderer() { return null; }
}
