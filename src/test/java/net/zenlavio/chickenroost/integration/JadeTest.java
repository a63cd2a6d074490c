package net.zenlavio.chickenroost.integration;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import net.zenlavio.testing.Game;

/** The Jade plugin as Jade loads it: the lines over a machine and a chicken, read with the data the server sent. */
class JadeTest {
    private static String run(String line) { return String.join("\n", Game.run(line)); }

    @Test
    void jadeShowsAWorkingRoostsProgressAndAChickensTierLevelAndExperience() {
        Game.run("place chicken_roost:roost 0 64 0");
        Game.run("use 0 64 0");
        Game.run("hold chicken_roost:c_vanilla");
        Game.run("click 27 shift");
        Game.run("hold minecraft:wheat_seeds 2");
        Game.run("click 27 shift");
        // The menu is closed so the reading comes from the block in the level.
        Game.run("close");
        // 100 ticks of a 200-tick cycle show as 50%.
        Game.run("tick 100");
        assertEquals("Roost\nProgress: 50%\nAuto output: off", run("jade 0 64 0"));
        // The glass one block down puts the released chicken at y 64, where the reading is taken.
        Game.run("place minecraft:glass 3 63 0");
        Game.run("hold chicken_roost:c_water 1 {roost_lvl:3,roost_xp:40}");
        Game.run("use 3 63 0");
        String chicken = run("jade 3 64 0");
        // The first line, the chicken's name, is dropped; the rest read tier, level 3 of 10 and 40
        // of 200 XP.
        assertEquals("Tier: 2\nLevel: 3/10\nXP: 40/200", chicken.substring(chicken.indexOf('\n') + 1), chicken);
    }
}
