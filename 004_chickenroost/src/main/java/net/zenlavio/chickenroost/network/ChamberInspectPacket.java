/*
 * Delivers chamber inspection results for display: the dimension and position that were inspected,
 * a detailed flag and the text lines to show. handle queues ChamberInspection.receive on the main
 * thread and runs it only on the client side. encode and the buffer constructor share one field
 * order (dimension, position, flag, then lines), so changing one means changing the other.
 */
package net.zenlavio.chickenroost.network;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;
import net.zenlavio.chickenroost.client.ChamberInspection;

public record ChamberInspectPacket(ResourceLocation dimension, BlockPos pos, boolean detailed,
                                   List<Component> lines) {
    public ChamberInspectPacket(FriendlyByteBuf buffer) {
        this(buffer.m_130281_(), buffer.m_130135_(), buffer.readBoolean(),
                buffer.m_178366_(FriendlyByteBuf::m_130238_));
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130085_(dimension);
        buffer.m_130064_(pos);
        buffer.writeBoolean(detailed);
        buffer.m_178352_(lines, FriendlyByteBuf::m_130083_);
    }

    /**
     * Work is queued rather than run directly, so the client inspection code runs on the main
     * thread and not on the network thread.
     */
    public void handle(Supplier<NetworkEvent.Context> source) {
        NetworkEvent.Context context = source.get();
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> ChamberInspection.receive(this)));
        context.setPacketHandled(true);
    }
}
