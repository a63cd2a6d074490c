package net.zenlavio.chickenroost.handlers;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.zenlavio.chickenroost.block.tile.Roost_Tile;

/**
 * The roost's menu while it is unpowered: the player's slots (0-35), then the first lane's seed,
 * chicken and output slots (36-38), and the progress of the lane.
 */
public class Roost_Handler extends LaneMachineHandler<Roost_Tile> {
    public Roost_Handler(int id, Inventory inv, FriendlyByteBuf extraData) {
        // On the client, this finds the block entity at the position the server wrote. It pairs it
        // with fresh two-entry progress data, which syncing fills in.
        this(id, inv, inv.f_35978_.f_19853_.m_7702_(extraData.m_130135_()), new SimpleContainerData(2));
    }

    public Roost_Handler(int id, Inventory inv, BlockEntity blockEntity, ContainerData data) {
        // The entity found must be a Roost_Tile; anything else throws ClassCastException.
        super(ModHandlers.ROOST_MENU.get(), id, inv, (Roost_Tile) blockEntity, data);
        var layout = this.blockEntity.layout();
        // Added in this order, they become slots 36, 37 and 38, whatever their places on screen.
        laneSlot(layout.seed(0), 52, 20);
        laneSlot(layout.chicken(0), 30, 20);
        laneSlot(layout.output(0), 116, 20);
    }
}
