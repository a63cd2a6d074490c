// Stand-in for the game's resource manager: the data folders of the loaded packs.
package net.minecraft.server.packs.resources;

import java.nio.file.Path;
import java.util.List;

public record ResourceManager(List<Path> roots) {
}
