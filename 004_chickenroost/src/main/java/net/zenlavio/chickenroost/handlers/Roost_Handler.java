package net.zenlavio.chickenroost.handlers;

import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.zenlavio.chickenroost.block.tile.Roost_Tile;

/**
 * The roost's menu, as the machine menus know it: the roost it shows.
 */
public abstract class Roost_Handler extends AbstractContainerMenu {
    public final Roost_Tile blockEntity;

    protected Roost_Handler(MenuType<?> type, int id, Roost_Tile blockEntity) {
        super(type, id);
        this.blockEntity = blockEntity;
    }
}
