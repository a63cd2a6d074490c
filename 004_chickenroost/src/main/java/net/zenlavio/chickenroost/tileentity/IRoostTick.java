package net.zenlavio.chickenroost.tileentity;

import java.util.Random;

import net.minecraft.block.BlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.server.ServerWorld;

/**
 * Declares one callback that receives a block state, server world, block position and random
 * source, and implementers supply its body.
 */
public interface IRoostTick {
    void tick(BlockState state, ServerWorld world, BlockPos position, Random rand);
}
