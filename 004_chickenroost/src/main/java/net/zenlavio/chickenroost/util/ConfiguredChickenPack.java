/*
 * Builds one generated pack per pack type when Forge asks for pack finders, so that data-driven
 * chicken definitions get resources without hand-written files. Each builder fills an ordered map
 * from pack-relative path to a Gson-serialisable value. Client packs get language entries, item
 * models and user textures. Server packs get roost, breeding, unlock and chamber recipes, Forge
 * tags and gas block loot tables. The map is exported under the game's crlib folder, then zipped
 * into a temporary file that is added as a required pack at the top position. Each type's zip is
 * cached in PACKS, so it is built at most once per run.
 */
package net.zenlavio.chickenroost.util;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import net.minecraft.SharedConstants;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.FilePackResources;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackCompatibility;
import net.minecraft.server.packs.repository.PackSource;
import net.minecraftforge.event.AddPackFindersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.zenlavio.chickenroost.ChickenRoostMod;
import net.zenlavio.chickenroost.block.GasTankBlock;
import net.zenlavio.chickenroost.block.ModBlocks;
import net.zenlavio.chickenroost.block.UtilityBlocks;
import net.zenlavio.chickenroost.integration.GasRoostSupport;
import net.zenlavio.chickenroost.item.RoostEgg;
import net.zenlavio.chickenroost.pipe.PipeTier;

@Mod.EventBusSubscriber(modid = "chicken_roost", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class ConfiguredChickenPack {
    private static final Gson GSON = new Gson();
    private static final String MOD = "chicken_roost";
    private static final String ASSETS = "assets/" + MOD + "/";
    private static final String RECIPES = "data/" + MOD + "/recipes/configured/";
    /**
     * PACKS is keyed by pack type; it is a plain map, so findPacks is synchronized.
     */
    private static final Map<PackType, Path> PACKS = new LinkedHashMap<>();

    private ConfiguredChickenPack() {}

    @SubscribeEvent
    public static synchronized void findPacks(AddPackFindersEvent event) {
        PackType type = event.getPackType();
        // computeIfAbsent writes the pack only the first time a type is seen; later events reuse
        // the same zip. If writePack throws, nothing is cached.
        Path path = PACKS.computeIfAbsent(type, ConfiguredChickenPack::writePack);
        String id = MOD + "_configured_" + type.m_10305_();
        event.addRepositorySource((consumer, factory) -> {
            // The pack is required and placed at the top, so its files take precedence over lower
            // packs with the same paths. Compatibility is computed from the pack's metadata for
            // this type.
            Pack pack = Pack.m_10430_(id, true, () -> new FilePackResources(path.toFile()),
                    (name, title, required, resources, metadata, position, source, hidden) ->
                            new Pack(name, required, resources, title, metadata.m_10373_(),
                                    PackCompatibility.m_143885_(metadata, type), position, false, source, hidden),
                    Pack.Position.TOP, PackSource.f_10528_);
            // If no pack can be built from the zip, nothing is offered to the consumer.
            if (pack != null) consumer.accept(pack);
        });
    }

    private static Path writePack(PackType type) {
        Map<String, Object> contents = new LinkedHashMap<>();
        // pack.mcmeta goes into the same contents map, so it is both exported and zipped.
        contents.put("pack.mcmeta", Map.of("pack", Map.of(
                "description", "Roost Ultimate configured chickens",
                "pack_format", type.m_143756_(SharedConstants.m_183709_()))));
        if (type == PackType.CLIENT_RESOURCES) addAssets(contents);
        else addData(contents);
        // The export runs before zipping, and its failures are only logged, so the pack is still
        // built.
        writeGeneratedFiles(type, contents);
        try {
            Path file = Files.createTempFile("roost-chickens-", ".zip");
            // The temporary zip stays on disk for the session and is removed when the JVM exits.
            file.toFile().deleteOnExit();
            try (ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(file))) {
                for (Map.Entry<String, Object> entry : contents.entrySet()) {
                    zip.putNextEntry(new ZipEntry(entry.getKey()));
                    zip.write(GSON.toJson(entry.getValue()).getBytes(StandardCharsets.UTF_8));
                    zip.closeEntry();
                }
                // User textures are copied as raw bytes after the JSON entries. They are read from
                // the client export folder, which writeGeneratedFiles also writes to, but they are
                // not part of contents.
                if (type == PackType.CLIENT_RESOURCES) addCustomTextures(zip);
            }
            return file;
        } catch (IOException e) {
            throw new IllegalStateException("Could not create the Roost Ultimate pack", e);
        }
    }

    private static void addCustomTextures(ZipOutputStream zip) throws IOException {
        Path root = FMLPaths.GAMEDIR.get().resolve("crlib/roost_resources_client")
                .resolve(ASSETS).resolve("textures");
        if (!Files.isDirectory(root)) return;
        try (Stream<Path> files = Files.walk(root)) {
            // Symbolic links are not followed, and directories are skipped.
            for (Path file : files.filter(candidate -> Files.isRegularFile(candidate, LinkOption.NOFOLLOW_LINKS)).toList()) {
                // Windows separators are normalised. For example, textures\entity\x.png becomes
                // textures/entity/x.png and is zipped as
                // assets/chicken_roost/textures/entity/x.png.
                String path = "textures/" + root.relativize(file).toString().replace('\\', '/');
                if (!path.endsWith(".png") && !path.endsWith(".png.mcmeta")) continue;
                // Paths that do not form a valid resource location are skipped.
                if (ResourceLocation.m_135820_(MOD + ":" + path) == null) continue;
                zip.putNextEntry(new ZipEntry(ASSETS + path));
                Files.copy(file, zip);
                zip.closeEntry();
            }
        }
    }

    private static void writeGeneratedFiles(PackType type, Map<String, Object> contents) {
        String directory = type == PackType.CLIENT_RESOURCES ? "roost_resources_client" : "roost_resources_server";
        Path root = FMLPaths.GAMEDIR.get().resolve("crlib").resolve(directory);
        try {
            for (Map.Entry<String, Object> entry : contents.entrySet()) {
                // Each key is resolved relative to the chosen crlib folder, giving the same layout
                // the zip uses. Files already there are overwritten.
                Path target = root.resolve(entry.getKey());
                Files.createDirectories(target.getParent());
                Files.writeString(target, GSON.toJson(entry.getValue()) + System.lineSeparator());
            }
        } catch (IOException e) {
            ChickenRoostMod.LOGGER.warn("Could not export generated Roost Ultimate files in {}", root, e);
        }
    }

    private static void addAssets(Map<String, Object> contents) {
        Map<String, String> language = new LinkedHashMap<>();
        String languagePath = ASSETS + "lang/en_us.json";
        // Bundled translations are loaded first, so generated names added later replace any
        // bundled entry with the same key.
        try (InputStream stream = ConfiguredChickenPack.class.getResourceAsStream("/" + languagePath)) {
            if (stream != null) {
                JsonObject bundled = JsonParser.parseReader(new InputStreamReader(stream, StandardCharsets.UTF_8)).getAsJsonObject();
                bundled.entrySet().forEach(entry -> language.put(entry.getKey(), entry.getValue().getAsString()));
            }
        } catch (IOException e) {
            throw new IllegalStateException("Could not read Roost Ultimate translations", e);
        }
        ConfiguredChickens.definitions().forEach((id, definition) -> {
            language.put("entity." + MOD + "." + id, definition.name());
            // Entity-only chickens get an entity name but no item name or item model.
            if (!definition.entityOnly()) {
                language.put("item." + MOD + "." + id, definition.name());
                contents.put(ASSETS + "models/item/" + id + ".json", Map.of("parent", MOD + ":item/c_chickenbase"));
            }
            // The roost egg registered beside a "c_" chicken is named after the chicken it hatches.
            String roostEgg = id.replaceFirst("^c_", "");
            // For example, for c_foo named "Foo", an egg item foo gets "Foo Egg", but only if that
            // item exists and is a RoostEgg.
            if (ForgeRegistries.ITEMS.getValue(new ResourceLocation(MOD, roostEgg)) instanceof RoostEgg)
                language.put("item." + MOD + "." + roostEgg, definition.name() + " Egg");
            if (definition.isGas()) {
                String egg = definition.gasEggId();
                // A trailing " Chicken" is dropped, so "Hydrogen Chicken" gets a "Hydrogen Egg".
                // Its model layers a mist texture over a frame texture.
                language.put("item." + MOD + "." + egg, definition.name().replaceFirst(" Chicken$", "") + " Egg");
                contents.put(ASSETS + "models/item/" + egg + ".json", Map.of("parent", "minecraft:item/generated",
                        "textures", Map.of("layer0", MOD + ":item/gas_egg_frame", "layer1", MOD + ":item/gas_egg_mist")));
            }
        });
        contents.put(languagePath, language);
    }

    private static void addData(Map<String, Object> contents) {
        List<String> chickens = new ArrayList<>();
        List<String> entities = new ArrayList<>();
        Map<Integer, List<String>> tiers = new LinkedHashMap<>();
        ConfiguredChickens.definitions().forEach((id, definition) -> {
            String chicken = MOD + ":" + id;
            // The entity tags include entity-only chickens, but the item tags and recipes below
            // skip them.
            if (ConfiguredChickens.hasEntity(id)) entities.add(chicken);
            if (definition.entityOnly()) return;
            int tierLevel = definition.tier();
            chickens.add(chicken);
            tiers.computeIfAbsent(tierLevel, ignored -> new ArrayList<>()).add(chicken);
            ConfiguredChickens.Recipes recipes = definition.recipes();
            ConfiguredChickens.RoostOutput output = recipes == null ? null : recipes.roost_output();
            // The food defaults to a tier seed tag, and the product defaults to the definition's
            // drop item.
            String food = foodTag(output == null ? null : output.foodTag(), tierLevel);
            String product = output == null || output.output() == null ? definition.dropitem() : output.output();
            // Chickens without legacy recipe paths get a roost recipe under the configured folder.
            if (definition.legacyRoostRecipes().isEmpty()) {
                recipe(contents, RECIPES + "roost/" + id, "roost_output", food, List.of(chicken), product,
                        output == null ? null : output.time());
            } else if (output != null || definition.overridesLegacyRoost()) {
                for (String path : definition.legacyRoostRecipes()) {
                    if (path.matches("roost/[a-z0-9_/-]+")) recipe(contents, "data/" + MOD + "/recipes/" + path,
                            "roost_output", food, List.of(chicken), product, output == null ? null : output.time());
                }
            }
            // Gas chickens get a chamber recipe in place of breeding and unlock recipes.
            if (definition.isGas()) {
                addChamberRecipe(contents, definition);
                return;
            }
            if (recipes != null && recipes.basic_breeding() != null) {
                // index advances only when a recipe is emitted. Skipped entries use no number, so
                // after one skipped entry the next recipe is still _0.
                int index = 0;
                for (ConfiguredChickens.Breeding breeding : recipes.basic_breeding()) {
                    if (breeding == null) continue;
                    // A missing parent or output defaults to this chicken itself.
                    String left = breeding.left() == null ? chicken : breeding.left();
                    String right = breeding.right() == null ? chicken : breeding.right();
                    String result = breeding.output() == null ? chicken : breeding.output();
                    ResourceLocation resultId = ResourceLocation.m_135820_(result);
                    ConfiguredChickens.Definition resultChicken = resultId != null && MOD.equals(resultId.m_135827_())
                            ? ConfiguredChickens.definitions().get(resultId.m_135815_()) : null;
                    // Breeding into a gas chicken of this mod is skipped.
                    if (resultChicken != null && resultChicken.isGas()) continue;
                    recipe(contents, RECIPES + "breeding/" + id + "_" + index++, "basic_breeding",
                            foodTag(breeding.foodTag(), tierLevel), List.of(left, right), result, breeding.time());
                }
            }
            // An unlock recipe needs 1 to 9 ingredients, all valid ids, which fits a 3x3 shapeless
            // grid. Each ingredient must exist for the recipe to load.
            if (!definition.unlock().isEmpty() && definition.unlock().size() <= 9
                    && definition.unlock().stream().allMatch(part -> ResourceLocation.m_135820_(part) != null)) {
                List<Map<String, String>> inputs = definition.unlock().stream().map(item -> Map.of("item", item)).toList();
                List<Map<String, String>> conditions = definition.unlock().stream()
                        .map(item -> Map.of("type", "forge:item_exists", "item", item)).toList();
                contents.put(RECIPES + "unlock/" + id + ".json", Map.of("type", "minecraft:crafting_shapeless",
                        "ingredients", inputs, "conditions", conditions, "result", Map.of("item", chicken)));
            }
        });
        // Both item tags get the same list of non-entity-only chickens.
        tag(contents, "items/roost/tiered", chickens);
        tag(contents, "items/roost/chickens", chickens);
        tag(contents, "entity_types/roostultimate", entities);
        tag(contents, "entity_types/roost/livingchicken", entities);
        // Chickens are tagged by tier, so a tier-3 chicken goes into items/roost/tier3.
        tiers.forEach((tierLevel, values) -> tag(contents, "items/roost/tier" + tierLevel, values));
        // The loot tables below are written only when ModBlocks.GAS_ROOST is not null.
        if (ModBlocks.GAS_ROOST == null) return;
        for (PipeTier tier : PipeTier.values()) {
            // Pipe names count from 1, so the first tier is gas_pipe_tier1. Each table drops the
            // block itself if it survives an explosion.
            String pipe = "gas_pipe_tier" + (tier.ordinal() + 1);
            contents.put("data/" + MOD + "/loot_tables/blocks/" + pipe + ".json", Map.of("type", "minecraft:block",
                    "pools", List.of(Map.of("rolls", 1, "entries", List.of(Map.of("type", "minecraft:item",
                            "name", MOD + ":" + pipe)), "conditions", List.of(Map.of("condition", "minecraft:survives_explosion"))))));
        }
        for (RegistryObject<GasTankBlock> entry : UtilityBlocks.GAS_TANKS) {
            String tank = entry.getId().m_135815_();
            contents.put("data/" + MOD + "/loot_tables/blocks/" + tank + ".json", Map.of("type", "minecraft:block",
                    "pools", List.of(Map.of("rolls", 1, "entries", List.of(Map.of("type", "minecraft:item",
                            "name", MOD + ":" + tank)), "conditions", List.of(Map.of("condition", "minecraft:survives_explosion"))))));
        }
        contents.put("data/" + MOD + "/loot_tables/blocks/gas_roost.json", Map.of("type", "minecraft:block",
                "pools", List.of(Map.of("rolls", 1, "entries", List.of(Map.of("type", "minecraft:item",
                        "name", MOD + ":gas_roost")), "conditions", List.of(Map.of("condition", "minecraft:survives_explosion"))))));
    }
    private static void addChamberRecipe(Map<String, Object> contents, ConfiguredChickens.Definition chicken) {
        // c_gas_nuclear_waste is written as nuclear_waste_chicken; every other chicken uses its
        // own id.
        String name = chicken.id().equals("c_gas_nuclear_waste") ? "nuclear_waste_chicken" : chicken.id();
        String path = "data/" + MOD + "/recipes/chamber/" + name + ".json";
        JsonObject configured = chicken.recipes() == null ? null : chicken.recipes().chamber();
        // With no configured chamber recipe, a recipe bundled in the mod at the same path is kept
        // and nothing is generated.
        if (configured == null && ConfiguredChickenPack.class.getResource("/" + path) != null) return;
        ResourceLocation gas = chicken.gas();
        // Gases not known to GasRoostSupport get no chamber recipe.
        if (!GasRoostSupport.registeredGas(gas)) return;
        String item = MOD + ":" + chicken.id();
        // The configured JSON is deep-copied so the definition is not changed. type and
        // item_output are always overwritten, and any other field is filled only if absent.
        JsonObject recipe = configured == null ? new JsonObject() : configured.deepCopy();
        recipe.addProperty("type", MOD + ":chamber");
        recipe.add("item_output", GSON.toJsonTree(Map.of("item", item)));
        if (!recipe.has("item_input")) recipe.add("item_input", GSON.toJsonTree(Map.of("item", MOD + ":c_vanilla")));
        if (!recipe.has("gas_inputs")) recipe.add("gas_inputs", GSON.toJsonTree(List.of(
                Map.of("gas", gas.toString(), "amount", 1000))));
        // The defaults scale with tier: tier 3 gives 120 + 120 = 240 duration and 75000 energy.
        if (!recipe.has("duration")) recipe.addProperty("duration", 120 + chicken.tier() * 40);
        if (!recipe.has("energy")) recipe.addProperty("energy", chicken.tier() * 25000);
        // An existing conditions array is kept and extended with an existence check for the output
        // chicken.
        JsonArray conditions = recipe.get("conditions") instanceof JsonArray array ? array : new JsonArray();
        conditions.add(GSON.toJsonTree(Map.of("type", "forge:item_exists", "item", item)));
        recipe.add("conditions", conditions);
        contents.put(path, recipe);
    }

    private static String foodTag(String value, int tier) {
        // A blank value yields the tier seed tag, so tier 2 gives forge:seeds/tier2orup. A leading
        // # is removed, and c:seeds/x becomes forge:seeds/x.
        if (value == null || value.isBlank()) return "forge:seeds/tier" + tier + "orup";
        value = value.replaceFirst("^#", "");
        return value.startsWith("c:seeds/") ? "forge:" + value.substring(2) : value;
    }

    private static void recipe(Map<String, Object> contents, String id, String type, String food,
                               List<String> parents, String output, Integer time) {
        // If the food, the output or any parent is not a valid resource location, the whole recipe
        // is dropped without a log.
        if (ResourceLocation.m_135820_(food) == null || ResourceLocation.m_135820_(output) == null
                || parents.stream().anyMatch(parent -> ResourceLocation.m_135820_(parent) == null)) return;
        List<Map<String, String>> ingredients = new ArrayList<>();
        // The food tag comes first in the ingredients, then the parents in order.
        ingredients.add(Map.of("tag", food));
        parents.forEach(parent -> ingredients.add(Map.of("item", parent)));
        List<Map<String, String>> conditions = new ArrayList<>();
        for (String ingredient : parents) conditions.add(Map.of("type", "forge:item_exists", "item", ingredient));
        conditions.add(Map.of("type", "forge:item_exists", "item", output));
        Map<String, Object> recipe = new LinkedHashMap<>();
        recipe.put("type", MOD + ":" + type);
        recipe.put("conditions", conditions);
        recipe.put("ingredients", ingredients); recipe.put("output", Map.of("item", output));
        // A time is written only when it is positive; otherwise the key is left out.
        if (time != null && time > 0) recipe.put("time", time);
        contents.put(id + ".json", recipe);
    }

    private static void tag(Map<String, Object> contents, String path, List<String> values) {
        // replace is false, so these values merge with the same tag from other packs.
        contents.put("data/forge/tags/" + path + ".json", Map.of("replace", false, "values", values));
    }
}
