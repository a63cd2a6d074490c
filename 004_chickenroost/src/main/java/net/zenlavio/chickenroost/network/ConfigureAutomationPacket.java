/*
 * Applies an automation action and target position, chosen by the client, to the tile behind the
 * player's open AutomationMenu. The buffer constructor reads the container id, the action and the
 * position in the same order that encode writes them.
 */
package net.zenlavio.chickenroost.network;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.zenlavio.chickenroost.block.tile.AutomationTile;
import net.zenlavio.chickenroost.handlers.AutomationMenu;

public record ConfigureAutomationPacket(int containerId, AutomationTile.Action action, BlockPos target) {
    public ConfigureAutomationPacket(FriendlyByteBuf buffer) {
        this(buffer.m_130242_(), buffer.m_130066_(AutomationTile.Action.class), buffer.m_130135_());
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130130_(containerId);
        buffer.m_130068_(action);
        buffer.m_130064_(target);
    }

    public void handle(Supplier<NetworkEvent.Context> source) {
        NetworkEvent.Context context = source.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player == null) return;
            // The action is applied only when the open menu is an AutomationMenu, its id matches
            // the packet's and m_6875_ accepts the player, so packets for a stale or different
            // menu do nothing. The menu's m_142621_ value goes to configure with the action.
            if (player.f_36096_ instanceof AutomationMenu menu && menu.f_38840_ == containerId && menu.m_6875_(player)) {
                menu.tile().configure(action, target, menu.m_142621_());
            }
        });
        context.setPacketHandled(true);
    }
}
