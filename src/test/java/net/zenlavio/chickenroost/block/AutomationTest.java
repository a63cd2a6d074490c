package net.zenlavio.chickenroost.block;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.zenlavio.chickenroost.block.tile.AutomationTile;
import net.zenlavio.chickenroost.network.ConfigureAutomationPacket;
import net.zenlavio.chickenroost.network.ModMessages;
import net.zenlavio.testing.Game;

/**
 * The feeder and the collector, told on their screen which machines to serve. Each test works more than ten
 * blocks from the others' machines, so no screen lists another test's machine.
 */
class AutomationTest {
    private static String run(String... lines) {
        StringBuilder out = new StringBuilder();
        // The outputs of all lines are joined, so one check can match across several commands.
        for (String line : lines) out.append(String.join("\n", Game.run(line))).append('\n');
        return out.toString();
    }

    /** Sends the open automation menu's request for the block at x y z, as its screen does, also for blocks the screen does not list. */
    private static void request(AutomationTile.Action action, int x, int y, int z) {
        ModMessages.sendToServer(new ConfigureAutomationPacket(Game.server().player.f_36096_.f_38840_, action, new BlockPos(x, y, z)));
    }

    /** Places a machine and puts the given items into it through its menu, whose first player slot is the given one. */
    private static void machine(String block, int x, int z, int slot, String... items) {
        run("place chicken_roost:" + block + " " + x + " 64 " + z, "use " + x + " 64 " + z);
        for (String item : items) run("hold " + item, "click " + slot + " shift");
        run("close");
    }

    @Test
    void chosenOnItsScreenTheFeederSeedsEachKindOfMachineAndTheCollectorTakesTheOutputOfEachKind() {
        machine("soul_extractor", 1, 1, 27, "chicken_roost:c_vanilla 2");
        machine("roost", 2, 0, 27, "chicken_roost:c_vanilla", "minecraft:wheat_seeds");
        machine("breeder", 0, 3, 27, "chicken_roost:c_vanilla", "chicken_roost:c_water", "minecraft:wheat_seeds");
        machine("trainer", -4, 0, 27, "chicken_roost:c_vanilla");
        machine("fluid_roost", 0, -5, 29, "chicken_roost:c_water", "minecraft:wheat_seeds");
        run("place chicken_roost:bio_generator 6 64 0", "place chicken_roost:feeder 0 64 0", "use 0 64 0", "hold minecraft:wheat_seeds 64", "click 81 shift");
        // The settings page lists five machines, nearest first, three a page; the soul extractor takes no seeds.
        String listed = run("button 2", "screen");
        // The check depends on fixed screen positions, so moving a widget or changing the
        // three-a-page listing breaks it. The ▼ button exists because five machines need two
        // pages.
        assertTrue(listed.contains("text \"Trainer\" at 152,100") && listed.contains("button 6: \"▼\" at 277,94 16x20\n"), listed);
        // The roost, the breeder, the trainer with the carried seeds named as its seed, a page down, the fluid roost and the bio generator.
        run("button 170 64", "button 170 84", "button 170 104", "click 0", "button 265 104", "click 0", "button 6", "button 6", "button 170 84", "button 170 104", "close", "tick 20");
        // Five seeds went out, one each to the roost, the breeder, the trainer, the fluid roost
        // and the bio generator: 64 - 5 = 59.
        assertTrue(run("show 0 64 0").contains("Items:[{Slot:0,id:\"minecraft:wheat_seeds\",Count:59b}]"));
        // Each machine that held one seed now holds two, and the trainer, which held none, holds
        // one.
        assertTrue(run("show 2 64 0").contains("{Slot:0,id:\"minecraft:wheat_seeds\",Count:2b}"));
        assertTrue(run("show 0 64 3").contains("{Slot:1,id:\"minecraft:wheat_seeds\",Count:2b}"));
        assertTrue(run("show -4 64 0").contains("{Slot:1,id:\"minecraft:wheat_seeds\",Count:1b}"));
        assertTrue(run("show 0 64 -5").contains("{Slot:0,id:\"minecraft:wheat_seeds\",Count:2b}"));
        assertTrue(run("show 6 64 0").contains("inventory:{Items:[],Size:1},Burn:59"), run("show 6 64 0"));
        // The collector lists the soul extractor, the roost and the breeder, and takes what each made.
        run("place chicken_roost:collector 0 66 0", "hold minecraft:air", "use 0 66 0", "button 2", "button 170 64", "button 170 84", "button 170 104", "close", "tick 200", "use 0 66 0");
        String collected = run("menu");
        assertTrue(collected.contains("slot 0: 1 minecraft:nether_star\nslot 1: 1 minecraft:egg\nslot 2: 1 chicken_roost:c_lava"), collected);
    }

    @Test
    void theCollectorRefusesTrainersAndFluidRoostsTheFeederSoulExtractorsNonSeedsAndBothWhatIsOutOfRange() {
        machine("trainer", 2, -12, 27, "chicken_roost:c_vanilla");
        machine("fluid_roost", -2, -12, 29, "chicken_roost:c_water");
        machine("soul_extractor", 0, -13, 27);
        machine("roost", 0, -18, 27, "chicken_roost:c_vanilla");
        // The collector stands at 0 64 -7. The trainer and the fluid roost are within reach, so
        // they are refused only for their kind.
        run("place chicken_roost:collector 0 64 -7", "use 0 64 -7");
        request(AutomationTile.Action.SELECT, 2, 64, -12);
        request(AutomationTile.Action.SELECT, -2, 64, -12);
        // The roost is eleven blocks away, one more than the range.
        request(AutomationTile.Action.SELECT, 0, 64, -18);
        // [L;] is an empty long array, so none of the three selections was kept.
        assertTrue(run("show 0 64 -7").contains("Targets:[L;]"));
        run("close", "place chicken_roost:feeder 1 64 -7", "use 1 64 -7");
        // The soul extractor is in range and is refused only because it takes no seeds.
        request(AutomationTile.Action.SELECT, 0, 64, -13);
        request(AutomationTile.Action.SELECT, 0, 64, -18);
        // A seed is named only by food the machine's seed slot takes: not a nether star.
        run("hold minecraft:nether_star", "click 81");
        request(AutomationTile.Action.SET_SEED, 2, 64, -12);
        String feeder = run("show 1 64 -7");
        assertTrue(feeder.contains("Targets:[L;]") && feeder.contains("PreferredSeeds:{}"), feeder);
        // Named with seeds, the seed is forgotten when the machine goes, and so is the machine.
        run("click 81", "hold minecraft:wheat_seeds 8", "click 81 shift", "hold minecraft:wheat_seeds", "click 81");
        request(AutomationTile.Action.SELECT, 2, 64, -12);
        request(AutomationTile.Action.SET_SEED, 2, 64, -12);
        run("click 81", "close", "tick 20");
        feeder = run("show 1 64 -7");
        assertTrue(feeder.contains("feeder[active=true]") && feeder.contains(":\"minecraft:wheat_seeds\"}"), feeder);
        run("hold minecraft:air", "break 2 64 -12", "tick 20");
        feeder = run("show 1 64 -7");
        // Breaking the trainer clears both its target entry and its preferred seed. The feeder
        // goes inactive with nothing left to serve.
        assertTrue(feeder.contains("feeder[active=false]") && feeder.contains("Targets:[L;]") && feeder.contains("PreferredSeeds:{}"), feeder);
    }

    @Test
    void roundRobinFeedsOneMachineACycleAndTheSendModeSetsHowMany() {
        machine("roost", -1, 12, 27, "chicken_roost:c_vanilla", "minecraft:wheat_seeds");
        machine("roost", 1, 12, 27, "chicken_roost:c_vanilla", "minecraft:wheat_seeds");
        // On the settings page, round robin on, and the send mode from one seed to half a stack.
        run("place chicken_roost:feeder 0 64 7", "use 0 64 7", "hold minecraft:wheat_seeds 64", "click 81 shift", "button 2", "button 7", "button 8");
        request(AutomationTile.Action.SELECT, -1, 64, 12);
        request(AutomationTile.Action.SELECT, 1, 64, 12);
        run("close", "tick 20");
        String first = run("show -1 64 12"), second = run("show 1 64 12");
        // Round robin feeds exactly one of the two roosts in the first cycle, so the two checks
        // must differ.
        assertTrue(first.contains("Count:33b") != second.contains("Count:33b"), first + second);
        run("tick 20");
        // The next cycle feeds the other roost, and the feeder's 64 seeds are spent as 32 + 32.
        assertTrue(run("show -1 64 12").contains("Count:33b") && run("show 1 64 12").contains("Count:33b"));
    }
}
