package net.zenlavio.chickenroost.screen;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.zenlavio.chickenroost.handlers.Trainer_Handler;
import net.zenlavio.chickenroost.util.RoostClientConfig;

/**
 * The trainer's screen while it is unpowered: its food and chicken slots and the training progress.
 */
public class Trainer_Screen extends MachineOptionsScreen<Trainer_Handler> {
    public Trainer_Screen(Trainer_Handler menu, Inventory inventory, Component title) {
        // Same 53, 32 as Soul_Extractor_Screen; progress is taken from menu::getScaledProgress
        // whenever the screen asks.
        super(menu, inventory, title, RoostClientConfig.Machine.TRAINER, "trainer_gui", "trainer_gui_vanilla", 53, 32, menu::getScaledProgress);
    }
}
