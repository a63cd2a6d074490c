// Stand-in for the game's chunk source: every chunk of the one level is loaded.
package net.minecraft.world.level.chunk;

public abstract class ChunkSource {
}
