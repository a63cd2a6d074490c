// Stand-in for the game's version: 1.18.2, whose resource packs are format 8 and data packs format 9.
package net.minecraft;

import net.minecraft.server.packs.PackType;

public class WorldVersion {
    public int getPackVersion(PackType type) { return type == PackType.CLIENT_RESOURCES ? 8 : 9; }
}
