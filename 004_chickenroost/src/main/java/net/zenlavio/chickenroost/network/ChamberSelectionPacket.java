/*
 * Sends a player's selection in a chamber menu to the server, which applies it to the open
 * ChamberMenu only when that menu's container id matches.
 */
package net.zenlavio.chickenroost.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.network.NetworkEvent;
import net.zenlavio.chickenroost.chamber.ChamberMenu;

public record ChamberSelectionPacket(int container, ResourceLocation selection) {
    public ChamberSelectionPacket(FriendlyByteBuf buffer) {
        // A boolean comes before the selection so that null can be sent: false means no selection,
        // and nothing more is read.
        this(buffer.m_130242_(), buffer.readBoolean() ? buffer.m_130281_() : null);
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130130_(container);
        buffer.writeBoolean(selection != null);
        if (selection != null) buffer.m_130085_(selection);
    }

    public void handle(Supplier<NetworkEvent.Context> source) {
        NetworkEvent.Context context = source.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            // Does nothing when there is no sender, when m_5833_ is true for the sender, or when
            // Mekanism is absent.
            if (player == null || player.m_5833_() || !ModList.get().isLoaded("mekanism")) return;
            // The id check drops packets that target a menu the player no longer has open in
            // f_36096_.
            if (player.f_36096_ instanceof ChamberMenu menu && menu.f_38840_ == container) {
                menu.select(player, selection);
            }
        });
        context.setPacketHandled(true);
    }
}
