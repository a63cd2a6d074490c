package net.zenlavio.chickenroost.integration;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.zenlavio.testing.Game;

/** The peripheral the mod attaches to its machines, called as a computer beside them calls it. */
class ComputerCraftTest {
    private static String lua(String call) { return String.join("\n", Game.run("lua " + call)); }

    @Test
    void aComputerReadsARoostAndSetsATrainersAutoOutputLevelButNotWithABadArgument() {
        Game.run("place chicken_roost:roost 0 64 0");
        Game.run("use 0 64 0");
        for (String item : List.of("chicken_roost:c_vanilla 1 {roost_lvl:4,roost_xp:7}", "minecraft:wheat_seeds 2")) {
            Game.run("hold " + item);
            Game.run("click 27 shift");
        }
        Game.run("tick 50");
        assertEquals("chicken_roost.getProgressPercent: 0.25", lua("0 64 0 getProgressPercent"));
        assertEquals("chicken_roost.getChickenLevel: 4", lua("0 64 0 getChickenLevel"));
        assertEquals("chicken_roost.getItemCount: 2", lua("0 64 0 getItemCount 1"));
        Game.run("place chicken_roost:trainer 2 64 0");
        lua("2 64 0 setAutoOutputLevel 3");
        // An argument of the wrong type is refused and changes nothing.
        assertEquals("lua error: bad argument #1 (number expected, got string)", lua("2 64 0 setAutoOutputLevel high"));
        assertEquals("chicken_trainer.getAutoOutputLevel: 3", lua("2 64 0 getAutoOutputLevel"));
    }
}
