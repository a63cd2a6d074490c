/*
 * Client-only entry point for the crlib mod id. Its constructor makes NeoForge's generic
 * configuration screen the mod's config screen, and it subscribes a client setup handler on the
 * client event bus.
 */
package net.zenlavio.crlib;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

@Mod(value = "crlib", dist = Dist.CLIENT)
@EventBusSubscriber(modid = "crlib", value = Dist.CLIENT)
public class RoostUltimateClient {
    public RoostUltimateClient(ModContainer container) {
        // ConfigurationScreen::new fits the factory's (container, parent screen) shape, so the
        // config menu builds a screen for this container.
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
    }

    @SubscribeEvent
    static void onClientSetup(FMLClientSetupEvent event) {
    }
}
