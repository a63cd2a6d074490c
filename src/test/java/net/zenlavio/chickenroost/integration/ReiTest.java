/*
 * Follows the same pattern as the JEI test on the shared host: with an empty hand the rei command
 * prints every category with its displays and widget positions, and a held chicken narrows that to
 * its recipes and usages. The second test opens the roost screen and clicks its arrow. It then
 * reads both the category the view opened and the areas the overlay avoids.
 */
package net.zenlavio.chickenroost.integration;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.zenlavio.testing.Game;

/** The REI plugin as REI loads it: its categories filled from the loaded recipes, a held chicken's displays, and the screens' click areas and exclusion zones. */
class ReiTest {
    private static String run(String line) { return String.join("\n", Game.run(line)); }

    @Test
    void reiListsEveryMachinesCategoryWithTheLoadedRecipesAndAHeldChickensRecipesAndUsages() {
        Game.run("hold minecraft:air");
        String all = run("rei");
        // The trailing space in the match stops one category id from passing as the prefix of a
        // longer one.
        for (String category : List.of("roost_output", "basic_breeding", "trainer_output", "soul_extraction", "soul_breeding", "hydrochamber",
                "fluid_roost", "throwegg", "chamber"))
            assertTrue(all.contains("category chicken_roost:" + category + " "), category + "\n" + all);
        // The water chicken's configured roost recipe places the chicken and seeds as inputs and
        // the water egg as output, with an arrow that fills over 60 ticks.
        assertTrue(all.contains("chicken_roost:configured/roost/c_water: recipe base 150x25; arrow at 94,4, filling over 60 ticks; "
                + "input [1 minecraft:wheat_seeds] at 38,4; input [1 chicken_roost:c_water] at 18,4; slot background at 124,4; output [1 crlib:egg_water] at 124,4"), all);
        // A chamber recipe's gas is an entry of the mod's own type, drawn by its renderer.
        assertTrue(all.contains("input [1000 mB mekanism:hydrogen] at 20,52; fill"), all);
        Game.run("hold chicken_roost:c_water");
        String chicken = run("rei");
        assertTrue(chicken.startsWith("recipes of 1 chicken_roost:c_water:\ncategory chicken_roost:soul_breeding"), chicken);
        assertTrue(chicken.contains("usages of 1 chicken_roost:c_water:\ncategory chicken_roost:roost_output"), chicken);
    }

    @Test
    void aClickOnTheRoostsArrowOpensItsCategoryWhileTheOverlayKeepsClearOfTheTabs() {
        Game.run("place chicken_roost:roost 30 64 0");
        Game.run("use 30 64 0");
        Game.run("button 218 65");
        Game.run("hold minecraft:granite");
        String shown = run("rei");
        // The screen is closed only after the listing is read, since the exclusion zones come from
        // the open screen.
        Game.run("close");
        // Five zones are expected: four 22x22 tabs and one 22x20 area.
        assertTrue(shown.startsWith("recipe view showed the categories chicken_roost:roost_output (3)\n"
                + "the overlay keeps clear of 101,37 22x22; 101,61 22x22; 101,85 22x22; 303,181 22x22; 101,150 22x20\n"), shown);
    }
}
