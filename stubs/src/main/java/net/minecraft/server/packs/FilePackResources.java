// Stand-in for the game's zip pack.
package net.minecraft.server.packs;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class FilePackResources implements PackResources {
    private final File file;

    public FilePackResources(File file) { this.file = file; }

    @Override public InputStream open(String path) throws IOException {
        // Reopens the zip on each call; the game's pack keeps one zip open until it is closed.
        try (ZipFile zip = new ZipFile(file)) {
            ZipEntry entry = zip.getEntry(path);
            return entry == null ? null : new ByteArrayInputStream(zip.getInputStream(entry).readAllBytes());
        }
    }

    @Override public List<String> files() throws IOException {
        try (ZipFile zip = new ZipFile(file)) {
            return zip.stream().filter(e -> !e.isDirectory()).map(ZipEntry::getName).toList();
        }
    }
}
