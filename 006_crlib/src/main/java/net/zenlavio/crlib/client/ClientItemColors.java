/*
 * Registers, on the client only, the item tint source type crlib:egg_fluid_tint with
 * EggItemTintSource's codec. Generated item definitions name this id in their tints list, which
 * lets eggs take the colour of their fluid.
 */
package net.zenlavio.crlib.client;

import net.minecraft.resources.Identifier;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;

@EventBusSubscriber(modid = "crlib", value = Dist.CLIENT)
public class ClientItemColors {

    @SubscribeEvent
    public static void register(
            RegisterColorHandlersEvent.ItemTintSources event
    ) {

        event.register(
                Identifier.fromNamespaceAndPath(
                        "crlib",
                        "egg_fluid_tint"
                ),
                EggItemTintSource.CODEC
        );
    }
}
