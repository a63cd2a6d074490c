// Stand-in for the game's pack: a folder with a readable pack.mcmeta, its type and its place in the order.
package net.minecraft.server.packs.repository;

import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.server.packs.PackLocationInfo;
import net.minecraft.server.packs.PackSelectionConfig;
import net.minecraft.server.packs.PackType;

public class Pack {
    private final PackLocationInfo info;
    private final Path folder;
    private final PackType type;
    private final PackSelectionConfig selection;
    private final String description;

    private Pack(PackLocationInfo info, Path folder, PackType type, PackSelectionConfig selection, String description) {
        this.info = info;
        this.folder = folder;
        this.type = type;
        this.selection = selection;
        this.description = description;
    }

    /** Null where pack.mcmeta is missing or has no "pack" object. */
    public static Pack readMetaAndCreate(PackLocationInfo info, ResourcesSupplier resources, PackType type, PackSelectionConfig selection) {
        Path meta = resources.folder().resolve("pack.mcmeta");
        try (Reader reader = Files.newBufferedReader(meta)) {
            JsonObject pack = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("pack");
            if (pack == null) return null;
            return new Pack(info, resources.folder(), type, selection, String.valueOf(pack.get("description")));
        } catch (Exception e) {
            return null;
        }
    }

    public String getId() { return info.id(); }
    public PackLocationInfo location() { return info; }
    public Path folder() { return folder; }
    public PackType type() { return type; }
    public PackSelectionConfig selection() { return selection; }
    public String description() { return description; }

    public enum Position { TOP, BOTTOM }

    public interface ResourcesSupplier {
        Path folder();
    }
}
