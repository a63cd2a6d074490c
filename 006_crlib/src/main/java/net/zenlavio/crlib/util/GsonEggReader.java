/*
 * Loads egg definitions from crlib/fluid_eggs.json under the game directory. When the file is
 * missing it writes and returns water and lava defaults. An empty file gives an empty list, and
 * any read or parse error is printed and also gives an empty list.
 */
package net.zenlavio.crlib.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.neoforged.fml.loading.FMLPaths;

public class GsonEggReader {

    public static List<EggData> readItemsFromFile() {
        Gson gson = new Gson();
        String path = FMLPaths.GAMEDIR.get() + "/crlib/fluid_eggs.json";

        File file = new File(path);

        if (!file.exists()) {
            List<EggData> defaults = new ArrayList<>();

            // The multipliers are null, so the getters report 1f for each.
            defaults.add(new EggData(
                    "Water Egg",
                    "egg_water",
                    "fluid_egg",
                    "minecraft:water",
                    "ADD",
                    120, 180, 255,
                    null, null, null
            ));

            defaults.add(new EggData(
                    "Lava Egg",
                    "egg_lava",
                    "fluid_egg",
                    "minecraft:lava",
                    "ADD",
                    255, 110, 20,
                    null, null, null
            ));

            GsonEggWriter.writeItemsToFile(defaults);
            return defaults;
        }

        try (FileReader reader = new FileReader(file)) {
            // The anonymous TypeToken keeps the List<EggData> element type, so Gson builds EggData
            // objects rather than maps.
            Type type = new TypeToken<List<EggData>>() {}.getType();
            List<EggData> data = gson.fromJson(reader, type);
            // fromJson returns null on empty input.
            return data != null ? data : List.of();

        } catch (Exception e) {
            e.printStackTrace();
            return List.of();
        }
    }
}
