/*
 * Adds the /crlib fluids dump command to a Brigadier dispatcher, which runs FluidDumpCommand.dump
 * for the caller.
 */
package net.zenlavio.crlib.util;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;

public class CRLibCommands {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Only the leaf node has executes, so /crlib or /crlib fluids alone are incomplete
        // commands. No node sets a permission requirement.
        dispatcher.register(
                Commands.literal("crlib")

                        .then(Commands.literal("fluids")
                                .then(Commands.literal("dump")
                                        .executes(ctx ->
                                                FluidDumpCommand.dump(ctx.getSource())
                                        )
                                )
                        )
        );
    }
}
