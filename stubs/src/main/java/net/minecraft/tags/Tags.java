// Stand-in for the game's loaded tags: each tag's entry ids, read from the data packs' tags folders.
package net.minecraft.tags;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public final class Tags {
    /** Tag values by registry path (item, fluid, block, entity_type) and tag id; "#" values name other tags. */
    public static final Map<String, Map<ResourceLocation, Set<String>>> LOADED = new HashMap<>();

    private Tags() {}

    static boolean contains(TagKey<?> key, ResourceLocation id) {
        return resolve(key.f_203867_().m_135782_().m_135815_(), key.f_203868_(), new LinkedHashSet<>()).contains(id.toString());
    }

    private static Set<String> resolve(String registry, ResourceLocation tag, Set<ResourceLocation> seen) {
        Set<String> out = new LinkedHashSet<>();
        if (!seen.add(tag)) return out;
        for (String value : LOADED.getOrDefault(registry, Map.of()).getOrDefault(tag, Set.of())) {
            if (value.startsWith("#")) out.addAll(resolve(registry, new ResourceLocation(value.substring(1)), seen));
            else out.add(new ResourceLocation(value).toString());
        }
        return out;
    }
}
