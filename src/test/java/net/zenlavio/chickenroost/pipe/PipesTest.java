/*
 * Each test lines up a source, a tier 1 pipe or cable and a target along x. It then sets the
 * pipe's sides with westToEast, ticks, and reads the target's saved data through show. The tests
 * share one host, so each works on its own z row: 0, 4, 8 or 12.
 */
package net.zenlavio.chickenroost.pipe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.zenlavio.testing.Game;

/** Item, fluid, gas and energy lines, their side modes, tier chips and dismantling. */
class PipesTest {
    private static String run(String line) { return String.join("\n", Game.run(line)); }

    /** Sets the pipe's west side to input and its east side to output with the chicken stick. */
    private static void westToEast(String pipe) {
        run("hold chicken_roost:chicken_stick");
        assertTrue(run("use " + pipe + " west").endsWith("message: West side: input"));
        // The first east click is left unchecked; only the second must leave that side on output.
        run("use " + pipe + " east");
        assertTrue(run("use " + pipe + " east").endsWith("message: East side: output"));
    }

    @Test
    void anItemPipeMovesItsTiersItemsASecondAndAChipOneTierUpRaisesItsConnectedPipes() {
        run("place chicken_roost:feeder 0 64 0");
        run("place chicken_roost:pipe_tier1 1 64 0");
        run("place chicken_roost:collector 2 64 0");
        // This second pipe touches the first, so the tier 2 chip later raises both of them.
        run("place chicken_roost:pipe_tier1 1 65 0");
        run("hold minecraft:air");
        run("use 0 64 0");
        run("hold minecraft:wheat_seeds 20");
        run("click 81 shift");
        westToEast("1 64 0");
        // Forty ticks is two seconds, and the collector ends with 2 seeds: one item a second at
        // tier 1.
        run("tick 40");
        run("hold minecraft:air");
        run("use 2 64 0");
        assertTrue(run("menu").contains("slot 0: 2 minecraft:wheat_seeds"));
        run("hold chicken_roost:pipe_upgrade_chip_tier3");
        assertTrue(run("use 1 64 0").endsWith("message: This chip fits only pipes one tier below it"));
        run("hold chicken_roost:pipe_upgrade_chip_tier2");
        assertTrue(run("use 1 64 0").endsWith("message: Raised 2 pipes to tier 2"));
        run("tick 20");
        run("hold minecraft:air");
        run("use 2 64 0");
        // One more second at tier 2 raises the count from 2 to 6, four items.
        assertTrue(run("menu").contains("slot 0: 6 minecraft:wheat_seeds"));
        run("hold chicken_roost:chicken_stick");
        run("sneak");
        // Sneak-using the stick dismantles the upper pipe, and the tier 2 item it drops shows that
        // the chip raised this connected pipe too.
        run("use 1 65 0");
        run("sneak");
        assertEquals(List.of("holding 1 chicken_roost:pipe_tier2"), Game.run("select 1"));
        // Reselecting slot 0 puts the hotbar back for the later tests.
        run("select 0");
    }

    @Test
    void aFluidPipeMoves250MillibucketsASecondAndAnEnergyCable256EnergyATick() {
        run("sneak");
        run("place chicken_roost:fluid_tank_16 0 64 4");
        run("place chicken_roost:fluid_tank_16 2 64 4");
        run("sneak");
        run("place chicken_roost:fluid_pipe_tier1 1 64 4");
        // Two buckets put 2000 mB into the west tank.
        for (int bucket = 0; bucket < 2; bucket++) {
            run("hold minecraft:water_bucket");
            run("use 0 64 4");
        }
        westToEast("1 64 4");
        run("tick 40");
        // Forty ticks at 250 mB a second moves 500 mB.
        assertTrue(run("show 2 64 4").contains("Amount:500}"));

        run("place chicken_roost:solar_generator_large 0 64 8");
        // The generator charges for 120 ticks before the cable and battery are placed.
        run("tick 120");
        run("place chicken_roost:energy_cable_tier1 1 64 8");
        run("place chicken_roost:energy_battery_tier2 2 64 8");
        run("tick 10");
        // Ten ticks at 256 a tick gives the 2560 stored.
        assertTrue(run("show 2 64 8").contains("StoredEnergy:2560"));
        // A cable side cycles through auto, none, input and output.
        run("hold chicken_roost:chicken_stick");
        // Starting from auto, four clicks step through the other modes and return to auto.
        for (String mode : List.of("none", "input", "output", "auto"))
            assertTrue(run("use 1 64 8 up").endsWith("message: Up side: " + mode));
    }

    @Test
    void aGasPipeMoves250MillibucketsOfGasASecondFromTankToTank() {
        run("place chicken_roost:gas_tank_16 0 64 12");
        run("place chicken_roost:gas_pipe_tier1 1 64 12");
        run("place chicken_roost:gas_tank_16 2 64 12");
        // The source tank is filled with 4000 of hydrogen through its up side.
        run("gas 0 64 12 mekanism:hydrogen 4000 up");
        westToEast("1 64 12");
        run("tick 40");
        assertTrue(run("show 2 64 12").contains("Gas:{gasName:\"mekanism:hydrogen\",amount:500L}"));
        // After two seconds 500 has moved, leaving 3500 behind.
        assertTrue(run("show 0 64 12").contains("amount:3500L}"));
    }
}
