// Stand-in for NeoForge's mod container: the loaded mod and the extension points it registers.
package net.neoforged.fml;

import java.util.HashMap;
import java.util.Map;

import net.minecraftforge.fml.ModLoader;

public class ModContainer {
    /** Extension points by mod id and point type, for the mod list (and a run) to read. */
    public static final Map<String, Map<Class<?>, Object>> EXTENSIONS = new HashMap<>();

    private final ModLoader.LoadedMod mod;

    public ModContainer(ModLoader.LoadedMod mod) { this.mod = mod; }

    public String getModId() { return mod.id(); }

    public <T> void registerExtensionPoint(Class<T> point, T extension) {
        EXTENSIONS.computeIfAbsent(mod.id(), id -> new HashMap<>()).put(point, extension);
    }
}
