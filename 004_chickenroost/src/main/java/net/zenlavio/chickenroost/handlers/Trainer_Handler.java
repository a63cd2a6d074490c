package net.zenlavio.chickenroost.handlers;

import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.zenlavio.chickenroost.block.tile.Trainer_Tile;

/**
 * The trainer's menu, as the machine menus know it: the trainer it shows.
 */
public abstract class Trainer_Handler extends AbstractContainerMenu {
    public final Trainer_Tile blockEntity;

    protected Trainer_Handler(MenuType<?> type, int id, Trainer_Tile blockEntity) {
        super(type, id);
        this.blockEntity = blockEntity;
    }
}
