// Stand-in for the game's server-side game mode of a player: breaking a block.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class ServerPlayerGameMode {
    private final ServerPlayer player;

    ServerPlayerGameMode(ServerPlayer player) { this.player = player; }

    /**
     * destroyBlock: the harvest check is asked first, the block is told the player breaks it and goes; unless the
     * player builds in creative, a harvested block then drops its loot, with its entity as it stood.
     */
    public boolean m_9280_(BlockPos pos) {
        ServerLevel level = (ServerLevel) player.f_19853_;
        BlockState state = level.m_8055_(pos);
        if (state.m_60795_()) return false;
        BlockEntity entity = level.m_7702_(pos);
        // No block break event is posted in this stub, so nothing can cancel the break as Forge
        // allows.
        PlayerEvent.HarvestCheck check = new PlayerEvent.HarvestCheck(player, state, true);
        if (!player.m_7500_()) MinecraftForge.EVENT_BUS.post(check);
        state.m_60734_().m_5707_(level, pos, state, player);
        if (!level.m_46597_(pos, Blocks.f_50016_.m_49966_())) return false;
        if (player.m_7500_() || !check.canHarvest()) return true;
        ItemStack tool = player.m_21120_(InteractionHand.MAIN_HAND).m_41777_();
        for (ItemStack drop : Block.m_49874_(state, level, pos, entity, player, tool)) Block.m_49840_(level, pos, drop);
        return true;
    }
}
