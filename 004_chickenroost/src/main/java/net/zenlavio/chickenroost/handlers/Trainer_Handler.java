package net.zenlavio.chickenroost.handlers;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.zenlavio.chickenroost.block.tile.Trainer_Tile;

/**
 * The trainer's menu while it is unpowered: the player's slots (0-35), then the first lane's food
 * and chicken slots (36-37), and the progress of the lane.
 */
public class Trainer_Handler extends LaneMachineHandler<Trainer_Tile> {
    public Trainer_Handler(int id, Inventory inv, FriendlyByteBuf extraData) {
        // On the client, this finds the block entity at the position the server wrote. It pairs it
        // with fresh progress and maximum entries, which syncing fills in.
        this(id, inv, inv.f_35978_.f_19853_.m_7702_(extraData.m_130135_()), new SimpleContainerData(2));
    }

    public Trainer_Handler(int id, Inventory inv, BlockEntity blockEntity, ContainerData data) {
        // The entity found must be a Trainer_Tile; anything else throws ClassCastException.
        super(ModHandlers.TRAINER_MENU.get(), id, inv, (Trainer_Tile) blockEntity, data);
        var layout = this.blockEntity.layout();
        // The food slot comes from the layout's seed index. Added first, it becomes slot 36, and
        // the chicken slot 37.
        laneSlot(layout.seed(0), 16, 39);
        laneSlot(layout.chicken(0), 38, 39);
    }
}
