/*
 * Runs one breeding job through lane 0 of the work tracking inherited from AutoOutputTile. Each
 * tick refreshes power, pushes outputs down when auto output is on, and matches a Breeder_Recipe
 * against the seeds and both parents; work advances only while some output slot can take the whole
 * product. On completion the child merges into the first fitting output and one seed is used.
 * progress and maxProgress mirror lane 0 for Breeder_Handler through the ContainerData.
 */
package net.zenlavio.chickenroost.block.tile;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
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
import net.minecraftforge.items.ItemStackHandler;
import net.zenlavio.chickenroost.Config;
import net.zenlavio.chickenroost.handlers.Breeder_Handler;
import net.zenlavio.chickenroost.recipes.Breeder_Recipe;

/**
 * Breeds two parent chickens (slots 0 and 10) on seeds (slot 1) into a child chicken, which goes
 * to the first free output slot (2 to 9, then 11).
 */
public class Breeder_Tile extends AutoOutputTile implements MenuProvider {
    /**
     * Slot map of the 12-slot inventory: 0 and 10 hold the parents, 1 the seeds, and the other
     * nine (2 to 9 and 11) are outputs.
     */
    public static final int CHICKEN = 0, SEEDS = 1, SECOND_CHICKEN = 10, SLOTS = 12;
    public int progress, maxProgress;
    private final ItemStackHandler inventory = new ItemStackHandler(SLOTS) {
        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            // Outputs take nothing from outside; seeds take tiered seeds; parents take chickens.
            if (isOutputSlot(slot)) return false;
            // Of the non-output slots only 1 checks the forge:seeds/tiered tag; the rest, 0 and
            // 10, take what ChickenExperience.isChicken accepts.
            return slot == SEEDS ? stack.m_204117_(ItemTags.create(new ResourceLocation("forge:seeds/tiered")))
                    : ChickenExperience.isChicken(stack);
        }

        @Override
        protected void onContentsChanged(int slot) {
            m_6596_();
        }
    };
    /**
     * Full-inventory view for null-side queries; invalidateCaps ends it and reviveCaps builds a
     * new one, since an invalidated LazyOptional stays invalid.
     */
    private LazyOptional<ItemStackHandler> itemCapability = LazyOptional.of(() -> inventory);
    /** Progress and max progress for the menu, then room for more values. */
    private final ContainerData data = new ContainerData() {
        // Index 0 is progress and 1 is max progress; every other index reads 0, and writes to it
        // are dropped.
        @Override public int m_6413_(int index) { return index == 0 ? progress : index == 1 ? maxProgress : 0; }
        @Override public void m_8050_(int index, int value) { if (index == 0) progress = value; else if (index == 1) maxProgress = value; }
        @Override public int m_6499_() { return 10; }
    };

    public Breeder_Tile(BlockPos pos, BlockState state) {
        super(ModBlockEntities.BREEDER.get(), pos, state);
    }

    public static boolean isOutputSlot(int slot) {
        return slot >= 2 && slot <= 9 || slot == 11;
    }

    /** The chicken the breeder shows while it works. */
    public ItemStack getRenderStack() {
        return inventory.getStackInSlot(CHICKEN);
    }

    public static void tick(Level level, BlockPos pos, BlockState state, Breeder_Tile tile) {
        tile.updatePower();
        // Outputs are pushed before the recipe check, so room freed this way already counts for
        // this tick.
        if (tile.isAutoOutputEnabled())
            for (int slot = 2; slot < SLOTS; slot++)
                if (isOutputSlot(slot)) tile.pushOutputDown(tile.inventory, slot);
        // Breeder_Recipe matches against this container: seeds at 0, the first parent at 1, the
        // second at 2.
        SimpleContainer parents = new SimpleContainer(3);
        parents.m_6836_(0, tile.inventory.getStackInSlot(SEEDS));
        parents.m_6836_(1, tile.inventory.getStackInSlot(CHICKEN));
        parents.m_6836_(2, tile.inventory.getStackInSlot(SECOND_CHICKEN));
        Breeder_Recipe recipe = level.m_7465_().m_44015_(Breeder_Recipe.Type.INSTANCE, parents, level).orElse(null);
        // Without seeds, parents or room for the child, the work stops and starts over.
        if (recipe == null || tile.freeOutput(recipe.m_8043_()) < 0) {
            tile.clearWork(0);
            tile.progress = 0;
            return;
        }
        // The base time is ROOSTSPEED seconds in ticks, never under 1 (10 gives 200, 0 gives 1),
        // handed to recipe.duration; done is true only when this advance finishes the child.
        boolean done = tile.advance(0, recipe.m_6423_(), recipe.duration(Math.max(1, Config.ROOSTSPEED.get() * 20)));
        tile.progress = tile.work(0);
        tile.maxProgress = tile.duration(0);
        if (!done) return;
        ItemStack child = recipe.m_5874_(parents);
        int slot = tile.freeOutput(child);
        ItemStack stack = tile.inventory.getStackInSlot(slot);
        // The child takes over the slot with the count already there added: 3 there and a child of
        // 1 leave 4, and fits kept the sum within the stack limit.
        child.m_41769_(stack.m_41613_());
        tile.inventory.setStackInSlot(slot, child);
        tile.inventory.extractItem(SEEDS, 1, false);
        tile.progress = 0;
    }

    /** The first output slot the whole child fits in, or -1. */
    private int freeOutput(ItemStack child) {
        // Scans 2 to 11 in order, skipping slot 10 so a child never lands on the second parent;
        // slot 11 is tried last.
        for (int slot = 2; slot < SLOTS; slot++) {
            ItemStack stack = inventory.getStackInSlot(slot);
            if (isOutputSlot(slot) && LaneMachineTile.fits(stack, child)) return slot;
        }
        return -1;
    }

    @Override
    public Component m_5446_() {
        return displayName(new TranslatableComponent(m_58900_().m_60734_().m_7705_()));
    }

    @Override
    public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
        return new Breeder_Handler(id, inventory, this, data);
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction side) {
        if (capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY) {
            // A null side gets the whole inventory; sides follow the machine's item modes.
            if (side == null) return itemCapability.cast();
            // Sided handlers see SLOTS as the size and isOutputSlot to tell outputs apart;
            // controls() applies the side's item mode.
            return controls().items(side, inventory, () -> SLOTS, Breeder_Tile::isOutputSlot).cast();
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
        // progress is not written; load recomputes it from work(0) after the base class has read
        // its part.
        tag.m_128365_("inventory", inventory.serializeNBT());
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        CompoundTag saved = tag.m_128469_("inventory").m_6426_();
        // Size is forced to SLOTS, so a save with another Size still loads into a 12-slot handler.
        saved.m_128405_("Size", SLOTS);
        inventory.deserializeNBT(saved);
        progress = work(0);
        maxProgress = duration(0);
    }

    @Override
    public Packet m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }
}
