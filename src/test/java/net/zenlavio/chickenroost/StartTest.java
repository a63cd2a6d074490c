/*
 * Reads the log the test server kept while starting and checks that both mods were constructed and
 * that each registry line names the expected entries with the expected counts.
 */
package net.zenlavio.chickenroost;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.zenlavio.testing.Game;

class StartTest {
    @Test
    void startConstructsTheModsAndListsWhatTheyRegistered() {
        // The lines are joined so that one search covers every log line.
        String log = String.join("\n", Game.server().log);
        assertTrue(log.contains("mods: crlib, chicken_roost"), log);
        assertTrue(log.contains("registered chicken_roost entity_type (19): a_chicken_acacia_wood,"), log);
        // Each fragment must appear verbatim, so a count in parentheses must match exactly, while
        // names later in the same list go unchecked.
        for (String registered : List.of("block (59): breeder, roost, trainer, soul_extractor, soul_breeder, fluid_roost, gas_roost, feeder, collector, chickenstorage, pipe_tier1, fluid_pipe_tier1,",
                "fluid_tank_16", "gas_pipe_tier1", "energy_cable_tier5, energy_battery_tier5", "c_vanilla, vanilla, c_water, water, c_lava, lava",
                "block_entity_type (16): breeder, roost, trainer, soul_extractor, soul_breeder, tank_roost, utility_machine,",
                "menu (13): breeder, roost, trainer, soul_extractor, soul_breeder, tank_roost,", "recipe_type (8): roost_output, basic_breeding, trainer_output, soul_extraction, soul_breeding, hydrochamber, throwegg, chamber"))
            assertTrue(log.contains(registered), registered + " in\n" + log);
    }
}
