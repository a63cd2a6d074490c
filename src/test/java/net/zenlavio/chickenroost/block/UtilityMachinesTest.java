/*
 * Drives the hydrochamber and the generator blocks through the game harness with the text commands
 * for a player's actions. It then reads the results from the block's shown data, the open menu and
 * the command replies. The tests share one level, each at its own coordinates, so the generator
 * test ends by ticking the clock on again to leave it day.
 */
package net.zenlavio.chickenroost.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.zenlavio.testing.Game;

/** The hydrochamber and the generators, run as a player sets them up. */
class UtilityMachinesTest {
    /**
     * Joins the reply lines with newlines so that one contains check can span several of them, as
     * the menu slot checks do.
     */
    private static String run(String line) { return String.join("\n", Game.run(line)); }

    /**
     * Cuts the energy field out of a block's shown data, so a reply holding ",FE:640,Redstone"
     * gives "FE:640". This relies on the FE field being followed directly by the Redstone field.
     */
    private static String energy(String pos) {
        String shown = run("show " + pos);
        return shown.substring(shown.indexOf(",FE:") + 1, shown.indexOf(",Redstone"));
    }

    @Test
    void theHydrochamberGrowsWheatFromItsSeedByItsRecipeAndTakesNoSeedWithoutARecipe() {
        run("place chicken_roost:hydrochamber 0 64 0");
        run("hold minecraft:water_bucket");
        run("use 0 64 0");
        run("hold minecraft:air");
        run("use 0 64 0");
        run("hold chicken_roost:c_water");
        assertTrue(run("click 33 shift").contains("now 1 chicken_roost:c_water"));
        run("hold minecraft:wheat_seeds 2");
        run("click 33 shift");
        // Ticking 599 and then one more pins the crop to exactly tick 600. The trailing newline in
        // the check stops wheat_seeds from counting as wheat.
        run("tick 599");
        assertFalse(run("menu").contains("wheat\n"));
        run("tick 1");
        String menu = run("menu");
        assertTrue(menu.contains("slot 0: 1 minecraft:wheat_seeds\nslot 1: 1 minecraft:wheat\nslot 2: 1 minecraft:wheat_seeds"), menu);
        assertTrue(run("show 0 64 0").contains("Tank:{FluidName:\"minecraft:water\",Amount:750}"));
    }

    @Test
    void eachGeneratorMakesEnergyOnlyUnderItsCondition() {
        run("place chicken_roost:bio_generator 4 64 0");
        run("place chicken_roost:lava_generator 6 64 0");
        run("hold minecraft:lava_bucket");
        run("use 6 64 0");
        run("place chicken_roost:wind_generator 8 64 0");
        run("place chicken_roost:wind_generator 10 200 0");
        run("place chicken_roost:waterwheel 0 64 8");
        run("place chicken_roost:solar_generator 4 64 8");
        run("tick 10");
        // Over ten ticks, lava gives 64 FE a tick and the sun gives 40, while the unfed bio
        // generator and the dry waterwheel make nothing.
        assertEquals("FE:0", energy("4 64 0"));
        assertEquals("FE:640", energy("6 64 0"));
        // The wind makes more the higher the generator stands: 61 FE a tick at 64, 113 at 200.
        assertEquals("FE:610", energy("8 64 0"));
        assertEquals("FE:1130", energy("10 200 0"));
        assertEquals("FE:0", energy("0 64 8"));
        assertEquals("FE:400", energy("4 64 8"));
        // Water poured on the wheel's top part runs down beside it.
        run("hold minecraft:water_bucket");
        run("sneak");
        run("use 0 66 8");
        run("sneak");
        run("tick 20");
        assertNotEquals("FE:0", energy("0 64 8"));
        // 12000 ticks is half a game day, which brings night, and a solar generator placed then
        // starts with an empty store.
        run("tick 12000");
        run("place chicken_roost:solar_generator 6 64 8");
        run("tick 10");
        assertEquals("FE:0", energy("6 64 8"));
        // Day again for the other tests of this level.
        run("tick 12000");
    }

    @Test
    void aLargeRotorNeedsFreeRoomAndBreakingAnyOfItsPartsDropsTheMachine() {
        run("place minecraft:glass -4 67 0");
        // The glass three blocks above the base sits in the rotor's room, so placement is refused
        // until the glass is broken.
        assertTrue(run("place chicken_roost:wind_generator_large -4 64 0").startsWith("not placed"));
        run("break -4 67 0");
        assertTrue(run("place chicken_roost:wind_generator_large -4 64 0").startsWith("placed"));
        run("hold minecraft:air");
        assertTrue(run("use -4 68 0").contains("menu open: chicken_roost:utility_machine"));
        // Breaking an upper part rather than the base still drops the single item with its block
        // data and clears the parts from y 64 up to 69.
        String broken = run("break -4 68 0");
        assertTrue(broken.contains("1 chicken_roost:wind_generator_large {BlockEntityTag:"), broken);
        assertTrue(run("show -4 64 0").equals("minecraft:air") && run("show -4 69 0").equals("minecraft:air"));
    }
}
