package net.zenlavio.chickenroost.handlers;

import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.zenlavio.chickenroost.block.tile.Soul_Extractor_Tile;

/**
 * The soul extractor's menu, as the machine menus know it: the extractor it shows.
 */
public abstract class SoulExtractor_Handler extends AbstractContainerMenu {
    public final Soul_Extractor_Tile blockEntity;

    protected SoulExtractor_Handler(MenuType<?> type, int id, Soul_Extractor_Tile blockEntity) {
        super(type, id);
        this.blockEntity = blockEntity;
    }
}
