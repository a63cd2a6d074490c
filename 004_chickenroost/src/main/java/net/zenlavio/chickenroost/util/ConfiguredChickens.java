/*
 * Builds the mod's chickens from JSON rows merged from several sources, then registers their
 * items, entity types, roost eggs, spawns and a capture handler. register() collects rows into one
 * ordered map keyed by id: the bundled file first, then legacy spawn and item imports, then the
 * main config, whose rows override earlier ones, and last the custom files, which may only add new
 * ids. Each surviving row is bound to a Definition and stored in the static maps that the event
 * handlers and lookup methods read later. register() must therefore run before attribute creation,
 * common setup and biome loading, since those only iterate what it filled. One reserved-name set
 * is shared through every step so no new item, entity or egg reuses a taken name.
 */
package net.zenlavio.chickenroost.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.world.BiomeLoadingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.zenlavio.chickenroost.ChickenRoostMod;
import net.zenlavio.chickenroost.entity.ConfiguredChicken;
import net.zenlavio.chickenroost.integration.GasRoostSupport;
import net.zenlavio.chickenroost.item.ModItems;
import net.zenlavio.chickenroost.item.RoostEgg;
import net.zenlavio.chickenroost.item.base.AnimatedChicken;
import net.zenlavio.chickenroost.pipe.PipeTier;

@Mod.EventBusSubscriber(modid = "chicken_roost", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class ConfiguredChickens {
    /**
     * Used both to bind merged rows to Definition and to write the main config as an indented
     * array.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Definitions that passed the required-mod and gas checks, in load order; includes those with
     * no item of their own.
     */
    private static final Map<String, Definition> DEFINITIONS = new LinkedHashMap<>();
    /**
     * Chicken items by id; definitions marked entityOnly get no entry here.
     */
    private static final Map<String, RegistryObject<Item>> ITEMS = new LinkedHashMap<>();
    /**
     * Entity types by id; every accepted id but c_vanilla has one, and each key is also a key of
     * DEFINITIONS.
     */
    private static final Map<String, RegistryObject<EntityType<ConfiguredChicken>>> ENTITIES = new LinkedHashMap<>();
    /**
     * Roost eggs whose dispenser behaviour is attached in setup.
     */
    private static final List<RegistryObject<RoostEgg>> EGGS = new ArrayList<>();

    private ConfiguredChickens() {
    }

    public static void register() {
        // Reserved starts as every name already in the mod's item and entity registers, so a
        // configured id can't collide with them.
        Set<String> reserved = ModItems.ITEMS.getEntries().stream().map(entry -> entry.getId().m_135815_())
                .collect(Collectors.toSet());
        ModEntities.REGISTRY.getEntries().forEach(entry -> reserved.add(entry.getId().m_135815_()));
        // Pipe tier names are reserved too: the tier at ordinal 0 claims energy_battery_tier1 and
        // energy_cable_tier1, and so on.
        for (PipeTier tier : PipeTier.values()) {
            int number = tier.ordinal() + 1;
            reserved.add("energy_battery_tier" + number);
            reserved.add("energy_cable_tier" + number);
        }
        Map<String, JsonObject> entries = new LinkedHashMap<>();
        Path workDir = FMLPaths.GAMEDIR.get();
        Path directory = workDir.resolve("crlib");
        Path mainFile = directory.resolve("chicken_config_v4-2-3b.json");
        // The bundled file is the base every later source merges onto, so failing to read it stops
        // loading; duplicates within it are skipped rather than overriding.
        try (InputStream stream = ConfiguredChickens.class.getResourceAsStream("/chickens-1.18.2.json")) {
            if (stream == null) throw new IOException("Bundled chicken definitions are missing");
            read(new InputStreamReader(stream, StandardCharsets.UTF_8), entries, reserved, false);
        } catch (IOException e) {
            throw new IllegalStateException("Could not load Roost Ultimate chicken definitions", e);
        }
        // Legacy sources run before the main file, so the main file's rows override what they add
        // and a rewrite of it includes them.
        ChickenSpawns.importLegacy(FMLPaths.CONFIGDIR.get().resolve("spawn_config.toml"), entries);
        readLegacyItems(workDir.resolve("roostultimate/chickens"), entries, reserved);
        if (Files.isRegularFile(mainFile)) {
            try (Reader reader = Files.newBufferedReader(mainFile)) {
                // saved is null when any row was invalid, so a file with a broken row is never
                // overwritten.
                Set<String> saved = read(reader, entries, reserved, true);
                // Rewrite the config when it is valid but lacks known chickens or fields
                if (saved != null && !saved.containsAll(entries.keySet())) writeConfig(mainFile, entries);
            } catch (IOException | RuntimeException e) {
                // Read errors are only logged; rows merged before the error stay in entries.
                ChickenRoostMod.LOGGER.warn("Could not read {}", mainFile, e);
            }
        } else {
            // With no main file yet, one is written from everything merged so far.
            try {
                writeConfig(mainFile, entries);
            } catch (IOException e) {
                ChickenRoostMod.LOGGER.warn("Could not write {}", mainFile, e);
            }
        }
        // The custom directory is created even when empty, so it exists for users to fill.
        Path custom = directory.resolve("custom");
        try {
            Files.createDirectories(custom);
        } catch (IOException e) {
            ChickenRoostMod.LOGGER.warn("Could not create {}", custom, e);
        }
        // Custom files load in sorted path order without overrides, so they can only add ids; a
        // failing file is logged and the rest still load.
        for (Path file : jsonFiles(custom))
            try (Reader reader = Files.newBufferedReader(file)) {
                read(reader, entries, reserved, false);
            } catch (IOException | RuntimeException e) {
                ChickenRoostMod.LOGGER.warn("Could not read custom chickens from {}", file, e);
            }
        // Rows are bound in map order, so bundled ids register before legacy and custom ones.
        entries.forEach((id, raw) -> {
            Definition data = GSON.fromJson(raw, Definition.class);
            // A chicken whose required mod is absent is dropped whole: no definition, item, entity
            // or egg.
            if (data.requiredMod != null && !ModList.get().isLoaded(data.requiredMod)) return;
            // A gas chicken is kept only when the gas mod is loaded and the gas string yields a
            // location; its gas egg id, e.g. gas_egg_oxygen for c_gas_oxygen, must be unreserved
            // and not itself a chicken id, else the chicken is skipped.
            if (data.gas != null) {
                ResourceLocation gas = ResourceLocation.m_135820_(data.gas);
                if (!ModList.get().isLoaded("mekanism") || gas == null) return;
                String eggId = data.gasEggId();
                if (!reserved.add(eggId) || entries.containsKey(eggId)) {
                    ChickenRoostMod.LOGGER.warn("Skipping gas chicken {} because {} is already reserved", id, eggId);
                    return;
                }
                ModItems.ITEMS.register(eggId, () -> GasRoostSupport.egg(gas, data.gasAmount()));
            }
            DEFINITIONS.put(id, data);
            // The item is handed the whole Definition, so its behaviour follows the merged row.
            if (!data.entityOnly()) ITEMS.put(id, ModItems.ITEMS.register(id, () -> new AnimatedChicken(new Item.Properties().m_41491_(ModTabs.TAB_CHICKEN_ROOST).m_41486_(), data)));
            // c_vanilla gets no entity type of its own; the game's chicken stands in for it in
            // itemFor.
            if (!id.equals("c_vanilla"))
                ENTITIES.put(id, ModEntities.REGISTRY.register(id, () -> EntityType.Builder.<ConfiguredChicken>m_20704_((type, level) -> new ConfiguredChicken(type, level, data), data.category()).m_20699_(0.4F, 0.7F).setTrackingRange(64).setUpdateInterval(3).m_20712_("chicken_roost:" + id)));
            // A chicken with a "c_" id gets a roost egg named by the rest of the id, unless that
            // name is taken; the egg hatches the chicken, or what a throw-egg recipe names.
            String egg = id.startsWith("c_") ? id.substring(2) : null;
            // Adding to reserved here also stops a later chicken claiming the same egg name; e.g.
            // c_amber yields an egg registered as amber.
            if (egg != null && reserved.add(egg) && !entries.containsKey(egg))
                EGGS.add(ModItems.ITEMS.register(egg, () -> new RoostEgg(new Item.Properties().m_41491_(ModTabs.TAB_CHICKEN_ROOST).m_41487_(16), egg)));
        });
        // Game-bus listeners are added only after the maps are filled, as both handlers read them.
        MinecraftForge.EVENT_BUS.addListener(ConfiguredChickens::addBiomeSpawns);
        MinecraftForge.EVENT_BUS.addListener(ConfiguredChickens::capture);
        ChickenRoostMod.LOGGER.info("Registered {} configured chicken items and {} chicken entities", ITEMS.size(), ENTITIES.size());
    }

    /**
     * Writes every merged row, not just those read from the file, as one array in map order.
     */
    private static void writeConfig(Path file, Map<String, JsonObject> entries) throws IOException {
        Files.createDirectories(file.getParent());
        Files.writeString(file, GSON.toJson(entries.values()) + System.lineSeparator());
    }

    /**
     * Only .json files whose names don't start with an underscore count; sorting fixes the load
     * order, and a missing or unlistable directory gives an empty list.
     */
    private static List<Path> jsonFiles(Path directory) {
        if (!Files.isDirectory(directory)) return List.of();
        try (var files = Files.list(directory)) {
            return files.filter(Files::isRegularFile)
                    .filter(path -> path.getFileName().toString().endsWith(".json") && !path.getFileName().toString().startsWith("_"))
                    .sorted().toList();
        } catch (IOException e) {
            ChickenRoostMod.LOGGER.warn("Could not list chicken definitions in {}", directory, e);
            return List.of();
        }
    }

    /**
     * Each legacy file holds one chicken object; it becomes a minimal row using one texture for
     * both item and mob and an egg drop. Invalid or already known ids are skipped silently, and a
     * missing field throws and is logged for that file alone.
     */
    private static void readLegacyItems(Path directory, Map<String, JsonObject> entries, Set<String> reserved) {
        for (Path file : jsonFiles(directory))
            try (Reader reader = Files.newBufferedReader(file)) {
                JsonObject legacy = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("chicken");
                String id = legacy.get("id").getAsString();
                if (!validId(id, reserved) || entries.containsKey(id)) continue;
                JsonObject row = new JsonObject();
                row.addProperty("id", id);
                row.addProperty("tier", legacy.get("tier").getAsInt());
                row.addProperty("itemtexture", legacy.get("texture").getAsString());
                row.addProperty("mobtexture", legacy.get("texture").getAsString());
                row.addProperty("dropitem", "minecraft:egg");
                entries.put(id, row);
            } catch (IOException | RuntimeException e) {
                ChickenRoostMod.LOGGER.warn("Could not read 1.18.2 chicken from {}", file, e);
            }
    }

    // Returns the ids that are fully up to date, or null if any row was invalid
    private static Set<String> read(Reader reader, Map<String, JsonObject> entries, Set<String> reserved,
                                    boolean overrides) {
        // A top-level value that isn't an array throws out of this method, so the caller's catch
        // handles the whole file.
        JsonElement json = JsonParser.parseReader(reader);
        if (!json.isJsonArray()) throw new JsonParseException("Expected an array of chicken definitions");
        Set<String> seen = new HashSet<>();
        Set<String> needsUpdate = new HashSet<>();
        boolean complete = true;
        for (JsonElement element : json.getAsJsonArray())
            try {
                JsonObject row = element.getAsJsonObject();
                String id = row.get("id").getAsString();
                // An invalid, reserved or repeated id marks the file incomplete, which blocks a
                // rewrite of the main file.
                if (!validId(id, reserved) || !seen.add(id)) {
                    complete = false;
                    continue;
                }
                JsonObject base = entries.get(id);
                // In override mode a row lacking one of these fields that the base row has is out
                // of date; its id is left out of the result so the caller rewrites the file with
                // the base values filled in.
                if (overrides && base != null && Stream.of("spawn", "maxHealth", "movementSpeed", "attackDamage")
                        .anyMatch(field -> base.has(field) && !row.has(field))) needsUpdate.add(id);
                // Without overrides, an id already merged is skipped, so custom files can't
                // replace earlier chickens.
                if (base != null && !overrides) {
                    ChickenRoostMod.LOGGER.warn("Skipping duplicate chicken definition {}", id);
                    continue;
                }
                // Row fields replace base fields on a copy, but when a base exists,
                // legacyRoostRecipes, entityOnly and overrideLegacyRoost keep the base values;
                // only new ids can set them.
                JsonObject merged = base == null ? new JsonObject() : base.deepCopy();
                row.entrySet().forEach(field -> {
                    if (base == null || !(field.getKey().equals("legacyRoostRecipes") || field.getKey().equals("entityOnly") || field.getKey().equals("overrideLegacyRoost")))
                        merged.add(field.getKey(), field.getValue());
                });
                Definition data = GSON.fromJson(merged, Definition.class);
                // Changing a known chicken's drop item in the main file sets overrideLegacyRoost
                // on the stored row; this happens after binding, so data doesn't see it and is
                // used only for validation.
                if (base != null && overrides && row.has("dropitem") && !row.get("dropitem").equals(base.get("dropitem")))
                    merged.addProperty("overrideLegacyRoost", true);
                // dropitem() falls back to an egg, so only a present but unparseable value throws;
                // the catch below then skips the row and marks the file incomplete.
                if (data.dropitem() != null && ResourceLocation.m_135820_(data.dropitem()) == null)
                    throw new JsonParseException("Invalid dropitem for " + id);
                if (data.externalEntity() != null && ResourceLocation.m_135820_(data.externalEntity()) == null)
                    throw new JsonParseException("Invalid entity for " + id);
                // entries changes only after validation, so a rejected row leaves any earlier row
                // for that id in place.
                entries.put(id, merged);
            } catch (RuntimeException e) {
                complete = false;
                ChickenRoostMod.LOGGER.warn("Skipping invalid chicken definition {}", element, e);
            }
        // E.g. a file with a and b, where b lacks maxHealth that its base has, returns {a}; the
        // caller sees entries holds more ids and rewrites.
        seen.removeAll(needsUpdate);
        return complete ? seen : null;
    }

    private static boolean validId(String id, Set<String> reserved) {
        // Ids are non-null, made of lowercase letters, digits, underscore, dot and hyphen, and
        // neither "." nor ".." nor a reserved name.
        return id != null && id.matches("[a-z0-9_.-]+") && !id.equals(".") && !id.equals("..") && !reserved.contains(id);
    }

    public static Map<String, Definition> definitions() {
        // A read-only view backed by the live map, so later additions show through it.
        return Collections.unmodifiableMap(DEFINITIONS);
    }

    public static Iterable<RegistryObject<EntityType<ConfiguredChicken>>> entities() {
        // The live values view; callers see any later changes to ENTITIES.
        return ENTITIES.values();
    }

    public static boolean hasEntity(String id) {
        return ENTITIES.containsKey(id);
    }

    /**
     * An external entity string is taken as a full location; otherwise the id is placed in the
     * chicken_roost namespace.
     */
    public static ResourceLocation entityId(Definition data) {
        return data.externalEntity() != null ? new ResourceLocation(data.externalEntity())
                : new ResourceLocation("chicken_roost", data.id());
    }

    /**
     * EntityType.f_20555_ maps to the c_vanilla item; other types map only when registered in the
     * chicken_roost namespace with an item of their own, and anything else gives null.
     */
    public static Item itemFor(EntityType<?> entity) {
        if (entity == EntityType.f_20555_) {
            RegistryObject<Item> vanilla = ITEMS.get("c_vanilla");
            return vanilla == null ? null : vanilla.get();
        }
        ResourceLocation id = ForgeRegistries.ENTITIES.getKey(entity);
        RegistryObject<Item> item = id != null && id.m_135827_().equals("chicken_roost")
                ? ITEMS.get(id.m_135815_()) : null;
        return item == null ? null : item.get();
    }

    /**
     * The chicken stick in the main hand turns a chicken that has a chicken item back into that
     * item, dropped where the chicken stood, and the chicken goes; one catch per click.
     */
    private static void capture(PlayerInteractEvent.EntityInteract event) {
        // The item and hand checks come first, so other interactions pass through untouched.
        Item item = event.getTarget() instanceof Chicken chicken ? itemFor(chicken.m_6095_()) : null;
        if (item == null || event.getHand() != InteractionHand.MAIN_HAND || !event.getItemStack().m_150930_(ModItems.CHICKEN_STICK.get())) return;
        // Spawning the item and removing the chicken run only when f_46443_ is false, while
        // cancelling happens on both sides so the normal interaction doesn't also run.
        if (!event.getWorld().f_46443_) {
            event.getTarget().m_19983_(ChickenItemData.capture((Chicken) event.getTarget(), item));
            event.getTarget().m_146870_();
        }
        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.m_19078_(event.getWorld().f_46443_));
    }

    @SubscribeEvent
    public static void attributes(EntityAttributeCreationEvent event) {
        // DEFINITIONS.get(id) is never null here because register() stores every definition before
        // its entity type.
        ENTITIES.forEach((id, entity) -> event.put(entity.get(), ConfiguredChicken.attributes(DEFINITIONS.get(id)).m_22265_()));
    }

    @SubscribeEvent
    public static void setup(FMLCommonSetupEvent event) {
        // Both jobs use enqueueWork, so they run later on the main thread; the placement rule
        // tests the block below the spawn position.
        event.enqueueWork(() -> ENTITIES.values().forEach(entry -> SpawnPlacements.m_21754_(entry.get(),
                SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                (type, level, reason, pos, random) -> level.m_8055_(pos.m_7495_())
                        .m_60783_(level, pos.m_7495_(), Direction.UP))));
        event.enqueueWork(() -> EGGS.forEach(egg -> RoostEgg.registerDispenserBehavior(egg.get())));
    }

    /**
     * A definition with a matching spawn rule adds its own entity type, or else the entity found
     * under entityId in the registry; when none is found the definition adds no spawn.
     */
    private static void addBiomeSpawns(BiomeLoadingEvent event) {
        ResourceLocation biome = event.getName();
        if (biome == null) return;
        DEFINITIONS.forEach((id, definition) -> {
            ChickenSpawns.Rule rule = definition.spawn();
            if (rule == null || !rule.matches(biome)) return;
            RegistryObject<EntityType<ConfiguredChicken>> configured = ENTITIES.get(id);
            EntityType<? extends Entity> entity = configured != null ? configured.get()
                    : ForgeRegistries.ENTITIES.getValue(entityId(definition));
            if (entity != null) event.getSpawns().getSpawner(definition.category()).add(
                    new MobSpawnSettings.SpawnerData(entity, rule.weight(), rule.minimum(), rule.maximum()));
        });
    }

    /**
     * Gson fills these fields by name from a merged row; the accessors below supply defaults and
     * clamps, so code should read through them.
     */
    public static final class Definition {
        private String ChickenName;
        private String MobOrMonster;
        private String id;
        private String itemtexture;
        private String mobtexture;
        private String entity;
        private boolean entityOnly;
        private List<String> legacyRoostRecipes;
        private boolean overrideLegacyRoost;
        private String dropitem;
        private int eggtime;
        private int tier;
        private Double maxHealth;
        private Double movementSpeed;
        private Double attackDamage;
        private Recipes recipes;
        private ChickenSpawns.Rule spawn;
        private String gas;
        private int gasAmount;
        private String requiredMod;
        private List<String> unlock;
        private Boolean CanGetFireDamage;
        private Boolean CanGetProjectileDamage;
        private Boolean CanGetExplosionDamage;
        private Boolean CanGetFallDamage;
        private Boolean CanGetDrowningDamage;
        private Boolean CanGetFreezingDamage;
        private Boolean CanGetLightningDamage;
        private Boolean CanGetWitherDamage;

        public String ChickenName() {
            return ChickenName;
        }

        public String MobOrMonster() {
            return MobOrMonster;
        }

        public String id() {
            return id;
        }

        public String itemtexture() {
            return itemtexture;
        }

        public String mobtexture() {
            return mobtexture;
        }

        /**
         * Gas chickens always drop their gas egg, e.g. c_gas_neon gives
         * chicken_roost:gas_egg_neon; others default to an egg.
         */
        public String dropitem() {
            return isGas() ? "chicken_roost:" + gasEggId()
                    : dropitem == null ? "minecraft:egg" : dropitem;
        }

        public boolean isGas() {
            return gas != null;
        }

        public ResourceLocation gas() {
            // A missing gas is parsed as an empty string rather than null.
            return ResourceLocation.m_135820_(gas == null ? "" : gas);
        }

        public String gasEggId() {
            // c_gas_ is stripped first and then c_, so c_gas_oxygen and c_oxygen both give
            // gas_egg_oxygen.
            return "gas_egg_" + id.replaceFirst("^c_gas_", "").replaceFirst("^c_", "");
        }

        public int gasAmount() {
            // Zero or negative amounts become 1000; larger ones are capped at 128000, e.g. 500000
            // gives 128000.
            return gasAmount > 0 ? Math.min(gasAmount, 128_000) : 1_000;
        }

        public List<String> unlock() {
            return unlock == null ? List.of() : unlock;
        }

        public String externalEntity() {
            return entity;
        }

        public boolean entityOnly() {
            return entityOnly;
        }

        public List<String> legacyRoostRecipes() {
            return legacyRoostRecipes == null ? List.of() : legacyRoostRecipes;
        }

        public boolean overridesLegacyRoost() {
            return overrideLegacyRoost;
        }

        public int eggtime() {
            return eggtime;
        }

        public Recipes recipes() {
            return recipes;
        }

        public ChickenSpawns.Rule spawn() {
            return spawn;
        }

        public Boolean CanGetFireDamage() {
            return CanGetFireDamage;
        }

        public Boolean CanGetProjectileDamage() {
            return CanGetProjectileDamage;
        }

        public Boolean CanGetExplosionDamage() {
            return CanGetExplosionDamage;
        }

        public Boolean CanGetFallDamage() {
            return CanGetFallDamage;
        }

        public Boolean CanGetDrowningDamage() {
            return CanGetDrowningDamage;
        }

        public Boolean CanGetFreezingDamage() {
            return CanGetFreezingDamage;
        }

        public Boolean CanGetLightningDamage() {
            return CanGetLightningDamage;
        }

        public Boolean CanGetWitherDamage() {
            return CanGetWitherDamage;
        }

        public int tier() {
            // Clamped to 1 through 9, so a missing tier (0) reads as 1 and 12 as 9.
            return Math.max(1, Math.min(9, tier));
        }

        public double maxHealth() {
            // Missing health reads as 4 and anything lower than 1 as 1; speed and damage below
            // default to 0.25 and 0 and never go negative.
            return maxHealth == null ? 4 : Math.max(1, maxHealth);
        }

        public double movementSpeed() {
            return movementSpeed == null ? 0.25 : Math.max(0, movementSpeed);
        }

        public double attackDamage() {
            return attackDamage == null ? 0 : Math.max(0, attackDamage);
        }

        public int layTime() {
            // An eggtime of zero or less, including a missing one, gives 600; eggtime() above
            // still returns the raw value.
            return eggtime > 0 ? eggtime : 600;
        }

        public MobCategory category() {
            // A case-insensitive "Monster" gives MONSTER, anything else CREATURE; a spawn rule may
            // replace this through category(fallback).
            MobCategory fallback = "Monster".equalsIgnoreCase(MobOrMonster) ? MobCategory.MONSTER : MobCategory.CREATURE;
            return spawn == null ? fallback : spawn.category(fallback);
        }

        public String name() {
            // Without a given name one is built from the id: c_light_blue becomes "Light Blue
            // Chicken", and empty parts from doubled underscores are dropped.
            if (ChickenName != null && !ChickenName.isBlank()) return ChickenName;
            String key = id.replaceFirst("^c_", "");
            return Arrays.stream(key.split("_")).filter(part -> !part.isEmpty())
                    .map(part -> Character.toUpperCase(part.charAt(0)) + part.substring(1))
                    .collect(Collectors.joining(" ")) + " Chicken";
        }

        public String texture(boolean mob) {
            String value = mob ? mobtexture : itemtexture;
            // A texture must be lowercase path segments without ".." or it falls back to
            // whitechicken; a .png suffix is cut, so birds/red.png becomes birds/red.
            if (value == null || !value.matches("[a-z0-9_.-]+(/[a-z0-9_.-]+)*") || value.contains(".."))
                return "whitechicken";
            return value.endsWith(".png") ? value.substring(0, value.length() - 4) : value;
        }
    }

    /**
     * Field names match the JSON keys Gson binds; chamber is kept as raw JSON.
     */
    public static final class Recipes {
        private RoostOutput roost_output;
        private Breeding[] basic_breeding;
        private JsonObject chamber;

        public RoostOutput roost_output() {
            return roost_output;
        }

        public Breeding[] basic_breeding() {
            return basic_breeding;
        }

        public JsonObject chamber() {
            return chamber;
        }
    }

    public static final class RoostOutput {
        private String foodTag;
        private String output;
        /**
         * Integer rather than int, so an absent time stays null.
         */
        private Integer time;

        public String foodTag() {
            return foodTag;
        }

        public String output() {
            return output;
        }

        public Integer time() {
            return time;
        }
    }

    public static final class Breeding {
        private String left;
        private String right;
        private String foodTag;
        private String output;
        /**
         * Integer rather than int, so an absent time stays null.
         */
        private Integer time;

        public String left() {
            return left;
        }

        public String right() {
            return right;
        }

        public String foodTag() {
            return foodTag;
        }

        public String output() {
            return output;
        }

        public Integer time() {
            return time;
        }
    }
}
