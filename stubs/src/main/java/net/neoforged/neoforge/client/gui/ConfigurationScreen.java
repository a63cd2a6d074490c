// Stand-in for NeoForge's stock config screen: lists the configs the mod registered (crlib registers none).
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.ModContainer;

public class ConfigurationScreen extends Screen {
    public ConfigurationScreen(ModContainer container, Screen parent) {
        // The parent is ignored; NeoForge's screen returns to it on close.
        super(Component.literal(container.getModId() + " configuration"));
    }
}
