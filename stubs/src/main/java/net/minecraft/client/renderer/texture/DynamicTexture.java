// Stand-in for the game's texture made in memory.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.NativeImage;

public class DynamicTexture {
    /**
     * The image is dropped here; the game uploads it.
     */
    public DynamicTexture(NativeImage image) {}
}
