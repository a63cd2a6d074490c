// Stand-in for the game's narration output: narration is not spoken.
package net.minecraft.client.gui.narration;

/**
 * This is empty here; the game's interface has methods that add narration.
 */
public interface NarrationElementOutput {
}
