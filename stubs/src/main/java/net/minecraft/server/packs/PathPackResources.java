// Stand-in for the game's folder pack: resources read from a folder on disk.
package net.minecraft.server.packs;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.server.packs.repository.Pack;

public class PathPackResources implements PackResources {
    private final Path root;

    public PathPackResources(Path root) { this.root = root; }

    @Override public InputStream open(String path) throws IOException {
        Path file = root.resolve(path);
        return Files.isRegularFile(file) ? Files.newInputStream(file) : null;
    }

    @Override public List<String> files() throws IOException {
        if (!Files.isDirectory(root)) return List.of();
        try (Stream<Path> files = Files.walk(root)) {
            return files.filter(Files::isRegularFile).map(f -> root.relativize(f).toString().replace('\\', '/')).toList();
        }
    }

    /**
     * open takes no arguments here; the game's supplier opens with the pack's location info.
     */
    public record PathResourcesSupplier(Path root) implements Pack.ResourcesSupplier {
        @Override public PackResources open() { return new PathPackResources(root); }
    }
}
