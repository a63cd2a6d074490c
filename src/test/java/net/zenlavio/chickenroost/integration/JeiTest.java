/*
 * Drives the shared host through Game.run: with empty hands the jei command lists every page with
 * its laid-out recipes, and with a held chicken it lists only that chicken's recipes and uses. The
 * second test opens a fluid roost's screen, clicks its arrow, and reads which pages the recipe
 * view showed. Both tests use the one host that Game.server boots, so world state from one test
 * can remain for the next. Each test therefore places its machines at its own coordinates and sets
 * its own held item first.
 */
package net.zenlavio.chickenroost.integration;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.zenlavio.testing.Game;

/** The JEI plugin as JEI loads it: its pages with the recipes of the loaded data and the clicks that open them. */
class JeiTest {
    private static String run(String line) { return String.join("\n", Game.run(line)); }

    @Test
    void jeiListsThePagesWithTheLoadedRecipesAndAHeldChickensUses() {
        // Holding air makes the listing cover every page rather than the recipes and uses of a
        // held item.
        Game.run("hold minecraft:air");
        String pages = run("jei");
        assertTrue(pages.contains("chicken_roost:throwegg/vanilla: input [1 chicken_roost:vanilla] at 11,1"), pages);
        assertTrue(pages.contains("chicken_roost:hydrochamber_wheat: input [1 minecraft:wheat_seeds] at 5,3 (The seed stays in the machine); input [250 mB minecraft:water]"), pages);
        assertTrue(pages.contains("input [1 chicken_roost:c_water] at 5,2; input [1 minecraft:wheat_seeds] at 27,2; output [1000 mB minecraft:water] at 99,2"), pages);
        assertTrue(pages.contains("text \"30.0 s, 250 mB of water\" at 5,26"), pages);
        // With Mekanism, the chamber's page lays its gases out in the grid, each with its amount under it.
        assertTrue(pages.contains("chicken_roost:chamber/c_water: input [1 chicken_roost:c_vanilla] at 12,14; output [1 chicken_roost:c_water] at 107,14; "
                + "input [1000 mB mekanism:hydrogen] at 16,48; input [500 mB mekanism:oxygen] at 55,48"), pages);
        assertTrue(pages.contains("slot at 54,47; text \"500 mB\" at 45,66"), pages);
        // Holding the water chicken narrows the output to its recipes, led by the chamber
        // category, and its uses, which include the fluid roost.
        Game.run("hold chicken_roost:c_water");
        String chicken = run("jei");
        assertTrue(chicken.startsWith("recipes of 1 chicken_roost:c_water:\ncategory chicken_roost:chamber"), chicken);
        assertTrue(chicken.contains("uses of 1 chicken_roost:c_water:\ncategory chicken_roost:fluid_roost"), chicken);
        // Only pages that involve the held chicken are listed, so the lava chicken's pages must be
        // absent.
        assertFalse(chicken.contains("c_lava"), chicken);
    }

    @Test
    void aClickOnTheFluidRoostsArrowOpensItsPages() {
        Game.run("place chicken_roost:fluid_roost 20 64 0");
        Game.run("use 20 64 0");
        // The click lands on the fluid roost's arrow, and the recipe view opens once the screen is
        // closed.
        Game.run("button 205 82");
        Game.run("close");
        Game.run("hold chicken_roost:c_lava");
        // The counts show 2 fluid roost pages for the lava chicken and none under the gas roost.
        assertTrue(run("jei").startsWith("recipe view showed the pages chicken_roost:fluid_roost (2), chicken_roost:gas_roost (0)\n"));
    }
}
