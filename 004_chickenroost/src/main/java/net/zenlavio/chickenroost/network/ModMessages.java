/*
 * Sets up one SimpleChannel for the mod and registers nine message types on it, each with a
 * consecutive id and a fixed direction. It offers three send helpers: to the server, to one
 * player, or to every player tracking a chunk. register() must have run on a side before that side
 * sends or receives these messages, since each message is matched to its class by the id given
 * here.
 */
package net.zenlavio.chickenroost.network;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * The mod's network channel: each message with its id, encoder, decoder and handler.
 */
public final class ModMessages {
    /**
     * Both version checks accept only this exact string, so a client and a server with different
     * values will not connect on this channel.
     */
    private static final String PROTOCOL = "1";
    private static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(new ResourceLocation("chicken_roost", "messages"),
            () -> PROTOCOL, PROTOCOL::equals, PROTOCOL::equals);

    private ModMessages() {}

    public static void register() {
        // Ids run from 0 to 8 in the order of these calls. Both sides must register the same list
        // in the same order, so add new messages at the end; inserting one earlier shifts every
        // later id.
        int id = 0;
        // The direction lets the channel refuse a message that arrives on the wrong side, such as
        // a client-bound ChickenBiomePacket received by the server.
        CHANNEL.registerMessage(id++, ChickenBiomePacket.class, ChickenBiomePacket::encode, ChickenBiomePacket::new,
                ChickenBiomePacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        CHANNEL.registerMessage(id++, ConfigureAutomationPacket.class, ConfigureAutomationPacket::encode, ConfigureAutomationPacket::new,
                ConfigureAutomationPacket::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(id++, ConfigureMachinePacket.class, ConfigureMachinePacket::encode, ConfigureMachinePacket::new,
                ConfigureMachinePacket::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(id++, BuildChamberBlueprintPacket.class, BuildChamberBlueprintPacket::encode, BuildChamberBlueprintPacket::new,
                BuildChamberBlueprintPacket::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(id++, ChamberSelectionPacket.class, ChamberSelectionPacket::encode, ChamberSelectionPacket::new,
                ChamberSelectionPacket::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(id++, ChamberBlueprintRequest.class, ChamberBlueprintRequest::encode, ChamberBlueprintRequest::new,
                ChamberBlueprintRequest::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(id++, ChamberInspectRequest.class, ChamberInspectRequest::encode, ChamberInspectRequest::new,
                ChamberInspectRequest::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(id++, ChamberBlueprintPacket.class, ChamberBlueprintPacket::encode, ChamberBlueprintPacket::new,
                ChamberBlueprintPacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        CHANNEL.registerMessage(id++, ChamberInspectPacket.class, ChamberInspectPacket::encode, ChamberInspectPacket::new,
                ChamberInspectPacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
    }

    public static <MSG> void sendToServer(MSG message) {
        CHANNEL.sendToServer(message);
    }

    public static <MSG> void sendToPlayer(MSG message, ServerPlayer player) {
        // PLAYER targets only the given player's connection.
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), message);
    }

    /** To every player the chunk was sent to. */
    public static <MSG> void sendToChunk(MSG message, LevelChunk chunk) {
        CHANNEL.send(PacketDistributor.TRACKING_CHUNK.with(() -> chunk), message);
    }
}
