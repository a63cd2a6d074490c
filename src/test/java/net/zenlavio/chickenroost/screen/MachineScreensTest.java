package net.zenlavio.chickenroost.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import net.minecraftforge.fml.loading.FMLPaths;
import net.zenlavio.chickenroost.util.RoostClientConfig;
import net.zenlavio.testing.Game;

/** The machine screens as the client builds them when a menu opens, and their controls, which configure the machine on the server. */
class MachineScreensTest {
    /**
     * Each action's output lines are joined with newlines and the actions run in order, so one
     * check can search what several actions printed.
     */
    private static String run(String... lines) {
        StringBuilder out = new StringBuilder();
        for (String line : lines) out.append(String.join("\n", Game.run(line))).append('\n');
        return out.toString();
    }

    @Test
    void aMachineScreenShowsTheServersProgressAndItsTabsAndBackgroundSwitchWork() throws IOException {
        run("place chicken_roost:roost 0 64 2", "use 0 64 2", "hold chicken_roost:c_vanilla", "click 27 shift",
                "hold minecraft:wheat_seeds 2", "click 27 shift", "tick 100");
        String screen = run("screen");
        // Halfway through its 200 ticks: half of the 54 pixel arrow, from the progress the menu's data brought.
        assertTrue(screen.contains("screen Roost_Screen") && screen.contains("newarrow.png at 188,49 27x33"), screen);
        assertTrue(screen.contains("item chicken_roost:c_vanilla x1 in slot"), screen);
        // Button 3 is the redstone tab, 4 the "V" switch.
        assertTrue(run("button 3", "show 0 64 2").contains("Redstone:1"));
        // Read before the press, so the test holds whichever way the switch starts: button 4 flips
        // it, the other background shows and the file holds the opposite.
        boolean vanilla = RoostClientConfig.Machine.ROOST.vanilla();
        screen = run("button 4", "screen");
        assertTrue(screen.contains(vanilla ? "roost_gui.png" : "roost_gui_vanilla.png"), screen);
        // The switch is written to the client config file, not only held in memory.
        String config = Files.readString(FMLPaths.CONFIGDIR.get().resolve("chicken_roost-client.toml"));
        assertTrue(config.contains("roost = " + !vanilla), config);
    }

    @Test
    void theWorkshopRenamesTheMachineSetsTheTrainersLevelAndRefusesAnEmptyOne() {
        run("place chicken_roost:trainer 2 64 2", "use 2 64 2");
        // The rename tab, the text box, the save button, back.
        String out = run("button 1", "button 1", "type Chicken Gym", "button 2", "button 0");
        assertTrue(out.contains("screen open: Trainer_Screen \"Chicken Gym\""), out);
        // With shift held, the output tab opens the level page.
        out = run("button 2 shift", "button 1", "key backspace", "type 5", "button 2", "show 2 64 2");
        assertTrue(out.contains("CustomName:\"Chicken Gym\"") && out.contains("AutoOutputLevel:5"), out);
        // A letter is refused and the box stays empty, so saving then keeps the level at 5.
        out = run("button 1", "key backspace", "type x", "button 2", "show 2 64 2");
        assertTrue(out.contains("text box holds \"\"") && out.contains("AutoOutputLevel:5"), out);
    }

    @Test
    void theSidesPageOfAMachineWithoutItemsStartsOnItsEnergySide() {
        // The solar generator's sides page: button 2 is the top face, which steps on for energy at once.
        String out = run("place chicken_roost:solar_generator 4 64 2", "use 4 64 2", "button 0", "button 2", "show 4 64 2");
        // The first list stays all zero. In the second list, index 1 has stepped to 3: that is the
        // up face in the game's direction order (down, up, north, south, west, east).
        assertTrue(out.contains("Sides:[[B;0B,0B,0B,0B,0B,0B],[B;0B,3B,"), out);
    }

    @Test
    void theFeedersSettingsWidenItsRange() {
        String out = run("place chicken_roost:feeder -2 64 2", "use -2 64 2", "button 2", "button 4", "screen", "show -2 64 2");
        assertTrue(out.contains("text \"Range: 11\"") && out.contains("Range:11"), out);
    }

    @Test
    void aRightClickOnTheFluidRoostsGaugeFillsTheCarriedBucket() {
        run("place chicken_roost:fluid_roost -2 64 -2", "use -2 64 -2", "hold chicken_roost:c_water", "click 29 shift",
                "hold minecraft:wheat_seeds 3", "click 29 shift", "tick 400", "hold minecraft:bucket", "click 29");
        // The gauge spans 118 to 145 across and 20 to 74 down the panel, whose corner is at 125,37.
        run("button 250 80 right");
        assertEquals("carried: 1 minecraft:water_bucket", Game.run("menu").get(Game.run("menu").size() - 1));
    }
}
