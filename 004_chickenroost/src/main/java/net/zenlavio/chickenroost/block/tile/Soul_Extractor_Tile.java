package net.zenlavio.chickenroost.block.tile;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.items.ItemStackHandler;
import net.zenlavio.chickenroost.Config;
import net.zenlavio.chickenroost.handlers.FactoryMenu;
import net.zenlavio.chickenroost.handlers.SoulExtractor_Handler;
import net.zenlavio.chickenroost.recipes.Soul_Extractor_Recipe;

/**
 * The soul extractor: each lane takes one chicken at a time and gives its soul extraction
 * recipe's output into the lane's output slot. Lanes are chicken and output slots
 * (Layout.EXTRACTOR); one lane until tier chips power the machine.
 */
public class Soul_Extractor_Tile extends AutoOutputTile implements MenuProvider, ParallelMachine {
    public int progress, maxProgress;
    private final ItemStackHandler inventory = new ItemStackHandler(Layout.EXTRACTOR.slots(9)) {
        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            // Only the active lanes' chicken slots take items, and only chickens.
            return slot < layout().slots(processingLanes()) && layout().role(slot) == 0 && ChickenExperience.isChicken(stack);
        }

        @Override
        protected void onContentsChanged(int slot) {
            syncSettings();
        }
    };
    private LazyOptional<ItemStackHandler> itemCapability = LazyOptional.of(() -> inventory);
    /** Progress and max progress of the first lane for the menu. */
    private final ContainerData data = new ContainerData() {
        @Override public int m_6413_(int index) { return index == 0 ? progress : index == 1 ? maxProgress : 0; }
        @Override public void m_8050_(int index, int value) { if (index == 0) progress = value; else if (index == 1) maxProgress = value; }
        @Override public int m_6499_() { return 2; }
    };

    public Soul_Extractor_Tile(BlockPos pos, BlockState state) {
        super(ModBlockEntities.SOUL_EXTRACTOR.get(), pos, state);
    }

    @Override
    public Layout layout() {
        return Layout.EXTRACTOR;
    }

    @Override
    public ItemStackHandler machineInventory() {
        return inventory;
    }

    /** The chicken the extractor shows: the first lane's. */
    public ItemStack getRenderStack() {
        return inventory.getStackInSlot(layout().chicken(0));
    }

    public static void tick(Level level, BlockPos pos, BlockState state, Soul_Extractor_Tile tile) {
        tile.updatePower();
        for (int step = 0; step < tile.processingLanes(); step++) {
            int lane = tile.laneOrder(step);
            if (tile.isAutoOutputEnabled()) tile.pushOutputDown(tile.inventory, tile.layout().output(lane));
            tile.extract(lane);
        }
        tile.progress = tile.work(0);
        tile.maxProgress = tile.duration(0);
    }

    private void extract(int lane) {
        int chickenSlot = layout().chicken(lane), outputSlot = layout().output(lane);
        Soul_Extractor_Recipe recipe = f_58857_.m_7465_().m_44015_(Soul_Extractor_Recipe.Type.INSTANCE,
                new SimpleContainer(inventory.getStackInSlot(chickenSlot)), f_58857_).orElse(null);
        // Without a chicken that has a recipe the lane starts over; a full output slot makes it
        // wait with its progress.
        if (recipe == null) {
            clearWork(lane);
            return;
        }
        ItemStack output = recipe.m_8043_(), stack = inventory.getStackInSlot(outputSlot);
        if (!stack.m_41619_() && (!ItemHandlerHelper.canItemStacksStack(stack, output)
                || stack.m_41613_() + output.m_41613_() > stack.m_41741_())) return;
        if (!advance(lane, recipe.m_6423_(), Math.max(1, Config.ROOSTSPEED.get() * 20))) return;
        output.m_41769_(stack.m_41613_());
        inventory.setStackInSlot(outputSlot, output);
        inventory.extractItem(chickenSlot, 1, false);
    }

    @Override
    public Component m_5446_() {
        return displayName(new TranslatableComponent(m_58900_().m_60734_().m_7705_()));
    }

    @Override
    public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
        // Powered controls switch the screen to the factory menu with its lanes.
        return controls().powered() ? new FactoryMenu(id, inventory, this) : new SoulExtractor_Handler(id, inventory, this, data);
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction side) {
        if (capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY) {
            // A null side gets the whole inventory; sides follow the machine's item modes.
            if (side == null) return itemCapability.cast();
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
        saved.m_128405_("Size", layout().slots(9));
        inventory.deserializeNBT(saved);
        progress = work(0);
        maxProgress = duration(0);
    }

    @Override
    public Packet m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }
}
