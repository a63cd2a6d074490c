package net.zenlavio.chickenroost.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.zenlavio.chickenroost.network.ConfigureMachinePacket;
import net.zenlavio.chickenroost.network.ModMessages;
import net.zenlavio.testing.Game;

/** The roost, the trainer, the soul extractor and the soul breeder, filled through their menus as a player fills them. */
class ChickenMachinesTest {
    /** Places the machine, opens its menu and shift-clicks each item, held in the first hotbar slot, into it. */
    private static void fill(String block, String pos, String... items) {
        Game.run("place " + block + " " + pos);
        Game.run("use " + pos);
        for (String item : items) {
            Game.run("hold " + item);
            // Slot 27 must be where the held item sits in the menu. The powered roost's menu puts
            // it at 30, so fill does not suit that menu.
            Game.run("click 27 shift");
        }
    }

    private static String run(String line) { return String.join("\n", Game.run(line)); }

    /** A setting the machine's screens send for the open menu. */
    private static void configure(ConfigureMachinePacket.Action action, int value) {
        ModMessages.sendToServer(new ConfigureMachinePacket(Game.server().player.f_36096_.f_38840_, action, "", value));
    }

    @Test
    void theRoostLaysItsChickensProductOnSeedsAndNothingWithoutThem() {
        fill("chicken_roost:roost", "0 64 0", "chicken_roost:c_vanilla 1 {roost_lvl:4}", "minecraft:wheat_seeds 2");
        Game.run("tick 200");
        String menu = run("menu");
        // Level 4 lays two more; the seed is used and its experience gained.
        assertTrue(menu.contains("slot 38: 3 minecraft:egg"), menu);
        // Of the two seeds, one was used and gave 10 experience.
        assertTrue(menu.contains("slot 36: 1 minecraft:wheat_seeds") && menu.contains("roost_lvl:4,roost_xp:10"), menu);
        fill("chicken_roost:roost", "2 64 0", "chicken_roost:c_vanilla");
        // This is twice the first wait, with no seed, and still no egg appears in the menu.
        Game.run("tick 400");
        assertFalse(run("menu").contains("egg"), run("menu"));
    }

    @Test
    void theTrainerTrainsToTheCapOrToTheAutoOutputLevelAndThenHandsTheChickenOn() {
        // Level 9 with 90 experience: one seed brings the chicken to level 10, where experience
        // restarts at 0.
        fill("chicken_roost:trainer", "4 64 0", "chicken_roost:c_vanilla 1 {roost_lvl:9,roost_xp:90}", "minecraft:wheat_seeds 3");
        Game.run("tick 600");
        String menu = run("menu");
        // Level 10 is the cap of a tier 1 chicken: no seed is used after it, and without auto-output it stays.
        assertTrue(menu.contains("slot 36: 2 minecraft:wheat_seeds") && menu.contains("roost_lvl:10,roost_xp:0"), menu);
        // The collector goes under the trainer first, so the chicken has somewhere to leave to.
        Game.run("place chicken_roost:collector 6 63 0");
        fill("chicken_roost:trainer", "6 64 0", "chicken_roost:c_vanilla", "minecraft:wheat_seeds 64");
        configure(ConfigureMachinePacket.Action.LEVEL, 1);
        configure(ConfigureMachinePacket.Action.OUTPUT, 0);
        // Ten seeds from level 0 leave 64 - 10 = 54, and 2200 ticks give room for all ten.
        Game.run("tick 2200");
        // Ten seeds make level 1; there the chicken leaves through the bottom into the collector.
        menu = run("menu");
        assertTrue(menu.contains("slot 36: 54 minecraft:wheat_seeds") && !menu.contains("c_vanilla"), menu);
        String collector = run("show 6 63 0");
        assertTrue(collector.contains("id:\"chicken_roost:c_vanilla\",Count:1b,tag:{roost_lvl:1,roost_xp:0}"), collector);
    }

    @Test
    void theSoulExtractorAndTheSoulBreederGiveTheirRecipesOutputs() {
        fill("chicken_roost:soul_extractor", "0 64 2", "chicken_roost:c_vanilla 2");
        Game.run("tick 200");
        String menu = run("menu");
        // Two chickens go in and one comes out with a nether star, so the extraction uses one
        // chicken.
        assertTrue(menu.contains("slot 36: 1 chicken_roost:c_vanilla") && menu.contains("slot 37: 1 minecraft:nether_star"), menu);
        fill("chicken_roost:soul_breeder", "2 64 2", "chicken_roost:c_vanilla", "minecraft:nether_star");
        Game.run("tick 200");
        menu = run("menu");
        // The soul is used up; the chicken stays.
        assertTrue(menu.contains("slot 36: 1 chicken_roost:c_vanilla") && menu.contains("slot 38: 1 chicken_roost:c_water"), menu);
        assertFalse(menu.contains("nether_star"), menu);
    }

    @Test
    void theSoulBreedersChickenSlotTakesOnlyChickensSoASoulShiftClickedFirstGoesToTheSoulSlot() {
        fill("chicken_roost:soul_breeder", "4 64 2", "minecraft:nether_star");
        String menu = run("menu");
        assertTrue(menu.contains("slot 37: 1 minecraft:nether_star") && !menu.contains("slot 36"), menu);
    }

    @Test
    void aPoweredRoostKeepsWhatItHoldsWhenBrokenAndPlacedAgainAndAnUnpoweredOneSpillsIt() {
        Game.run("place chicken_roost:roost 0 64 4");
        Game.run("hold chicken_roost:machine_upgrade_chip_tier1");
        Game.run("use 0 64 4");
        // Powered, the roost opens the factory menu, where the first hotbar slot is 30.
        Game.run("use 0 64 4");
        Game.run("hold chicken_roost:c_water");
        Game.run("click 30 shift");
        Game.run("hold minecraft:air");
        Game.run("break 0 64 4");
        Game.run("place chicken_roost:roost 2 64 4");
        Game.run("tick 1");
        String shown = run("show 2 64 4");
        // The tier and the water chicken survive both the break and the new placement at 2 64 4.
        assertTrue(shown.contains("machine_tier=1") && shown.contains("{Slot:1,id:\"chicken_roost:c_water\",Count:1b}"), shown);
        fill("chicken_roost:roost", "4 64 4", "chicken_roost:c_vanilla");
        Game.run("hold minecraft:air");
        // Unpowered, it drops a plain item and spills its chicken where it stood.
        List<String> broken = Game.run("break 4 64 4");
        assertEquals("picked up 1 chicken_roost:c_vanilla", broken.get(1));
        // The roost item drops at the block's centre, 4.5 64.5 4.5.
        assertTrue(broken.get(2).endsWith("at 4.5 64.5 4.5 holding 1 chicken_roost:roost"), broken.get(2));
    }
}
