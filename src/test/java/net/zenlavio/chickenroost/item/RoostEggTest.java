package net.zenlavio.chickenroost.item;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.zenlavio.testing.Game;

class RoostEggTest {
    @Test
    void eggsThrownByHandOrFromADispenserBreakAndNowAndThenHatchTheBabyTheirEggOrRecipeNames() {
        Game.run("place minecraft:glass 0 65 -3 north");
        Game.run("hold chicken_roost:water 16");
        // Sixteen throws from the hand, so at least one hatch turns up among the breaks.
        for (int i = 0; i < 16; i++) {
            Game.run("useitem");
            // A few ticks between throws let each egg fly and break before the next.
            Game.run("tick 3");
        }
        Game.run("place minecraft:dispenser 10 64 0 west");
        Game.run("place minecraft:glass 14 64 0");
        Game.run("hold chicken_roost:vanilla 16");
        // The held sixteen eggs go into the dispenser.
        Game.run("insert 10 64 0");
        for (int i = 0; i < 16; i++) {
            // Each pulse fires one egg; sixteen pulses empty the dispenser.
            Game.run("pulse 10 64 0");
            Game.run("tick 5");
        }
        List<String> entities = Game.run("entities");
        // Every egg broke; what is left beside the player is hatched young: water chickens by the egg's
        // own hatchling, vanilla chickens by the throw-egg recipe of the vanilla egg.
        assertTrue(entities.stream().allMatch(l -> l.startsWith("minecraft:player#") || l.endsWith(" baby")), String.join("\n", entities));
        assertTrue(entities.stream().anyMatch(l -> l.startsWith("chicken_roost:c_water#")), String.join("\n", entities));
        assertTrue(entities.stream().anyMatch(l -> l.startsWith("minecraft:chicken#")), String.join("\n", entities));
        // All 16 are used, from the hand and from the dispenser.
        assertTrue(Game.run("inventory").isEmpty() && Game.run("show 10 64 0").get(1).contains("Items:[]"));
    }
}
