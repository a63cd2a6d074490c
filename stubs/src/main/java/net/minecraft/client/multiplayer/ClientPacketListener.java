// Stand-in for the game's client connection: the client of the host is always connected to its one server.
package net.minecraft.client.multiplayer;

public class ClientPacketListener {
}
