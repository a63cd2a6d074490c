package net.zenlavio.chickenroost.integration;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.zenlavio.testing.Game;

/** The peripheral the mod attaches to its machines, called as a computer beside them calls it. */
class ComputerCraftTest {
    /**
     * Sends one call through the "lua" command and joins the reply's lines.
     */
    private static String lua(String call) { return String.join("\n", Game.run("lua " + call)); }

    @Test
    void aComputerReadsARoostAndSetsATrainersAutoOutputLevelNeverBelowZero() {
        Game.run("place chicken_roost:roost 0 64 0");
        Game.run("use 0 64 0");
        for (String item : List.of("chicken_roost:c_vanilla 1 {roost_lvl:4,roost_xp:7}", "minecraft:wheat_seeds 2")) {
            Game.run("hold " + item);
            Game.run("click 27 shift");
        }
        // 50 ticks read as 0.25, so a full cycle here is 200 ticks.
        Game.run("tick 50");
        assertEquals("chicken_roost.getProgressPercent: 0.25", lua("0 64 0 getProgressPercent"));
        assertEquals("chicken_roost.getChickenLevel: 4", lua("0 64 0 getChickenLevel"));
        // Slot 1 holds the two seeds shift-clicked in.
        assertEquals("chicken_roost.getItemCount: 2", lua("0 64 0 getItemCount 1"));
        // A slot out of range reads as empty.
        assertEquals("chicken_roost.getItemCount: 0", lua("0 64 0 getItemCount 99"));
        Game.run("place chicken_roost:trainer 2 64 0");
        // The trainer takes the setting with no chicken inside.
        lua("2 64 0 setAutoOutputLevel 3");
        assertEquals("chicken_trainer.getAutoOutputLevel: 3", lua("2 64 0 getAutoOutputLevel"));
        // A negative level is kept at 0.
        lua("2 64 0 setAutoOutputLevel -2");
        assertEquals("chicken_trainer.getAutoOutputLevel: 0", lua("2 64 0 getAutoOutputLevel"));
    }
}
