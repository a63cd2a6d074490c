/*
 * Writes client resources for each EggData into crlib/resources_client. Each egg gets an item
 * model pointing at its texture, which is kept if already present, and an item definition applying
 * the crlib:egg_fluid_tint tint, which is rewritten every call. It also gets an English name in
 * en_us.json. The lang file is read once, new keys are merged in memory, and the file is written
 * back once after the loop, so pretty-printed output replaces its former layout.
 */
package net.zenlavio.crlib.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.neoforged.fml.loading.FMLPaths;
import net.zenlavio.crlib.util.EggData;

public class EggModelGenerator {

    /**
     * Pretty printing keeps the rewritten en_us.json readable.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public static void generateModels(List<EggData> eggs) {

        Path root = FMLPaths.GAMEDIR.get()
                .resolve("crlib/resources_client");

        Path modelDir = root.resolve("assets/crlib/models/item");

        Path langDir = root.resolve("assets/crlib/lang");

        Path langFile = langDir.resolve("en_us.json");

        Path packMeta = root.resolve("pack.mcmeta");

        Path extramodelDir = root.resolve("assets/crlib/items");

        try {

            // The folders are created first because Files.writeString fails when the parent
            // directory is missing.
            Files.createDirectories(modelDir);
            Files.createDirectories(extramodelDir);
            Files.createDirectories(langDir);

            // Create pack.mcmeta if missing
            if (!Files.exists(packMeta)) {
                Files.writeString(packMeta, """
                    {
                      "pack": {
                        "description": {
                          "translate": "CRLib Client Resources"
                        },
                        "max_format": [
                          78,
                          1
                        ],
                        "min_format": [
                          78,
                          1
                        ]
                      }
                    }
                """.stripIndent());
            }

            // Stays empty when no lang file exists yet, so the first run writes only generated
            // names.
            JsonObject langJson = new JsonObject();

            if (Files.exists(langFile)) {

                String content = Files.readString(langFile);

                // Existing names are kept; an empty lang file, or one that is not a JSON object,
                // fails here or at the first name and stops all further writes.
                langJson = GSON.fromJson(content, JsonObject.class);
            }

            for (EggData egg : eggs) {

                // MODEL
                Path model = modelDir.resolve(egg.getId() + ".json");

                // An existing model file is left untouched, so a hand-edited model survives
                // regeneration.
                if (!Files.exists(model)) {
                    String json = """
                        {
                          "parent": "minecraft:item/generated",
                          "textures": {
                            "layer0": "crlib:item/%s"
                          }
                        }
                        """.formatted(egg.getTexture());

                    Files.writeString(model, json);
                }

                // ITEM DEFINITION (always rewritten)
                Files.writeString(
                        extramodelDir.resolve(egg.getId() + ".json"),
                        """
        {
        "model": {
        "type": "minecraft:model",
        "model": "crlib:item/%s",
        "tints": [{"type": "crlib:egg_fluid_tint"}]
        }
        }
""".formatted(egg.getId())
                );

                // LANG (only inject new keys)
                String langKey = "item.crlib." + egg.getId();

                // Only missing keys get the chicken name. For example, an id of water_egg adds
                // item.crlib.water_egg unless that key is already present.
                if (!langJson.has(langKey)) {
                    langJson.addProperty(langKey, egg.getChickenName());
                }
            }

            // This single write happens after the loop. If an earlier step fails, it is skipped
            // and the lang file keeps its old contents.
            Files.writeString(langFile, GSON.toJson(langJson));

        } catch (IOException | RuntimeException e) {
            // I/O and parse errors are only printed; files written before the failure stay in place.
            e.printStackTrace();
        }
    }
}
