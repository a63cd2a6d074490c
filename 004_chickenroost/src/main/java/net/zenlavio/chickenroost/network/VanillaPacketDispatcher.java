/*
 * Sends a block entity's own update packet to each player that the server's chunk map returns for
 * the chunk holding it. Nothing is sent on a non-server level or when the entity produces no
 * packet.
 */
package net.zenlavio.chickenroost.network;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ChunkMap;
import net.minecraft.server.level.ServerChunkCache;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.entity.BlockEntity;

public final class VanillaPacketDispatcher
{
	public static void dispatchTEToNearbyPlayers(BlockEntity tile)
	{
		if (tile.m_58904_() instanceof ServerLevel)
		{
			Packet<?> packet = tile.m_58483_();
			if (packet != null)
			{
				BlockPos pos = tile.m_58899_();
				ChunkMap map = ((ServerChunkCache) tile.m_58904_().m_7726_()).f_8325_;
				map.m_183262_(new ChunkPos(pos), false).forEach(e -> e.f_8906_.m_141995_(packet));
			}
		}
	}
}
