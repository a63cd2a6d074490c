/*
 * The machine tooltip runs on the shared host, while the biome tooltip runs in a fresh start whose
 * folder holds a custom chicken file. Each sneak command toggles the shift state, and the tooltip
 * command prints the held item's lines.
 */
package net.zenlavio.chickenroost.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.zenlavio.testing.Game;

/** Tooltips that show more while shift (the player's sneaking) is held. */
class ShiftTooltipsTest {
    @Test
    void aCarriedMachineListsItsItemsOnlyWithShift() {
        Game.run("place chicken_roost:hydrochamber 0 64 0");
        Game.run("hold minecraft:water_bucket");
        // The water bucket fills the tank with 1000 mB, and then seeds are shift-clicked into slot
        // 33 of the machine's menu.
        Game.run("use 0 64 0");
        Game.run("hold minecraft:air");
        Game.run("use 0 64 0");
        Game.run("hold minecraft:wheat_seeds");
        Game.run("click 33 shift");
        Game.run("hold chicken_roost:chicken_stick");
        Game.run("sneak");
        // Sneak-using the chicken stick picks the machine up with its tank and items, and the item
        // is then read from hotbar slot 1.
        Game.run("use 0 64 0");
        Game.run("select 1");
        assertEquals(List.of("Hydrochamber", "Tank: fluid.minecraft.water, 1000 mB", "Items:", "1 x item.minecraft.wheat_seeds",
                "Hold G for the field guide"),
                Game.run("tooltip"));
        // The second sneak releases shift, so the item list collapses to a count and a hint.
        Game.run("sneak");
        assertEquals(List.of("Hydrochamber", "Tank: fluid.minecraft.water, 1000 mB", "1 items inside", "Hold shift for the list",
                "Hold G for the field guide"),
                Game.run("tooltip"));
    }

    @Test
    void aChickenOfManyBiomesNamesThemAllOnlyWithShift(@TempDir Path dir) throws Exception {
        // The "*" biome list spawns c_wide in every biome, and the script reads the tooltip before
        // and after sneaking.
        String out = Game.start(dir, Map.of("crlib/custom/wide.json", "[{\"id\":\"c_wide\",\"tier\":1,\"spawn\":{\"enabled\":true,\"weight\":5,\"biomes\":[\"*\"]}}]"),
                "hold chicken_roost:c_wide", "tooltip", "sneak", "tooltip");
        assertTrue(out.contains("biome.minecraft.plains\n  and 4 more\n"), out);
        // With shift held, all five biomes are named in rows of at most three.
        assertTrue(out.contains("biome.minecraft.plains, biome.minecraft.savanna, biome.minecraft.soul_sand_valley\n"
                + "    biome.minecraft.warped_forest, biome.minecraft.windswept_savanna\n"), out);
    }
}
