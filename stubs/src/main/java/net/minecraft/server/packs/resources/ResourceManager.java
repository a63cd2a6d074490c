// Stand-in for the game's resource manager: files of the packs (the top one wins), then of the mods' own resources.
package net.minecraft.server.packs.resources;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackResources;

public class ResourceManager {
    private final String kind;
    private final Supplier<List<PackResources>> packs;

    /** kind is "assets" or "data"; the packs come top one first. */
    public ResourceManager(String kind, Supplier<List<PackResources>> packs) { this.kind = kind; this.packs = packs; }

    private String path(ResourceLocation id) { return kind + "/" + id.m_135827_() + "/" + id.m_135815_(); }

    /** hasResource */
    public boolean m_7165_(ResourceLocation id) {
        try (Resource resource = m_142591_(id)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** getResource */
    public Resource m_142591_(ResourceLocation id) throws IOException {
        for (PackResources pack : packs.get()) {
            InputStream stream = pack.open(path(id));
            if (stream != null) return Resource.of(stream);
        }
        InputStream stream = ResourceManager.class.getResourceAsStream("/" + path(id));
        if (stream == null) throw new FileNotFoundException(id.toString());
        return Resource.of(stream);
    }
}
