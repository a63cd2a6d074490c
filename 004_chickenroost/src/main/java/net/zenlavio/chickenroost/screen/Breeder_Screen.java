package net.zenlavio.chickenroost.screen;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.zenlavio.chickenroost.handlers.Breeder_Handler;
import net.zenlavio.chickenroost.util.RoostClientConfig;

/**
 * The breeder's screen: its parent chickens, seeds and outputs, the breeding progress and, when powered, its energy.
 */
public class Breeder_Screen extends MachineOptionsScreen<Breeder_Handler> {
    public Breeder_Screen(Breeder_Handler menu, Inventory inventory, Component title) {
        // Progress is read through menu::getScaledProgress on each call, so the screen follows the
        // menu's synced value.
        super(menu, inventory, title, RoostClientConfig.Machine.BREEDER, "breeder_gui", "breeder_gui_vanilla", 45, 35, menu::getScaledProgress);
    }
}
