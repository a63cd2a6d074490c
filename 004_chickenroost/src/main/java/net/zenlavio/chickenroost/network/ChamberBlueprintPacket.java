/*
 * Sends the chamber blueprint origins found in one chunk of one dimension for display, where
 * handle passes the whole record to ChamberBlueprintPreview.update on the main thread. The chunk
 * travels as a single long and the origins as a list of positions. The buffer constructor must
 * read them in exactly the order encode writes them: dimension, chunk, origins.
 */
package net.zenlavio.chickenroost.network;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ChunkPos;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;
import net.zenlavio.chickenroost.client.ChamberBlueprintPreview;

public record ChamberBlueprintPacket(ResourceLocation dimension, ChunkPos chunk, List<BlockPos> origins)
{
    public ChamberBlueprintPacket(FriendlyByteBuf buffer) {
        this(buffer.m_130281_(), new ChunkPos(buffer.readLong()),
                buffer.m_178366_(FriendlyByteBuf::m_130135_));
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130085_(dimension);
        buffer.writeLong(chunk.m_45588_());
        buffer.m_178352_(origins, FriendlyByteBuf::m_130064_);
    }

    public void handle(Supplier<NetworkEvent.Context> source) {
        NetworkEvent.Context context = source.get();
        // DistExecutor makes sure the client-only preview class is reached only on the client
        // side.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> ChamberBlueprintPreview.update(this)));
        context.setPacketHandled(true);
    }
}
