// Stand-in for the game's command source: the server and the player who typed it; answers are noted for the run to print.
package net.minecraft.commands;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;

public class CommandSourceStack {
    private final MinecraftServer server;
    public final List<String> answers = new ArrayList<>();

    public CommandSourceStack(MinecraftServer server) { this.server = server; }

    public MinecraftServer getServer() { return server; }
    public void sendSuccess(Supplier<Component> message, boolean broadcast) { answers.add(message.get().getString()); }
    public void sendFailure(Component message) { answers.add("failed: " + message.getString()); }
}
