// Stand-in for the game's baked model: its name only, as nothing is drawn.
package net.minecraft.client.resources.model;

/**
 * No methods here; the game's model gives its quads.
 */
public interface BakedModel {
}
