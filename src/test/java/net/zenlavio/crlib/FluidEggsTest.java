/*
 * Each test runs Game.start in its own temporary folder, so both start from an empty directory. In
 * the first, one start writes crlib/fluid_eggs.json, the test edits it with Gson, and a second
 * start in the same folder registers the added egg, renders the tints and writes its English name.
 * The second test gives a file that fails to parse.
 */
package net.zenlavio.crlib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import net.zenlavio.testing.Game;

/** The egg file, from a first start to the next, each start in a folder of its own. */
class FluidEggsTest {
    @Test
    void aFirstStartWritesTheDefaultsAndAnEggAddedToTheFileIsThereAtTheNextStart(@TempDir Path dir) throws Exception {
        String out = Game.start(dir);
        // The default file yields two eggs, water before lava.
        assertTrue(out.contains("registered crlib item (2): egg_water, egg_lava"), out);
        Path file = dir.resolve("crlib/fluid_eggs.json");
        JsonArray eggs = JsonParser.parseString(Files.readString(file)).getAsJsonArray();
        assertEquals("minecraft:water", eggs.get(0).getAsJsonObject().get("fluidId").getAsString());

        // The lava egg multiplies its fluid's colour, a third egg overrides two channels of its own.
        eggs.get(1).getAsJsonObject().addProperty("colorMode", "MULTIPLY");
        // With MULTIPLY and gMul 0.5, the lava tint's green channel reads 7F while red and blue
        // read FF.
        eggs.get(1).getAsJsonObject().addProperty("gMul", 0.5);
        // OVERRIDE sets r 16 and g 32, which appear as hex 10 and 20 in the tint #FF1020E4, while
        // blue is not set here.
        eggs.add(JsonParser.parseString("{\"chickenName\":\"Flowing Egg\",\"id\":\"egg_flowing\",\"fluidId\":\"minecraft:flowing_water\","
                + "\"texture\":\"fluid_egg\",\"colorMode\":\"OVERRIDE\",\"r\":16,\"g\":32}"));
        Files.writeString(file, eggs.toString());
        // Starting again in the same folder makes the game read the edited file.
        out = Game.start(dir, "hold crlib:egg_flowing", "render", "hold crlib:egg_lava", "render", "hold crlib:egg_water", "render");
        assertTrue(out.contains("registered crlib item (3): egg_water, egg_lava, egg_flowing"), out);
        assertTrue(out.contains("item crlib:egg_flowing drawn with model crlib:item/egg_flowing tinted #FF1020E4"), out);
        assertTrue(out.contains("item crlib:egg_lava drawn with model crlib:item/egg_lava tinted #FFFF7FFF"), out);
        assertTrue(out.contains("item crlib:egg_water drawn with model crlib:item/egg_water tinted #FFB7FFFF"), out);
        // The egg's chickenName becomes its English name in the generated language file.
        assertTrue(Files.readString(dir.resolve("crlib/resources_client/assets/crlib/lang/en_us.json")).contains("\"item.crlib.egg_flowing\": \"Flowing Egg\""));
    }

    @Test
    void aFileThatDoesNotParseGivesNoEggsAndTheGameStillStarts(@TempDir Path dir) throws Exception {
        // The file is cut off mid-object, so it cannot be parsed.
        String out = Game.start(dir, Map.of("crlib/fluid_eggs.json", "[{\"id\": "), "hold crlib:egg_water");
        assertFalse(out.contains("registered crlib item"), out);
        assertTrue(out.contains("registered chicken_roost"), out);
        // No eggs are registered, so holding one fails, yet the start still exits normally because
        // Game.start only throws on a non-zero exit.
        assertTrue(out.contains("error: java.lang.IllegalArgumentException: no item crlib:egg_water"), out);
    }
}
