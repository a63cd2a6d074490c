/*
 * Starts a fresh game for each case with a spawn config file, then checks the biome spawn entries
 * that the start-up output lists.
 */
package net.zenlavio.chickenroost.entity;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.zenlavio.testing.Game;

class BiomeSpawnsTest {
    @Test
    void acaciaJoinsTheSavannasAndNetherrackTheNetherWithTheConfiguredWeights(@TempDir Path dir) throws Exception {
        String out = Game.start(dir, Map.of("config/spawn_config.toml", "Acacia_Spawnweight = 7\nNetherrack_MaxGroupsize = 3\n"));
        // Weight 7 comes from the file while the acacia group keeps 1-2; netherrack keeps weight
        // 40, but the top of its group becomes 3.
        assertTrue(out.contains("biome minecraft:savanna spawns CREATURE chicken_roost:a_chicken_acacia_wood weight 7 group 1-2"), out);
        assertTrue(out.contains("biome minecraft:windswept_savanna spawns CREATURE chicken_roost:a_chicken_acacia_wood"), out);
        assertTrue(out.contains("biome minecraft:soul_sand_valley spawns MONSTER chicken_roost:a_chicken_netherrack weight 40 group 1-3"), out);
        assertFalse(out.contains("biome minecraft:plains"), out);
    }

    @Test
    void noneJoinWhenAllSpawnsAreOffAndOnlyTheOtherWhenOneIsOff(@TempDir Path dir) throws Exception {
        // Each start gets its own folder, so one case's config never reaches another.
        String out = Game.start(dir.resolve("all"), Map.of("config/spawn_config.toml", "\"Enable all Spawns\" = false\n"));
        assertFalse(out.contains(" spawns "), out);
        // Turning off only acacia leaves the netherrack entry in place.
        out = Game.start(dir.resolve("acacia"), Map.of("config/spawn_config.toml", "Spawn_Acacia = false\n"));
        assertFalse(out.contains("a_chicken_acacia_wood weight"), out);
        assertTrue(out.contains("a_chicken_netherrack weight"), out);
    }
}
