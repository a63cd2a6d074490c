// Stand-in for the game's pack contents: files by their path in the pack, from a folder or a zip.
package net.minecraft.server.packs;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public interface PackResources extends AutoCloseable {
    /** The file at the path, or null. */
    InputStream open(String path) throws IOException;

    /** Every file path in the pack. */
    List<String> files() throws IOException;

    /**
     * Closing does nothing here; in the game each pack releases its own files.
     */
    @Override default void close() {}
}
