package net.zenlavio.chickenroost.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.zenlavio.testing.Game;

/** The client's sound of each working machine near the player, as the game's sound manager is asked to play it. */
class MachineSoundsTest {
    private static String run(String... lines) {
        StringBuilder out = new StringBuilder();
        for (String line : lines) out.append(String.join("\n", Game.run(line))).append('\n');
        return out.toString();
    }

    /** A roost at x 64 z with a chicken and two seeds, ticked for a second. */
    private static void workingRoost(int x, int z, String... upgrades) {
        run("place chicken_roost:roost " + x + " 64 " + z);
        // Each upgrade is used on the roost before the chicken and seeds go in.
        for (String upgrade : upgrades) run("hold chicken_roost:" + upgrade, "use " + x + " 64 " + z);
        run("hold chicken_roost:c_vanilla", "insert " + x + " 64 " + z, "hold minecraft:wheat_seeds 2", "insert " + x + " 64 " + z);
    }

    @Test
    void aWorkingRoostPlaysItsSoundUntilItStopsButNotMuffledOrOutOfRange() {
        workingRoost(0, 2);
        run("tick 20");
        // The sound sits at the block's centre, half a block in from its corner on each axis.
        assertEquals(List.of("sound started: chicken_roost:roost (blocks, looping) at 0.5 64.5 2.5"), Game.run("sounds"));
        // Powered for its muffling upgrade by a solar generator, which is taken away once the roost is charged.
        run("place chicken_roost:solar_generator 3 64 -2");
        workingRoost(2, -2, "machine_upgrade_chip_tier1", "machine_muffling_upgrade");
        run("tick 40", "hold minecraft:air", "break 3 64 -2", "tick", "sounds");
        // 25.5 blocks away: one and a half beyond the range.
        workingRoost(26, 0);
        run("tick 20");
        // Both roosts are working, so the empty list below comes from muffling and range, not from
        // idle machines.
        assertTrue(run("show 2 64 -2").contains("Working:1b") && run("show 26 64 0").contains("Working:1b"));
        assertEquals(List.of(), Game.run("sounds"));
        // After 400 more ticks the first roost has stopped working, and its sound stops with it.
        run("tick 400");
        assertEquals(List.of("sound stopped: chicken_roost:roost (blocks) at 0.5 64.5 2.5"), Game.run("sounds"));
    }
}
