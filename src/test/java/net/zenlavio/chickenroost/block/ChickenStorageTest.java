package net.zenlavio.chickenroost.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.zenlavio.testing.Game;

/**
 * A store starts at 54 slots and only a stack placed in its last slot doubles it, so the 53 stacks
 * below fill it exactly.
 */
class ChickenStorageTest {
    @Test
    void chickensAndSeedsGoInGraniteDoesNotTheLastSlotDoublesItAndItsItemKeepsAndRestoresThem() {
        Game.run("place chicken_roost:chickenstorage 3 64 0");
        Game.run("hold chicken_roost:c_water 2");
        // The two water chickens go in and leave the hand empty.
        assertEquals(List.of("inserted 2 into 54 slots, holding 0 minecraft:air"), Game.run("insert 3 64 0"));
        Game.run("hold minecraft:granite 5");
        // Granite is refused and all 5 stay held.
        assertEquals(List.of("inserted 0 into 54 slots, holding 5 minecraft:granite"), Game.run("insert 3 64 0"));
        // 53 stacks of seeds fill the slots after the chickens up to the last one, which doubles the store.
        Game.run("hold minecraft:wheat_seeds " + 53 * 64);
        // 3392 is 53 × 64, so every seed went in.
        assertEquals(List.of("inserted 3392 into 108 slots, holding 0 minecraft:air"), Game.run("insert 3 64 0"));
        assertTrue(Game.run("show 3 64 0").get(1).contains("Size:108"));
        // Broken, it drops itself with its contents on the item, and placed again it holds them.
        Game.run("hold minecraft:air");
        // The picked-up item's tag still lists the chickens first, in slot 0.
        assertTrue(Game.run("break 3 64 0").get(1).startsWith("picked up 1 chicken_roost:chickenstorage {BlockEntityTag:{inventory:{Items:[{Slot:0,id:\"chicken_roost:c_water\",Count:2b}"));
        // Placed from that item, the store comes back at 108 slots, not just with its items.
        Game.run("place chicken_roost:chickenstorage 3 64 0");
        assertTrue(Game.run("show 3 64 0").get(1).contains("Size:108"));
        // An item that carries saved contents restores them, in at least 54 slots.
        Game.run("hold minecraft:air");
        // The store is used onto the glass's top, so it stands at 3 64 2.
        Game.run("place minecraft:glass 3 63 2");
        Game.run("hold chicken_roost:chickenstorage 1 {BlockEntityTag:{inventory:{Size:10,Items:[{Slot:3,id:\"minecraft:wheat_seeds\",Count:5b}]}}}");
        Game.run("use 3 63 2");
        // Slot 3 keeps its index while the saved Size of 10 comes back as 54.
        assertEquals("chicken_roost:chickenstorage {inventory:{Items:[{Slot:3,id:\"minecraft:wheat_seeds\",Count:5b}],Size:54}}", Game.run("show 3 64 2").get(1));
    }
}
