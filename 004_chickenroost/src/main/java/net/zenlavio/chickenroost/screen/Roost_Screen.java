package net.zenlavio.chickenroost.screen;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.zenlavio.chickenroost.handlers.Roost_Handler;
import net.zenlavio.chickenroost.util.RoostClientConfig;

/**
 * The roost's screen while it is unpowered: its seed, chicken and output slots and the lane's progress.
 */
public class Roost_Screen extends MachineOptionsScreen<Roost_Handler> {
    public Roost_Screen(Roost_Handler menu, Inventory inventory, Component title) {
        // Progress comes from menu::getScaledProgress each time it is asked, not from a value held
        // by the screen.
        super(menu, inventory, title, RoostClientConfig.Machine.ROOST, "roost_gui", "roost_gui_vanilla", 63, 12, menu::getScaledProgress);
    }
}
