// Stand-in for the game's pack (1.18.2 SRG names, plus the newer plain ones crlib calls): resources with a readable pack.mcmeta, their source and type.
package net.minecraft.server.packs.repository;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.function.Supplier;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.server.packs.PackLocationInfo;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackSelectionConfig;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.metadata.pack.PackMetadataSection;

public class Pack {
    private final String id;
    private final Supplier<PackResources> resources;
    private final PackSource source;
    private PackType type;

    /**
     * Keeps only the id, the resources and the source; the title, description, compatibility,
     * position and flags are dropped, unlike the game's pack, which stores them.
     */
    public Pack(String id, boolean required, Supplier<PackResources> resources, Component title, Component description,
            PackCompatibility compatibility, Position position, boolean fixedPosition, PackSource source, boolean hidden) {
        this.id = id;
        this.resources = resources;
        this.source = source;
    }

    /** The "pack" section of pack.mcmeta, or null where it is missing or unreadable. */
    private static PackMetadataSection metadata(PackResources resources) {
        try (resources; InputStream meta = resources.open("pack.mcmeta")) {
            if (meta == null) return null;
            JsonObject pack = JsonParser.parseReader(new InputStreamReader(meta, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("pack");
            if (pack == null) return null;
            JsonElement description = pack.get("description");
            // A description that is not a plain string becomes raw JSON text here rather than a
            // parsed component, and a missing pack_format gives -1, where the game's reader
            // rejects the pack.
            String text = description == null ? "" : description.isJsonPrimitive() ? description.getAsString() : description.toString();
            return new PackMetadataSection(new TextComponent(text), pack.has("pack_format") ? pack.get("pack_format").getAsInt() : -1);
        } catch (Exception e) {
            return null;
        }
    }

    /** create: null where pack.mcmeta can't be read. */
    public static Pack m_10430_(String id, boolean required, Supplier<PackResources> resources, PackConstructor factory, Position position, PackSource source) {
        PackMetadataSection metadata = metadata(resources.get());
        return metadata == null ? null : factory.create(id, new TextComponent(id), required, resources, metadata, position, source, false);
    }

    /** The newer form: null where pack.mcmeta is missing or has no "pack" object. */
    public static Pack readMetaAndCreate(PackLocationInfo info, ResourcesSupplier resources, PackType type, PackSelectionConfig selection) {
        PackMetadataSection metadata = metadata(resources.open());
        if (metadata == null) return null;
        Pack pack = new Pack(info.id(), selection.required(), resources::open, info.title(), metadata.m_10373_(),
                PackCompatibility.COMPATIBLE, selection.defaultPosition(), selection.fixedPosition(), info.source(), false);
        pack.type = type;
        return pack;
    }

    public String getId() { return id; }
    public PackResources open() { return resources.get(); }
    public PackSource source() { return source; }
    public PackType type() { return type; }
    /** The finder of a pack says which kind it is, where the pack does not. */
    public Pack ofType(PackType value) { if (type == null) type = value; return this; }

    public enum Position { TOP, BOTTOM }

    public interface ResourcesSupplier {
        PackResources open();
    }

    @FunctionalInterface
    public interface PackConstructor {
        Pack create(String id, Component title, boolean required, Supplier<PackResources> resources, PackMetadataSection metadata,
                Position position, PackSource source, boolean hidden);
    }
}
