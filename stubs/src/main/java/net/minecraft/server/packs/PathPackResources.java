// Stand-in for the game's folder pack: resources read from a folder on disk.
package net.minecraft.server.packs;

import java.nio.file.Path;

import net.minecraft.server.packs.repository.Pack;

public class PathPackResources {
    public record PathResourcesSupplier(Path root) implements Pack.ResourcesSupplier {
        @Override public Path folder() { return root; }
    }
}
