// Stand-in for the game's item display contexts.
package net.minecraft.client.renderer.block.model;

public class ItemTransforms {
    /**
     * Only four of the game's display contexts.
     */
    public enum TransformType { NONE, GUI, GROUND, FIXED }
}
