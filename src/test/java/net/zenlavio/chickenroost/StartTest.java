package net.zenlavio.chickenroost;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.zenlavio.testing.Game;

class StartTest {
    @Test
    void startConstructsTheModsAndListsWhatTheyRegistered() {
        String log = String.join("\n", Game.server().log);
        assertTrue(log.contains("mods: crlib, chicken_roost"), log);
        assertTrue(log.contains("registered chicken_roost entity_type (12): a_chicken_acacia_wood,"), log);
        for (String registered : List.of("block (50): breeder, fluid_roost, gas_roost, feeder, collector, pipe_tier1, fluid_pipe_tier1,",
                "fluid_tank_16", "gas_pipe_tier1", "energy_cable_tier5, energy_battery_tier5", "c_vanilla, c_water, c_lava",
                "block_entity_type (10): breeder, tank_roost, utility_machine, fluid_tank, gas_tank, energy_battery, pipe,",
                "menu (8): breeder, tank_roost,", "recipe_type (4): roost_output, basic_breeding, hydrochamber, throwegg"))
            assertTrue(log.contains(registered), registered + " in\n" + log);
    }
}
