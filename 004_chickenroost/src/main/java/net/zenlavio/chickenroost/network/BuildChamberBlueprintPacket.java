/*
 * Carries a client's request to build a chamber blueprint to the server: two block positions, the
 * exact hit vector and the hand that was used. The buffer constructor must read fields in the same
 * order that encode writes them. handle runs the build on the server thread only when there is a
 * sending player and Mekanism is loaded.
 */
package net.zenlavio.chickenroost.network;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.network.NetworkEvent;
import net.zenlavio.chickenroost.chamber.ChamberBlueprints;

public record BuildChamberBlueprintPacket(
        BlockPos origin,
        BlockPos target,
        Vec3 hit,
        InteractionHand hand
) {
    /**
     * Java evaluates constructor arguments left to right, so this reads origin, target, hit x, y
     * and z, then hand, matching encode.
     */
    public BuildChamberBlueprintPacket(FriendlyByteBuf buffer) {
        this(buffer.m_130135_(), buffer.m_130135_(), new Vec3(buffer.readDouble(), buffer.readDouble(),
                        buffer.readDouble()),
                buffer.m_130066_(InteractionHand.class));
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130064_(origin);
        buffer.m_130064_(target);
        buffer.writeDouble(hit.f_82479_);
        buffer.writeDouble(hit.f_82480_);
        buffer.writeDouble(hit.f_82481_);
        buffer.m_130068_(hand);
    }

    public void handle(Supplier<NetworkEvent.Context> source) {
        NetworkEvent.Context context = source.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player == null || !ModList.get().isLoaded("mekanism")) return;
            ChamberBlueprints.build(player, hand, origin, target, hit);
        });
        // The packet is marked handled at once, even if the queued work later returns early.
        context.setPacketHandled(true);
    }
}
