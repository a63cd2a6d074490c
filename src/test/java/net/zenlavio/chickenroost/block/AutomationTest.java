package net.zenlavio.chickenroost.block;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.zenlavio.chickenroost.block.tile.AutomationTile;
import net.zenlavio.chickenroost.network.ConfigureAutomationPacket;
import net.zenlavio.chickenroost.network.ModMessages;
import net.zenlavio.testing.Game;

/** The feeder and the collector, told through their menu which machines to serve, as their screen tells them. */
class AutomationTest {
    private static String run(String line) { return String.join("\n", Game.run(line)); }

    /** Selects the machine at x y z for the automation block whose menu is open, as a click in its screen does. */
    private static void select(int x, int y, int z) {
        ModMessages.sendToServer(new ConfigureAutomationPacket(Game.server().player.f_36096_.f_38840_, AutomationTile.Action.SELECT, new BlockPos(x, y, z)));
    }

    @Test
    void theFeederTopsUpTheSeedsOfTheMachinesItServesAndTheCollectorTakesTheBreedersChild() {
        run("place chicken_roost:fluid_roost 2 64 0");
        run("use 2 64 0");
        run("hold chicken_roost:c_water");
        run("click 29 shift");
        run("hold minecraft:wheat_seeds");
        run("click 29 shift");
        run("place chicken_roost:breeder 4 64 0");
        run("use 4 64 0");
        for (String item : new String[] {"chicken_roost:c_vanilla", "chicken_roost:c_water", "minecraft:wheat_seeds"}) {
            run("hold " + item);
            run("click 27 shift");
        }
        run("place chicken_roost:bio_generator 0 64 2");
        run("place chicken_roost:feeder 0 64 0");
        run("hold minecraft:air");
        run("use 0 64 0");
        run("hold minecraft:wheat_seeds 64");
        run("click 81 shift");
        // Nothing selected: the feeder stays idle.
        run("tick 20");
        assertTrue(run("show 0 64 0").contains("feeder[active=false]"));
        select(2, 64, 0);
        select(4, 64, 0);
        select(0, 64, 2);
        run("tick 20");
        String feeder = run("show 0 64 0");
        assertTrue(feeder.contains("feeder[active=true]") && feeder.contains("Count:61b"), feeder);
        assertTrue(run("show 2 64 0").contains("{Slot:0,id:\"minecraft:wheat_seeds\",Count:2b}"), run("show 2 64 0"));
        assertTrue(run("show 4 64 0").contains("{Slot:1,id:\"minecraft:wheat_seeds\",Count:2b}"), run("show 4 64 0"));
        // The bio generator took a seed and burns it.
        assertTrue(run("show 0 64 2").contains("inventory:{Items:[],Size:1},Burn:59"), run("show 0 64 2"));
        run("place chicken_roost:collector 6 64 0");
        run("hold minecraft:air");
        run("use 6 64 0");
        select(4, 64, 0);
        select(2, 64, 0);
        run("tick 200");
        String collected = run("menu");
        assertTrue(collected.contains("slot 0: 1 chicken_roost:c_lava"), collected);
    }
}
