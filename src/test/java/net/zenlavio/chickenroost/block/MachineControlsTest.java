/*
 * Runs a fluid roost through game commands and checks its block state and saved data after fixed
 * numbers of ticks. chargedRoost builds the tiered, charged and filled roost that most tests start
 * from, and between cuts single fields out of the shown data.
 */
package net.zenlavio.chickenroost.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.zenlavio.testing.Game;

/** Tier chips, upgrade modules, lanes and the redstone mode on the fluid roost. */
class MachineControlsTest {
    private static String run(String line) { return String.join("\n", Game.run(line)); }

    /**
     * Returns the text from the first from up to, but not including, the first to after it:
     * "...,FE:14000,..." with "FE:" and "," gives "FE:14000". A missing from makes substring
     * throw.
     */
    private static String between(String text, String from, String to) {
        int start = text.indexOf(from);
        return text.substring(start, text.indexOf(to, start));
    }

    /** A fluid roost at x 64 z with a water chicken and seeds in each of its lanes, charged by a large solar generator that is then taken away. */
    private static void chargedRoost(int x, int z, int lanes) {
        run("place chicken_roost:fluid_roost " + x + " 64 " + z);
        String[] chips = {"machine_upgrade_chip_tier1", "pipe_upgrade_chip_tier2"};
        // Chips go on in order, since the pipe chip needs tier 1 first: three lanes give (3 + 1) /
        // 2 = 2 chips and tier 2, and one lane gives one chip and tier 1.
        for (int tier = 0; tier < (lanes + 1) / 2; tier++) {
            run("hold chicken_roost:" + chips[tier]);
            run("use " + x + " 64 " + z);
        }
        run("place chicken_roost:solar_generator_large " + (x + 1) + " 64 " + z);
        run("tick 120");
        // The generator is broken once charged, so no more energy comes in and each later FE
        // reading only falls by what the lanes use.
        run("break " + (x + 1) + " 64 " + z);
        run("hold minecraft:air");
        run("use " + x + " 64 " + z);
        // The machine's two slots per lane come before the 27 main inventory slots, so three lanes
        // put the first hotbar slot at 33 and one lane puts it at 29.
        int hotbar = 2 * lanes + 27;
        run("hold chicken_roost:c_water " + lanes);
        run("click " + hotbar + " shift");
        for (int lane = 0; lane < lanes; lane++) {
            run("hold minecraft:wheat_seeds 10");
            // Each lane's ten seeds are picked up from the hotbar and dropped into slot 2 * lane:
            // 0, 2, 4.
            run("click " + hotbar);
            run("click " + 2 * lane);
        }
    }

    @Test
    void chipsRaiseTheTierStepByStepAndUpgradesChangeWorkTimeAndEnergyUseUpToTheirCaps() {
        run("place chicken_roost:fluid_roost -4 64 0");
        run("hold chicken_roost:pipe_upgrade_chip_tier2");
        assertTrue(run("use -4 64 0").contains("message: roost.machine.chip.required"));
        chargedRoost(0, 0, 3);
        assertTrue(run("show 0 64 0").contains("fluid_roost[machine_tier=2]"));
        run("tick 100");
        String shown = run("show 0 64 0");
        // Three lanes at once, 20 FE a lane a tick.
        assertEquals("FE:14000", between(shown, "FE:", ","));
        assertEquals("FactoryWork:[I;100,100,100,0", between(shown, "FactoryWork", ",0,0,0,0,0]"));
        run("hold chicken_roost:machine_speed_upgrade");
        assertTrue(run("use 0 64 0").contains("message: Installed 1"));
        run("tick 10");
        shown = run("show 0 64 0");
        // The work time falls to 149 ticks at 36 FE a lane a tick.
        assertEquals("FE:12920", between(shown, "FE:", ","));
        assertEquals("FactoryDurations:[I;149,149,149,0", between(shown, "FactoryDurations", ",0,0,0,0,0]"));
        run("hold chicken_roost:machine_energy_upgrade");
        run("use 0 64 0");
        run("tick 10");
        // 27 FE a lane a tick.
        assertEquals("FE:12110", between(run("show 0 64 0"), "FE:", ","));
        run("hold chicken_roost:machine_muffling_upgrade 2");
        assertTrue(run("use 0 64 0").contains("message: Installed 1"));
        // Of two held muffling upgrades only one installs, and the second is refused.
        assertTrue(run("use 0 64 0").contains("message: This machine takes no more of that upgrade"));
        run("place chicken_roost:lava_generator 4 64 4");
        run("hold chicken_roost:machine_speed_upgrade");
        // The lava generator refuses even its first speed upgrade with the same message.
        assertTrue(run("use 4 64 4").contains("message: This machine takes no more of that upgrade"));
    }

    @Test
    void inTheRedstoneModesAMachineWithoutASignalStopsOrRunsOnlyWithout() {
        chargedRoost(0, 4, 1);
        run("tick 10");
        // The redstone tab of the roost's screen steps the mode: normal, then inverted.
        assertEquals("pressed \"roost.machine.page.redstone\"", run("button 5"));
        run("tick 10");
        String shown = run("show 0 64 4");
        // With mode 1 and no signal the lane stops, so its work stays at the 10 it reached before
        // the press.
        assertTrue(shown.contains("Redstone:1") && shown.contains("FactoryWork:[I;10,"), shown);
        run("button 5");
        run("tick 10");
        // The next press brings the inverted mode, which runs without a signal, and work goes on
        // to 20.
        assertTrue(run("show 0 64 4").contains("FactoryWork:[I;20,"));
    }

    @Test
    void theScreensOutputTabSendsTheTankDownIntoTheTankBelow() {
        chargedRoost(4, 0, 1);
        run("tick 200");
        run("sneak");
        run("place chicken_roost:fluid_tank_16 4 63 0");
        run("sneak");
        assertEquals("pressed \"roost.machine.page.output\"", run("button 2"));
        run("tick 10");
        // Within ten ticks of the press, 1000 mB of water reaches the tank placed below.
        assertTrue(run("show 4 63 0").contains("Tank:{FluidName:\"minecraft:water\",Amount:1000}"));
    }
}
