// Stand-in for Jade's view of the block under the crosshair, on the client.
package mcp.mobius.waila.api;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.HitResult;

public interface BlockAccessor {
    Block getBlock();
    BlockEntity getBlockEntity();
    BlockPos getPosition();
    HitResult getHitResult();
    Level getLevel();
    Player getPlayer();
    /** What the server's data providers sent; empty when none did. */
    CompoundTag getServerData();
}
