/*
 * Writes the sorted ids of registered fluids, leaving out any that contain "flow", to
 * crlib/crlib_fluids_dump.txt in the server directory, then reports the count to the caller.
 * Returns 1 on success and 0 when writing fails.
 */
package net.zenlavio.crlib.util;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class FluidDumpCommand {

    public static int dump(CommandSourceStack source) {

        Path logFile = source.getServer()
                .getFile("crlib/crlib_fluids_dump.txt");

        try {
            // The "flow" test is a substring match on the whole id, so minecraft:flowing_water is
            // dropped, and so is any id with "flow" anywhere else in it.
            List<String> lines = BuiltInRegistries.FLUID.stream()
                    .map(BuiltInRegistries.FLUID::getKey)
                    .filter(id -> id != null)
                    .filter(id -> !id.toString().contains("flow"))
                    .map(Identifier::toString)
                    .sorted()
                    .toList();

            Files.createDirectories(logFile.getParent());
            // Replaces any earlier dump, writing one id per line.
            Files.write(logFile, lines);

            source.sendSuccess(
                    () -> Component.literal(
                            "✔ Dumped " + lines.size() + " fluids to crlib/crlib_fluids_dump.txt"
                    ),
                    false
            );

            return 1;

        } catch (IOException e) {
            source.sendFailure(Component.literal(
                    "✖ Failed to write fluid dump: " + e.getMessage()
            ));
            return 0;
        }
    }
}
