/*
 * Hooks CRLibCommands into NeoForge's RegisterCommandsEvent, which fires whenever the server
 * rebuilds its command dispatcher, such as on startup or reload.
 */
package net.zenlavio.crlib.util;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

@EventBusSubscriber(modid = "crlib")
public class CommandEventHandler {


    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        CRLibCommands.register(event.getDispatcher());
    }
}
