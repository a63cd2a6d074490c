// Stand-in for the game's resource: one open file.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.InputStream;

/**
 * Holds only the stream, with no location or metadata.
 */
public interface Resource extends AutoCloseable {
    /** getInputStream */
    InputStream m_6679_();

    @Override void close() throws IOException;

    static Resource of(InputStream stream) {
        return new Resource() {
            @Override public InputStream m_6679_() { return stream; }
            @Override public void close() throws IOException { stream.close(); }
        };
    }
}
