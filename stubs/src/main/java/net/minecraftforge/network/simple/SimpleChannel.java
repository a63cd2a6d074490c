// Stand-in for Forge's simple channel (1.18.2): each message is written to a real buffer, read back and handled on the other side.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private record Message<M>(int id, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> direction) {}

    private final ResourceLocation name;
    private final Map<Class<?>, Message<?>> messages = new HashMap<>();

    public SimpleChannel(ResourceLocation name) { this.name = name; }

    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> direction) {
        if (messages.values().stream().anyMatch(m -> m.id() == id)) throw new IllegalArgumentException("Duplicate message id " + id + " on " + name);
        messages.put(type, new Message<>(id, encoder, decoder, handler, direction));
    }

    /**
     * Each player gets the message at once on this thread: it is encoded, decoded and handled
     * before send returns, where Forge queues it on the connection.
     */
    public <M> void send(PacketDistributor.PacketTarget target, M message) { target.players().forEach(player -> deliver(message, target.direction(), player)); }

    /** From the client to the server: in the one game the client's player is the server's player. */
    public <M> void sendToServer(M message) { deliver(message, NetworkDirection.PLAY_TO_SERVER, (ServerPlayer) Minecraft.m_91087_().f_91074_); }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, NetworkDirection direction, ServerPlayer player) {
        Message<M> type = (Message<M>) messages.get(message.getClass());
        if (type == null) throw new IllegalArgumentException("Unregistered message " + message.getClass().getName());
        if (type.direction().isPresent() && type.direction().get() != direction) throw new IllegalStateException(message.getClass().getSimpleName() + " cannot go " + direction);
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.m_130130_(type.id());
        type.encoder().accept(message, buf);
        buf.m_130242_();
        M received = type.decoder().apply(buf);
        NetworkEvent.Context context = new NetworkEvent.Context(direction, player);
        type.handler().accept(received, () -> context);
    }
}
