package net.zenlavio.chickenroost.handlers;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.zenlavio.chickenroost.block.tile.Soul_Extractor_Tile;

/**
 * The soul extractor's menu while it is unpowered: the player's slots (0-35), then the first
 * lane's chicken and output slots (36-37), and the progress of the lane.
 */
public class SoulExtractor_Handler extends LaneMachineHandler<Soul_Extractor_Tile> {
    public SoulExtractor_Handler(int id, Inventory inv, FriendlyByteBuf extraData) {
        // On the client, this finds the block entity at the position the server wrote. It pairs it
        // with fresh progress and maximum entries, which syncing fills in.
        this(id, inv, inv.f_35978_.f_19853_.m_7702_(extraData.m_130135_()), new SimpleContainerData(2));
    }

    public SoulExtractor_Handler(int id, Inventory inv, BlockEntity blockEntity, ContainerData data) {
        // The entity found must be a Soul_Extractor_Tile; anything else throws ClassCastException.
        super(ModHandlers.SOUL_EXTRACTOR_MENU.get(), id, inv, (Soul_Extractor_Tile) blockEntity, data);
        var layout = this.blockEntity.layout();
        // The chicken slot becomes 36 and the output slot 37, in the order they are added here.
        laneSlot(layout.chicken(0), 38, 39);
        laneSlot(layout.output(0), 108, 39);
    }
}
