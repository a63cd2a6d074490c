// Stand-in for Forge's network events: the context a message is handled in.
package net.minecraftforge.network;

import java.util.concurrent.CompletableFuture;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    public static class Context {
        private final NetworkDirection direction;
        private final ServerPlayer sender;

        public Context(NetworkDirection direction, ServerPlayer sender) { this.direction = direction; this.sender = sender; }

        /** The sending player of a message to the server; null on the client. */
        public ServerPlayer getSender() { return direction == NetworkDirection.PLAY_TO_SERVER ? sender : null; }
        /** The one game runs everything on one thread, so the work runs now. */
        public CompletableFuture<Void> enqueueWork(Runnable work) { work.run(); return CompletableFuture.completedFuture(null); }
        /**
         * Ignored here, unlike Forge, which records whether the packet was handled.
         */
        public void setPacketHandled(boolean value) {}
    }
}
