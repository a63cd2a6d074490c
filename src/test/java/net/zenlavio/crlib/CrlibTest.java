/*
 * Each test drives crlib in a running game through Game: it reads Game.server().log, runs text
 * commands with Game.run, reads files under crlib/ or calls the egg item's fluid capability, and
 * compares the results with exact strings or amounts. Commands in one test build on each other, so
 * the hold command sets up the stack that the later drains report on. Paths are relative to the
 * working directory, so the tests need the game to have written its files into the tests' folder.
 */
package net.zenlavio.crlib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.fluid.FluidResource;
import net.neoforged.neoforge.transfer.transaction.Transaction;
import net.zenlavio.testing.Game;

/** crlib's jobs in the game as it starts in the tests' folder with the default eggs. */
class CrlibTest {
    @Test
    void theClientPackHoldsAModelADefinitionAndANamePerEggAndIsAdded() throws Exception {
        // Joining the log lines into one string lets contains match text anywhere in the log, and
        // passing the same string as the message shows the whole log if the assertion fails.
        String log = String.join("\n", Game.server().log);
        assertTrue(log.contains("pack crlib_client (client_resources, server)"), log);
        assertTrue(log.contains("pack crlib_server (server_data, server)"), log);
        Path pack = Path.of("crlib/resources_client");
        assertTrue(Files.exists(pack.resolve("pack.mcmeta")));
        for (String egg : List.of("egg_water", "egg_lava")) {
            assertTrue(Files.readString(pack.resolve("assets/crlib/models/item/" + egg + ".json")).contains("\"layer0\": \"crlib:item/fluid_egg\""));
            assertTrue(Files.readString(pack.resolve("assets/crlib/items/" + egg + ".json")).contains("crlib:egg_fluid_tint"));
        }
        assertTrue(Files.readString(pack.resolve("assets/crlib/lang/en_us.json")).contains("\"item.crlib.egg_lava\": \"Lava Egg\""));
    }

    @Test
    void anEggDrainsItsFluidOnceAndIsUsedUp() {
        Game.run("hold crlib:egg_water 2");
        // Holding 2 eggs, one drain gives a full 1000 mB and leaves 1 egg, so an egg is used up as
        // a whole.
        assertEquals(List.of("drained 1000 mB of minecraft:water, holding 1 crlib:egg_water"), Game.run("drain"));
        // Less than an egg's worth drains nothing and keeps the egg.
        assertEquals(List.of("drained 0 mB of minecraft:water, holding 1 crlib:egg_water"), Game.run("drain 250"));
        // The last egg goes, and the emptied stack reports count 0 and the air item rather than
        // the egg.
        assertEquals(List.of("drained 1000 mB of minecraft:water, holding 0 minecraft:air"), Game.run("drain"));
        // With nothing held, drain answers with a separate message instead of a 0 mB drain.
        assertEquals(List.of("nothing to drain: holding 0 minecraft:air"), Game.run("drain"));
    }

    @Test
    void theEggsHandlerGivesOnlyItsOwnFluidAndTakesNone() {
        ItemStack egg = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("crlib:egg_lava")));
        ResourceHandler<FluidResource> handler = egg.getCapability(Capabilities.Fluid.ITEM);
        try (Transaction transaction = Transaction.open(null)) {
            // Inserting the fluid that the egg yields at 56 still gives 0, so the handler accepts
            // no fluid at all, not even its own.
            assertEquals(0, handler.insert(0, FluidResource.of(Fluids.f_76195_), 1000, transaction));
            assertEquals(0, handler.extract(0, FluidResource.of(Fluids.f_76193_), 1000, transaction));
            assertEquals(1000, handler.extract(0, FluidResource.of(Fluids.f_76195_), 1000, transaction));
            // Inside the same transaction the egg is already drained, so a second extract gives 0
            // and the slot then reads as empty.
            assertEquals(0, handler.extract(0, FluidResource.of(Fluids.f_76195_), 1000, transaction));
            assertEquals(FluidResource.EMPTY, handler.getResource(0));
        }
        // The transaction was not committed, so the egg is back.
        assertEquals(1, egg.m_41613_());
        // The same handler is read after the transaction has closed, so it sees the restored egg
        // with its 1000 mB again.
        assertEquals(1000, handler.getAmountAsLong(0));
    }

    @Test
    void theDumpCommandWritesTheStillFluidsSortedAndAnswers() throws Exception {
        List<String> answer = Game.run("command /crlib fluids dump");
        // The count of 3 matches the three lines checked below, which are registry ids in
        // alphabetical order.
        assertEquals(List.of("✔ Dumped 3 fluids to crlib/crlib_fluids_dump.txt"), answer);
        assertEquals(List.of("minecraft:empty", "minecraft:lava", "minecraft:water"), Files.readAllLines(Path.of("crlib/crlib_fluids_dump.txt")));
    }

    @Test
    void theModListConfigButtonBuildsAScreen() {
        // Here the log is used as a list, so contains needs one whole line to equal the text
        // exactly, unlike the joined string at the top.
        assertTrue(Game.server().log.contains("mod list: crlib has a config button, which opens \"crlib configuration\""), Game.server().log.toString());
    }
}
