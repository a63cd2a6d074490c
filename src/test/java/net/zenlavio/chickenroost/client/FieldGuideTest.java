/*
 * Holds items, presses the guide key over their tooltip, uses the chicken book on a block and
 * presses screen buttons. It then checks the drawn screen, the chat messages and which recipes the
 * viewer showed.
 */
package net.zenlavio.chickenroost.client;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.zenlavio.testing.Game;

/** The field guide: the key held over a tooltip opens an item's page, which opens the recipe viewer and arms the chamber's blueprint; the chicken book opens a block's page. */
class FieldGuideTest {
    private static String run(String line) { return String.join("\n", Game.run(line)); }

    @Test
    void theKeyHeldOverAChickensTooltipOpensItsPageWhoseRecipesButtonOpensTheViewer() {
        Game.run("hold chicken_roost:c_water");
        assertTrue(run("tooltip").endsWith("\nHold G for the field guide"));
        String held = run("key g");
        // The key is held for a while before the page opens; meanwhile a 94 by 5 bar is drawn with
        // a full-width fill and a shorter fill over it.
        assertTrue(held.startsWith("held g for 650 ms") && held.contains("94x5 part: fill 0,1-94,4 #FF314743; fill 0,1-86,4 #FF8ED1A8")
                && held.endsWith("screen open: FieldGuideScreen \"Field Guide\""), held);
        String page = run("screen");
        assertTrue(page.contains("text \"Water Chicken\" at 185,103") && page.contains("button 6: \"Recipes\""), page);
        Game.run("button 6");
        Game.run("close");
        // The first close shuts the recipe viewer and the second finds nothing, so the guide page
        // does not come back after the viewer.
        assertTrue(run("close").contains("no screen open"));
        Game.run("hold minecraft:granite");
        // Granite is held now, so the reply has to name the water chicken's recipes from the
        // earlier view rather than anything about the held item.
        String shown = run("rei");
        assertTrue(shown.startsWith("recipe view showed the recipes of 1 chicken_roost:c_water: chicken_roost:soul_breeding (1), chicken_roost:chamber (1)\n"), shown);
    }

    @Test
    void theChamberPagesBlueprintButtonArmsAPlanThatARightClickOnTheGroundPlaces() {
        Game.run("tp 40.5 64 0.5");
        Game.run("place minecraft:granite 40 62 6");
        Game.run("hold chicken_roost:chamber_terminal");
        Game.run("tooltip");
        Game.run("key g");
        assertTrue(run("button 8").contains("message: Right click the top of the block the chamber stands on\nno screen open"));
        // The plan's corner lies at the clicked block plus -7, +1, -7, so 40 62 6 gives 33, 63,
        // -1.
        assertTrue(run("use 40 62 6").contains("message: Chamber planned at 33, 63, -1"));
    }

    @Test
    void theChickenBookUsedOnAFluidTankOpensTheTanksPageAtThatTank() {
        Game.run("sneak");
        Game.run("place chicken_roost:fluid_tank_64 -6 64 3");
        Game.run("sneak");
        Game.run("hold chicken_roost:chicken_book");
        assertTrue(run("use -6 64 3").endsWith("screen open: FieldGuideScreen \"Field Guide\""));
        String page = run("screen");
        assertTrue(page.contains("item chicken_roost:fluid_tank_64 x1 at 374,51") && page.contains("text \"3/5\""), page);
        Game.run("close");
    }
}
