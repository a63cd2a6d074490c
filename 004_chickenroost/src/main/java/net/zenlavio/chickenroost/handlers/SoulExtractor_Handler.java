package net.zenlavio.chickenroost.handlers;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.items.SlotItemHandler;
import net.zenlavio.chickenroost.block.tile.Soul_Extractor_Tile;

/**
 * The soul extractor's menu while it is unpowered: the player's slots (0-35), then the first
 * lane's chicken and output slots (36-37), and the progress of the lane.
 */
public class SoulExtractor_Handler extends AbstractContainerMenu {
    private static final int PLAYER_SLOTS = 36;
    public final Soul_Extractor_Tile blockEntity;
    private final ContainerData data;

    public SoulExtractor_Handler(int id, Inventory inv, FriendlyByteBuf extraData) {
        this(id, inv, inv.f_35978_.f_19853_.m_7702_(extraData.m_130135_()), new SimpleContainerData(2));
    }

    public SoulExtractor_Handler(int id, Inventory inv, BlockEntity blockEntity, ContainerData data) {
        super(ModHandlers.SOUL_EXTRACTOR_MENU.get(), id);
        this.blockEntity = (Soul_Extractor_Tile) blockEntity;
        this.data = data;
        MachineMenuSupport.playerSlots(inv, 84, this::m_38897_);
        var layout = this.blockEntity.layout();
        var handler = this.blockEntity.machineInventory();
        m_38897_(new SlotItemHandler(handler, layout.chicken(0), 38, 39));
        m_38897_(new SlotItemHandler(handler, layout.output(0), 108, 39));
        m_38884_(data);
    }

    /** Progress on a 40 pixel arrow; 0 while idle. */
    public int getScaledProgress() {
        int progress = data.m_6413_(0), maxProgress = data.m_6413_(1);
        return maxProgress != 0 && progress != 0 ? progress * 40 / maxProgress : 0;
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        Slot source = f_38839_.get(index);
        if (!source.m_6657_()) return ItemStack.f_41583_;
        ItemStack stack = source.m_7993_(), copy = stack.m_41777_();
        // Machine slots go to the player; player slots into the machine, where each slot's
        // filter decides.
        boolean moved = index < PLAYER_SLOTS ? m_38903_(stack, PLAYER_SLOTS, f_38839_.size(), false)
                : m_38903_(stack, 0, PLAYER_SLOTS, false);
        if (!moved) return ItemStack.f_41583_;
        if (stack.m_41619_()) source.m_5852_(ItemStack.f_41583_); else source.m_6654_();
        source.m_142406_(player, stack);
        return copy;
    }

    @Override
    public boolean m_6875_(Player player) {
        return MachineMenuSupport.valid(blockEntity, player);
    }
}
