/*
 * The first test starts a separate game in a temporary folder, which writes the default spawn
 * config. It then writes a changed copy relative to this process's working directory and boots the
 * shared host, which reads the values into static fields of ChickenRoostModVariables. The second
 * test checks that an empty config file does not stop a start.
 */
package net.zenlavio.chickenroost.procedures;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.zenlavio.chickenroost.ChickenRoostModVariables;
import net.zenlavio.testing.Game;

class AdvancedSpawnConfigProcedureTest {
    /**
     * The relative path resolves against the temporary folder inside the started game, and against
     * the working directory in this process.
     */
    private static final String FILE = "config/roostultimate/spawnweight_config.json";

    @Test
    void theFirstStartWritesTheDefaultsAndTheNextReadsTheChangedFile(@TempDir Path dir) throws Exception {
        Game.start(dir);
        String defaults = Files.readString(dir.resolve(FILE));
        assertTrue(defaults.contains("\"Netherrack_Spawnweight\": 40") && defaults.contains("\"Rotten_MaxGroupsize\": 2"), defaults);
        // The next start, here in this process, reads the file with one value changed.
        Path file = Path.of(FILE);
        Files.createDirectories(file.getParent());
        Files.writeString(file, defaults.replace("\"Netherrack_Spawnweight\": 40", "\"Netherrack_Spawnweight\": 7"));
        Game.server();
        // The values are read as doubles, so the written 7 comes back as 7.0.
        assertEquals(7.0, ChickenRoostModVariables.Netherrack_Spawnweight);
        assertEquals(2.0, ChickenRoostModVariables.Rotten_MaxGroupsize);
    }

    @Test
    void anEmptyFileIsReportedAndTheGameStartsAnyway(@TempDir Path dir) throws Exception {
        // A listed player shows that the script ran after the start.
        assertTrue(Game.start(dir, Map.of(FILE, ""), "entities").contains("minecraft:player#1"));
    }
}
