/*
 * Each test places its machine at its own x in the shared game, fills it through menu clicks, runs
 * a fixed number of ticks, and reads the result from the open menu's slot list or from the block's
 * shown data.
 */
package net.zenlavio.chickenroost.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.zenlavio.testing.Game;

/** The breeder and the fluid roost, filled through their menus as a player fills them, and a tier chip on a machine. */
class MachinesTest {
    /** Opens the machine's menu and shift-clicks each item, held in the first hotbar slot, into it. */
    private static void fill(String pos, int hotbarSlot, String... items) {
        // The block must already be placed; this only opens its menu, which stays open for menu()
        // to read.
        Game.run("use " + pos);
        for (String item : items) {
            Game.run("hold " + item);
            Game.run("click " + hotbarSlot + " shift");
        }
    }

    private static String menu() { return String.join("\n", Game.run("menu")); }

    @Test
    void theBreederBreedsTwoParentsOnSeedsIntoTheirChild() {
        Game.run("place chicken_roost:breeder 0 64 0");
        // The breeder's menu lists the player's slots first, so the hotbar starts at 27 and the
        // machine's slots at 36.
        fill("0 64 0", 27, "chicken_roost:c_water", "chicken_roost:c_vanilla", "minecraft:wheat_seeds 3");
        Game.run("tick 199");
        assertFalse(menu().contains("c_lava"), menu());
        // The child appears on the 200th tick and not the 199th, so a breeding cycle takes 200
        // ticks and uses one of the three seeds.
        Game.run("tick 1");
        assertTrue(menu().contains("slot 39: 1 chicken_roost:c_lava"), menu());
        assertTrue(menu().contains("slot 36: 2 minecraft:wheat_seeds"), menu());
    }

    @Test
    void theBreederWaitsWithoutSeedsOrWithoutARecipeForThePair() {
        Game.run("place chicken_roost:breeder 4 64 0");
        fill("4 64 0", 27, "chicken_roost:c_vanilla", "chicken_roost:c_water");
        Game.run("tick 400");
        assertFalse(menu().contains("c_lava"), menu());
        Game.run("place chicken_roost:breeder 6 64 0");
        fill("6 64 0", 27, "chicken_roost:c_water", "chicken_roost:c_lava", "minecraft:wheat_seeds 3");
        Game.run("tick 400");
        // Water and lava have no recipe, so after 400 ticks all three seeds remain.
        assertTrue(menu().contains("slot 36: 3 minecraft:wheat_seeds"), menu());
    }

    @Test
    void aTierChipRaisesTheMachineTierOnceAndIsUsedUp() {
        Game.run("place chicken_roost:breeder 10 64 0");
        Game.run("hold chicken_roost:machine_upgrade_chip_tier1");
        String used = String.join("\n", Game.run("use 10 64 0"));
        // The chip is taken, leaving 0 air in the hand, and the block state now reads
        // machine_tier=1.
        assertTrue(used.contains("used 0 minecraft:air on chicken_roost:breeder[facing=south,machine_tier=1]: CONSUME"), used);
        assertTrue(used.contains("message: roost.machine.chip.applied"), used);
        Game.run("hold chicken_roost:machine_upgrade_chip_tier1");
        used = String.join("\n", Game.run("use 10 64 0"));
        // The second chip stays in the hand because the machine already has its tier.
        assertTrue(used.contains("used 1 chicken_roost:machine_upgrade_chip_tier1") && used.contains("message: roost.machine.chip.already"), used);
        Game.run("hold minecraft:air");
    }

    @Test
    void theFluidRoostFillsItsTankFromAFluidEggChickenAndABucketTakesABucketful() {
        Game.run("place chicken_roost:fluid_roost 2 64 0");
        // The fluid roost's two slots come first in its menu, which moves the first hotbar slot to
        // 29.
        fill("2 64 0", 29, "chicken_roost:c_water", "minecraft:wheat_seeds 3");
        Game.run("tick 400");
        String shown = String.join("\n", Game.run("show 2 64 0"));
        // 400 ticks are two 200-tick cycles of 1000 mB each.
        assertTrue(shown.contains("Tank:{FluidName:\"minecraft:water\",Amount:2000}"), shown);
        // Each cycle uses a seed and trains the chicken with the seed's experience.
        assertTrue(shown.contains("{Slot:0,id:\"minecraft:wheat_seeds\",Count:1b}"), shown);
        // Two seeds at 10 experience each give 20.
        assertTrue(shown.contains("roost_xp:20"), shown);
        Game.run("hold minecraft:bucket");
        // The empty bucket comes back full and the tank loses 1000 mB, leaving 1000.
        assertEquals(List.of("used 1 minecraft:water_bucket on chicken_roost:fluid_roost[machine_tier=0]: CONSUME"), Game.run("use 2 64 0"));
        assertTrue(String.join("\n", Game.run("show 2 64 0")).contains("Amount:1000}"));
    }

    @Test
    void aSeasonedChickenFillsMoreEachCycleAndAtItsTopLevelGainsNoMoreExperience() {
        Game.run("place chicken_roost:fluid_roost 8 64 0");
        fill("8 64 0", 29, "chicken_roost:c_water 1 {roost_lvl:10,roost_xp:0}", "minecraft:wheat_seeds 3");
        Game.run("tick 200");
        String shown = String.join("\n", Game.run("show 8 64 0"));
        // Level 10 adds one egg's worth for every two levels: 1000 + 5 x 1000.
        assertTrue(shown.contains("Amount:6000}"), shown);
        // At level 10 the seed used adds no experience, so roost_xp stays at 0.
        assertTrue(shown.contains("roost_lvl:10,roost_xp:0"), shown);
    }
}
