package net.zenlavio.crlib.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.neoforged.fml.loading.FMLPaths;

public class GsonEggWriter {

    /**
     * Writes egg definitions to crlib/fluid_eggs.json in the game directory, where GsonEggReader
     * reads them; errors are printed, not thrown.
     */
    public static void writeItemsToFile(List<EggData> eggs) {
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        Path path = FMLPaths.GAMEDIR.get().resolve("crlib/fluid_eggs.json");

        try {
            // This creates the crlib folder when it is missing and leaves an existing one as it
            // is.
            Files.createDirectories(path.getParent());
            // The whole file is replaced by the given list, and an empty list writes [].
            try (FileWriter writer = new FileWriter(path.toFile())) {
                gson.toJson(eggs, writer);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
