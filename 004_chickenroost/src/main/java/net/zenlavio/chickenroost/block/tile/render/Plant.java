/*
 * Holds a crop block state and the scale it is drawn at.
 */
package net.zenlavio.chickenroost.block.tile.render;

import net.minecraft.world.level.block.state.BlockState;

record Plant(BlockState state, float scale) {
}
