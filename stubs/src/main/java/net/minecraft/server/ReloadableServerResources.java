// Stand-in for the game's data loading: recipes, tags and loot tables from the mods' own data and the data packs, then the reload listeners.
package net.minecraft.server;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.tags.Tags;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.storage.loot.LootTables;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;

public final class ReloadableServerResources {
    private ReloadableServerResources() {}

    /** Loads every pack, lowest first, so a later pack's file replaces an earlier one's; returns what was loaded. */
    public static List<String> load(List<PackResources> packs) {
        AddReloadListenerEvent event = new AddReloadListenerEvent();
        MinecraftForge.EVENT_BUS.post(event);
        // Each path keeps only the last pack's file, so a tag defined in two packs keeps only the
        // later pack's values here, whereas the game merges tag files from every pack unless one
        // sets replace.
        Map<String, JsonObject> files = new HashMap<>();
        for (PackResources pack : packs) {
            try (pack) {
                for (String path : pack.files()) {
                    if (!path.startsWith("data/") || !path.endsWith(".json")) continue;
                    try (InputStream in = pack.open(path)) {
                        JsonElement json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                        if (json.isJsonObject()) files.put(path, json.getAsJsonObject());
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException("Could not read a data pack", e);
            }
        }
        List<String> log = new ArrayList<>();
        RecipeManager.INSTANCE.recipes.clear();
        Tags.LOADED.clear();
        LootTables.LOADED.clear();
        files.keySet().stream().sorted().forEach(path -> {
            String[] parts = path.split("/", 4);
            if (parts.length < 4) return;
            ResourceLocation id = new ResourceLocation(parts[1], parts[3].substring(0, parts[3].length() - 5));
            JsonObject json = files.get(path);
            switch (parts[2]) {
                case "recipes" -> recipe(id, json, log);
                case "tags" -> {
                    String registry = id.m_135815_().substring(0, id.m_135815_().indexOf('/'));
                    ResourceLocation tag = new ResourceLocation(parts[1], id.m_135815_().substring(registry.length() + 1));
                    Set<String> values = Tags.LOADED.computeIfAbsent(registry.endsWith("s") ? registry.substring(0, registry.length() - 1) : registry, r -> new HashMap<>())
                            .computeIfAbsent(tag, t -> new LinkedHashSet<>());
                    if (json.has("replace") && json.get("replace").getAsBoolean()) values.clear();
                    json.getAsJsonArray("values").forEach(v -> values.add(v.isJsonObject() ? v.getAsJsonObject().get("id").getAsString() : v.getAsString()));
                }
                case "loot_tables" -> LootTables.LOADED.put(id, json);
                default -> { }
            }
        });
        log.add("recipes loaded: " + RecipeManager.INSTANCE.recipes.size());
        ResourceManager data = new ResourceManager("data", () -> List.of());
        // Listeners get an empty resource manager and one direct reload call, unlike the game,
        // which hands them the loaded packs.
        for (PreparableReloadListener listener : event.getListeners()) listener.reload(data);
        return log;
    }

    /** A recipe whose conditions fail or whose type is unknown is skipped; one that does not parse is logged and skipped. */
    private static void recipe(ResourceLocation id, JsonObject json, List<String> log) {
        // Only forge:item_exists and forge:mod_loaded are checked; other condition types, such as
        // forge:not, let the recipe through, whereas Forge evaluates them.
        if (json.has("conditions")) for (JsonElement condition : json.getAsJsonArray("conditions")) {
            JsonObject c = condition.getAsJsonObject();
            String type = c.get("type").getAsString();
            if (type.equals("forge:item_exists") && !ForgeRegistries.ITEMS.containsKey(new ResourceLocation(c.get("item").getAsString()))) return;
            if (type.equals("forge:mod_loaded") && !ModList.get().isLoaded(c.get("modid").getAsString())) return;
        }
        RecipeSerializer<?> serializer = ForgeRegistries.RECIPE_SERIALIZERS.getValue(new ResourceLocation(json.get("type").getAsString()));
        if (serializer == null) return;
        try {
            Recipe<?> recipe = serializer.m_6729_(id, json);
            RecipeManager.INSTANCE.recipes.put(id, recipe);
        } catch (RuntimeException e) {
            log.add("recipe " + id + " skipped: " + e.getMessage());
        }
    }
}
