package net.zenlavio.chickenroost.block.tile;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.items.ItemStackHandler;
import net.zenlavio.chickenroost.handlers.FactoryMenu;

/**
 * A machine of lanes (the roost, the trainer, the soul extractor): its lanes' slots sit in one
 * inventory laid out by its Layout, offered as the item capability and saved as "inventory"; the
 * first lane's progress goes to its menu. One lane until tier chips power the machine, when it
 * opens the factory menu with its lanes.
 */
public abstract class LaneMachineTile extends AutoOutputTile implements MenuProvider, ParallelMachine {
    public int progress, maxProgress;
    /**
     * The inventory always holds MAX_LANES lanes' slots. layout() runs here during construction,
     * so it must not rely on a subclass's fields.
     */
    protected final ItemStackHandler inventory = new ItemStackHandler(layout().slots(MachineControls.MAX_LANES)) {
        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            // Slots past the active lanes take nothing; the others take what their role takes.
            return slot < layout().slots(processingLanes()) && accepts(layout().role(slot), stack);
        }

        @Override
        public int getSlotLimit(int slot) {
            return slotLimit(layout().role(slot), super.getSlotLimit(slot));
        }

        @Override
        protected void onContentsChanged(int slot) {
            // Changes go through syncSettings, not m_6596_ as in Breeder_Tile.
            syncSettings();
        }
    };
    /**
     * Not final: reviveCaps replaces it after invalidateCaps.
     */
    private LazyOptional<ItemStackHandler> itemCapability = LazyOptional.of(() -> inventory);
    /** Progress and max progress of the first lane for the menu. */
    private final ContainerData data = new ContainerData() {
        @Override public int m_6413_(int index) { return index == 0 ? progress : index == 1 ? maxProgress : 0; }
        @Override public void m_8050_(int index, int value) { if (index == 0) progress = value; else if (index == 1) maxProgress = value; }
        // Only the first lane's progress is synced; other lanes show through the factory menu.
        @Override public int m_6499_() { return 2; }
    };

    protected LaneMachineTile(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    /** Whether a slot of the given role (its place in a lane) takes the stack. */
    protected abstract boolean accepts(int role, ItemStack stack);

    /** How many items a slot of the given role holds; the handler's limit unless a machine says less. */
    protected int slotLimit(int role, int limit) {
        // The default keeps the handler's own limit for every role.
        return limit;
    }

    /** The machine's own menu while it is unpowered. */
    protected abstract AbstractContainerMenu menu(int id, Inventory inventory, ContainerData data);

    @Override
    public ItemStackHandler machineInventory() {
        return inventory;
    }

    /** The chicken the machine shows: the first lane's. */
    public ItemStack getRenderStack() {
        // Only lane 0's chicken is shown, even with more lanes active.
        return inventory.getStackInSlot(layout().chicken(0));
    }

    /** Whether the whole product fits onto the stack in an output slot; the breeders check theirs with it too. */
    protected static boolean fits(ItemStack stack, ItemStack product) {
        // An empty slot fits any product. Otherwise the stacks must match and the sum must stay
        // within the limit: with a limit of 64, 60 plus 4 fits but 62 plus 4 does not.
        return stack.m_41619_() || ItemHandlerHelper.canItemStacksStack(stack, product)
                && stack.m_41613_() + product.m_41613_() <= stack.m_41741_();
    }

    @Override
    public Component m_5446_() {
        return displayName(new TranslatableComponent(m_58900_().m_60734_().m_7705_()));
    }

    @Override
    public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
        // Powered controls switch the screen to the factory menu with its lanes.
        return controls().powered() ? new FactoryMenu(id, inventory, this) : menu(id, inventory, data);
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction side) {
        if (capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY) {
            // A null side gets the whole inventory; sides follow the machine's item modes.
            if (side == null) return itemCapability.cast();
            // Sides see only the active lanes' slots, so unused lanes stay hidden even when they
            // hold items.
            return controls().items(side, inventory, () -> layout().slots(processingLanes()), layout()::isOutput).cast();
        }
        return super.getCapability(capability, side);
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        itemCapability.invalidate();
    }

    @Override
    public void reviveCaps() {
        super.reviveCaps();
        // A new optional is built here, because the invalidated one stays invalid.
        itemCapability = LazyOptional.of(() -> inventory);
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128365_("inventory", inventory.serializeNBT());
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        CompoundTag saved = tag.m_128469_("inventory").m_6426_();
        // The size is forced to all MAX_LANES lanes. A save made with fewer active lanes still
        // loads into the full layout.
        saved.m_128405_("Size", layout().slots(MachineControls.MAX_LANES));
        inventory.deserializeNBT(saved);
        // The menu values are rebuilt from lane 0 rather than saved themselves.
        progress = work(0);
        maxProgress = duration(0);
    }

    @Override
    public Packet m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }
}
