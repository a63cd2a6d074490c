// Stand-in for the game's sided container.
package net.minecraft.world;

public interface WorldlyContainer extends Container {
}
