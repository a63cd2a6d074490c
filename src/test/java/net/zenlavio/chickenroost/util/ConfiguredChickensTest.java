/*
 * The shared host, on its first boot, writes the chicken config and a built-in data pack under
 * crlib in the working directory, and the pack's recipes load into RecipeManager. The middle tests
 * place chickens from items and catch them again. The last test starts fresh in a temporary folder
 * with an extra custom file.
 */
package net.zenlavio.chickenroost.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeManager;
import net.zenlavio.testing.Game;

class ConfiguredChickensTest {
    @Test
    void theFirstStartWritesTheConfigAndThePackWhoseRecipesLoad() throws Exception {
        Game.server();
        String config = Files.readString(Path.of("crlib/chicken_config_v4-2-3b.json"));
        for (String id : List.of("c_vanilla", "c_water", "c_lava")) assertTrue(config.contains("\"id\": \"" + id + "\""), config);
        assertTrue(Game.server().log.contains("pack chicken_roost_configured_data (server_data, built_in)"));
        assertTrue(Files.exists(Path.of("crlib/roost_resources_server/data/chicken_roost/recipes/configured/roost/c_water.json")));
        // The breeding recipe id carries a numeric suffix after the chicken id.
        for (String recipe : List.of("configured/roost/c_vanilla", "configured/roost/c_water", "configured/roost/c_lava", "configured/breeding/c_lava_0"))
            assertTrue(RecipeManager.INSTANCE.recipes.containsKey(new ResourceLocation("chicken_roost", recipe)), recipe);
    }

    @Test
    void aChickenItemPlacesALiveChickenWithItsLevelAndExperienceAndShowsThemInItsTooltip() {
        Game.run("place minecraft:glass 10 64 10");
        Game.run("hold chicken_roost:c_water 1 {roost_lvl:3,roost_xp:40}");
        // The item's tag sets level 3 and 40 XP, which the tooltip shows against maximums of 10
        // and 200.
        assertEquals(List.of("Water Chicken", "Tier: 2", "Level: 3/10", "XP: 40/200", "Lays: Water Egg", "Spawns in no biome",
                "Hold G for the field guide"), Game.run("tooltip"));
        Game.run("use 10 64 10");
        String entities = String.join("\n", Game.run("entities"));
        // Used on the glass at 10 64 10, the chicken stands on top at the block's centre, 10.5
        // 65.0 10.5, and carries the level and XP in its entity data.
        assertTrue(entities.contains("chicken_roost:c_water#") && entities.contains("at 10.5 65.0 10.5")
                && entities.contains("chickenlevel:3,chickenxp:40"), entities);
    }

    @Test
    void theChickenStickCatchesAChickenWithAnItemBackIntoItAndLeavesOneWithout() {
        Game.run("place minecraft:glass 0 63 1");
        Game.run("hold chicken_roost:c_water 1 {roost_lvl:3,roost_xp:40}");
        Game.run("use 0 63 1");
        // The placed chicken is found by its position, one above the glass at y 63.
        String placed = Game.run("entities").stream().filter(l -> l.contains("at 0.5 64.0 1.5")).findFirst().orElseThrow();
        Game.run("hold chicken_roost:chicken_stick");
        // The regex keeps only the numeric entity id that follows '#'.
        Game.run("useentity " + placed.replaceAll(".*#(\\d+) .*", "$1"));
        Game.run("tick 20");
        String inventory = String.join("\n", Game.run("inventory"));
        // The caught chicken returns as an item with its level and XP, and roost_age:0 is added.
        assertTrue(inventory.contains("1 chicken_roost:c_water {roost_lvl:3,roost_xp:40,roost_age:0}"), inventory);
        assertTrue(Game.run("entities").stream().noneMatch(l -> l.contains("c_water#")));
        // The summon output is cut after "summoned " to get the entity's description.
        String gold = Game.run("summon chicken_roost:a_chicken_gold 5 64 5").get(0).substring("summoned ".length());
        // The gold chicken is not caught: both hand attempts return PASS, and it stays in the
        // world.
        assertEquals(List.of("used 1 chicken_roost:chicken_stick on " + gold + ": PASS", "used 0 minecraft:air on " + gold + ": PASS"),
                Game.run("useentity " + gold.replaceAll(".*#(\\d+) .*", "$1")));
        assertTrue(Game.run("entities").stream().anyMatch(l -> l.startsWith(gold)));
    }

    @Test
    void aCustomChickenJoinsAtTheNextStartAndOneWithATakenIdIsSkipped(@TempDir Path dir) throws Exception {
        // The custom file adds c_sand and a second c_water with its own name and tier.
        String out = Game.start(dir, Map.of("crlib/custom/more.json", "[{\"id\":\"c_sand\",\"tier\":1},"
                + "{\"id\":\"c_water\",\"ChickenName\":\"Other Water\",\"tier\":5}]"), "hold chicken_roost:c_water", "tooltip", "hold chicken_roost:c_sand", "tooltip");
        // The custom c_sand registers after the three defaults.
        assertTrue(out.contains("c_vanilla, vanilla, c_water, water, c_lava, lava, c_sand, sand"), out);
        assertTrue(out.contains("Skipping duplicate chicken definition c_water"), out);
        // The duplicate is skipped, so c_water keeps its default name and tier 2.
        assertTrue(out.contains("Water Chicken\n  Tier: 2"), out);
        assertTrue(out.contains("Sand Chicken\n  Tier: 1"), out);
    }
}
