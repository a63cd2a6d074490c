/*
 * Holds the spawn rule that is read from each chicken's "spawn" settings, and imports an older
 * flat config file into the JSON entries that carry those rules. importLegacy rewrites entries in
 * place: a bundled key map names, for each chicken and rule field, the old config path whose value
 * is copied. A Rule then decides whether it is active and which biomes it matches, and clamps its
 * group size and mob category.
 */
package net.zenlavio.chickenroost.util;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.MobCategory;
import net.zenlavio.chickenroost.ChickenRoostMod;

public final class ChickenSpawns {
    public static final class Rule {
        private boolean enabled;
        private List<String> biomes;
        private int weight;
        private int minGroup;
        private int maxGroup;
        private String category;

        public int weight() { return weight; }
        /**
         * A rule counts as active only if it is enabled, has a positive weight and lists at least
         * one biome; matches also requires this.
         */
        public boolean active() { return enabled && weight > 0 && biomes != null && !biomes.isEmpty(); }
        /**
         * The rule accepts "*" for every biome, an exact id, "namespace:*", or a bare path for
         * biomes in the minecraft namespace. For example, minecraft:plains matches "plains",
         * "minecraft:*" or "minecraft:plains".
         */
        public boolean matches(ResourceLocation biome) {
            return active() && (biomes.contains("*") || biomes.contains(biome.toString())
                    || biomes.contains(biome.m_135827_() + ":*")
                    || biome.m_135827_().equals("minecraft") && biomes.contains(biome.m_135815_()));
        }
        /**
         * The group size is clamped so the minimum is at least 1 and the maximum is never below
         * the minimum. For example, minGroup 4 with maxGroup 2 gives groups of 4 to 4.
         */
        public int minimum() { return Math.max(1, minGroup); }
        public int maximum() { return Math.max(minimum(), maxGroup); }
        public MobCategory category(MobCategory fallback) {
            // A missing or unrecognised category name falls back to the caller's category.
            MobCategory value = category == null ? null : MobCategory.m_21605_(category);
            return value == null ? fallback : value;
        }
    }

    private ChickenSpawns() {}

    /**
     * Does nothing when the old file or the bundled key map is absent.
     */
    static void importLegacy(Path path, Map<String, JsonObject> entries) {
        if (!Files.isRegularFile(path)) return;
        try (CommentedFileConfig old = CommentedFileConfig.of(path);
             InputStream input = ChickenSpawns.class.getResourceAsStream("/legacy_chicken_spawn_keys.json")) {
            if (input == null) return;
            old.load();
            JsonObject keys = JsonParser.parseReader(new InputStreamReader(input, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : keys.entrySet()) {
                JsonObject chicken = entries.get(entry.getKey());
                // Only chickens that already have a spawn object are updated; keys for other
                // chickens are skipped.
                if (chicken == null || !chicken.has("spawn")) continue;
                JsonObject rule = chicken.getAsJsonObject("spawn");
                for (Map.Entry<String, JsonElement> field : entry.getValue().getAsJsonObject().entrySet()) {
                    Object saved = old.get(field.getValue().getAsString());
                    // Only boolean and numeric values are copied, so a missing or mistyped old
                    // value leaves the current setting unchanged.
                    if (saved instanceof Boolean flag) rule.addProperty(field.getKey(), flag);
                    if (saved instanceof Number number) rule.addProperty(field.getKey(), number);
                }
            }
            // When the old global switch is false, every spawn rule is disabled, overriding values
            // copied above.
            if (Boolean.FALSE.equals(old.get("Enable all Spawns"))) {
                entries.values().stream().filter(chicken -> chicken.has("spawn")).forEach(chicken ->
                        chicken.getAsJsonObject("spawn").addProperty("enabled", false));
            }
        } catch (Exception error) {
            ChickenRoostMod.LOGGER.warn("Could not import legacy chicken spawn configuration {}", path, error);
        }
    }
}
