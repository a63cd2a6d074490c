// Stand-in for the game's server-side game mode of a player: breaking a block.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class ServerPlayerGameMode {
    private final ServerPlayer player;

    ServerPlayerGameMode(ServerPlayer player) { this.player = player; }

    /** destroyBlock: the block is told the player breaks it, then it drops its loot unless the player builds in creative. */
    public boolean m_9280_(BlockPos pos) {
        BlockState state = player.f_19853_.m_8055_(pos);
        if (state.m_60795_()) return false;
        state.m_60734_().m_5707_(player.f_19853_, pos, state, player);
        return player.f_19853_.m_46961_(pos, !player.m_7500_());
    }
}
