package net.zenlavio.chickenroost.screen;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.zenlavio.chickenroost.handlers.SoulExtractor_Handler;
import net.zenlavio.chickenroost.util.RoostClientConfig;

/**
 * The soul extractor's screen while it is unpowered: its chicken and output slots and the extraction progress.
 */
public class Soul_Extractor_Screen extends MachineOptionsScreen<SoulExtractor_Handler> {
    public Soul_Extractor_Screen(SoulExtractor_Handler menu, Inventory inventory, Component title) {
        // Passes the same 53, 32 as Trainer_Screen; progress comes from menu::getScaledProgress
        // each time it is read.
        super(menu, inventory, title, RoostClientConfig.Machine.SOUL_EXTRACTOR, "soul_extractor_gui", "soul_extractor_gui_vanilla", 53, 32, menu::getScaledProgress);
    }
}
