/*
 * Runs a two-slot extractor: slot 0 accepts items tagged forge:roost/chickens and slot 1 holds the
 * output. On each server tick func_73660_a calls craft, which matches the slots against
 * SOUL_EXTRACTOR_TYPE recipes and counts progress toward maxProgress. When progress is reached,
 * craftTheItem takes one input and writes an output stack one larger than slot 1 held. Inventory
 * and progress persist under "inv" and "extractor.progress", and only progress goes in the update
 * packet. Sided access uses a lazily built per-direction map of WrappedHandler views over the
 * single itemHandler.
 */
package net.zenlavio.chickenroost.tileentity;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.BlockState;
import net.minecraft.inventory.Inventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SUpdateTileEntityPacket;
import net.minecraft.tags.ItemTags;
import net.minecraft.tileentity.ITickableTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityType;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;
import net.zenlavio.chickenroost.ModCommonConfigs;
import net.zenlavio.chickenroost.block.NewSoulExtractorBlock;
import net.zenlavio.chickenroost.recipemanager.ModRecipeTypes;
import net.zenlavio.chickenroost.recipemanager.SoulExtractorRecipe;

import org.antlr.v4.runtime.misc.NotNull;

public class SoulExtractorTile extends TileEntity implements ITickableTileEntity {
    private int progress = 0;
    /**
     * Ticks per craft: extractor_speedtimer times 20, so a value of 5 gives 100. It is fixed when
     * the tile is constructed and is not saved.
     */
    private int maxProgress = ModCommonConfigs.extractor_speedtimer.get() * 20;

    public SoulExtractorTile(TileEntityType<?> tileEntityTypeIn) {
    super(tileEntityTypeIn);
}
    public SoulExtractorTile()
    {
        // The no-argument form uses the registered SOUL_EXTRACTOR_TILE type.
        this(ModTileEntities.SOUL_EXTRACTOR_TILE.get());
    }

    @Override
    public void func_230337_a_(BlockState p_230337_1_, CompoundNBT nbt) {
        // Reads the keys that func_189515_b writes. Renaming either side drops saved contents or
        // progress on load.
        itemHandler.deserializeNBT(nbt.func_74775_l("inv"));
        progress = nbt.func_74762_e("extractor.progress");
        super.func_230337_a_(p_230337_1_, nbt);
    }

    @Override
    public CompoundNBT func_189515_b(CompoundNBT compound) {
        compound.func_218657_a("inv", itemHandler.serializeNBT());
        compound.func_74768_a("extractor.progress", progress);
        return super.func_189515_b(compound);
    }


    private ItemStackHandler createHandler() {
        // Slot 0 is the input and slot 1 the output. A change to either slot only calls
        // func_70296_d.
        return new ItemStackHandler(2) {

            @Override
            protected void onContentsChanged(int slot) {
                func_70296_d();
            }

            @Override
            public boolean isItemValid(int slot, @Nonnull ItemStack stack) {
                // Only slot 0 accepts items, and only those tagged forge:roost/chickens. Slot 1
                // rejects inserts, so output arrives only through setStackInSlot in craftTheItem.
                if(slot == 0)
                {
                    if (ItemTags.func_199903_a().func_241834_b(new ResourceLocation("forge:roost/chickens")).func_230235_a_(stack.func_77973_b()))
                        return true;
                    else
                        return false;
                }
                return false;
            }
            @Override
            public int getSlotLimit(int slot)
            {
                return 64;
            }
            @Override
            @Nonnull
            public ItemStack insertItem(int slot, @Nonnull ItemStack stack, boolean simulate) {
                // A rejected stack comes back whole, meaning none of it was taken.
                if (!isItemValid(slot, stack)) {
                    return stack;
                }
                return super.insertItem(slot, stack, simulate);
            }
        };
    }

    public final ItemStackHandler itemHandler = createHandler();
    /**
     * Full view of both slots, used for requests with a null side.
     */
    public final LazyOptional<IItemHandler> handler = LazyOptional.of(() -> itemHandler);
    /**
     * Filled on the first sided request and reused afterwards.
     */
    private final Map<Direction, LazyOptional<WrappedHandler>> directionWrappedHandlerMap = new HashMap<>();

    @Override
    @NotNull
    public<T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable final Direction side) {
        if (cap == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY)
        {
            if (side == null)
                return handler.cast();
            else
            {
                // Down only extracts the output slot; the horizontal sides and top are then overwritten to accept the input
                if (directionWrappedHandlerMap.isEmpty()) {
                // DOWN keeps a view whose first lambda picks only slot 1 and whose second refuses
                // all stacks. The second loop's views pick slot 0 and take only stacks valid for
                // it.
                for (Direction direction : Arrays.asList(Direction.DOWN, Direction.UP, Direction.NORTH, Direction.EAST, Direction.WEST, Direction.SOUTH))
                    directionWrappedHandlerMap.put(direction, LazyOptional.of(() -> new WrappedHandler( itemHandler,    index -> index == 1,                     (index, stack) -> false                       )));
                for (Direction direction : Arrays.asList(Direction.WEST, Direction.EAST, Direction.NORTH, Direction.SOUTH, Direction.UP ))
                    directionWrappedHandlerMap.put(direction, LazyOptional.of(() -> new WrappedHandler( itemHandler,    index -> index == 0,                   (index, stack) -> itemHandler.isItemValid(0, stack)   )));
                }

                if (directionWrappedHandlerMap.containsKey(side))
                {
                    // FACING is read from the current block state on each call.
                    Direction localDir = this.func_195044_w().func_177229_b(NewSoulExtractorBlock.FACING);

                    if(side == Direction.UP || side == Direction.DOWN)
                        return directionWrappedHandlerMap.get(side).cast();
                    else
                    {
                        // Horizontal sides are swapped to their opposite unless the block faces
                        // SOUTH, and unlisted facings fall to NORTH. All four horizontal keys
                        // share the input view, so each horizontal side gets the same result.
                        switch (localDir)
                        {
                            default:
                            case NORTH:
                                return directionWrappedHandlerMap.get(side.func_176734_d()).cast();
                            case EAST:
                                return directionWrappedHandlerMap.get(side.func_176734_d()).cast();
                            case SOUTH:
                                return directionWrappedHandlerMap.get(side).cast();
                            case WEST:
                                return directionWrappedHandlerMap.get(side.func_176734_d()).cast();
                        }
                    }

                }
            }
        }
        return super.getCapability(cap, side);
    }


    @Override
    public void func_145843_s() {
        super.func_145843_s();
        handler.invalidate();
        // Invalidates the full view and any built sided views so cached holders drop them; if the
        // map was never built, only handler is invalidated.
        directionWrappedHandlerMap.values().forEach(LazyOptional::invalidate);
    }

    public void craft() {

        // The recipe lookup takes an Inventory, so both slots are copied into one first.
        Inventory inv = new Inventory(itemHandler.getSlots());
        for (int i = 0; i < itemHandler.getSlots(); i++) {
            inv.func_70299_a(i, itemHandler.getStackInSlot(i));
        }

        Optional<SoulExtractorRecipe> recipe = field_145850_b.func_199532_z()
                .func_215371_a(ModRecipeTypes.SOUL_EXTRACTOR_TYPE, inv, field_145850_b);
        recipe.ifPresent(iRecipe -> {

            ItemStack output = iRecipe.func_77571_b();
            ItemStack slotchecker = itemHandler.getStackInSlot(1);
            ItemStack slotcheckvalid = iRecipe.func_77571_b();

            // Counting continues only while slot 1 holds the recipe's output item below 64, or is
            // the ItemStack.field_190927_a instance. Otherwise progress restarts at 0.
            if ((recipe.isPresent() && slotchecker.func_77973_b() == slotcheckvalid.func_77973_b() && slotchecker.func_190916_E() < 64|| recipe.isPresent() && slotchecker == ItemStack.field_190927_a)) {
                // The new output count is the current count plus one: 5 items in slot 1 become a
                // stack of 6, which replaces the slot when the craft finishes.
                output.func_190920_e(slotchecker.func_190916_E()+1);
                this.func_70296_d();
                progress++;
                // With maxProgress at 100, the 100th counted call crafts.
                if (progress >= maxProgress) {
                    craftTheItem(output);
                    resetProgress();
                    this.func_70296_d();
                }
            }else
            {
                resetProgress();
                this.func_70296_d();
            }
            this.func_70296_d();
        });
        // No recipe match also clears progress, so taking out the input loses the partial count.
        if (!recipe.isPresent()) {
            resetProgress();
            this.func_70296_d();

        }
    }

    private void craftTheItem( ItemStack output) {
        // Consumes one input, then replaces slot 1 with output, which already includes the old
        // count.
        itemHandler.extractItem(0, 1, false);
        itemHandler.setStackInSlot(1, output);
        resetProgress();
        this.func_70296_d();
    }

    @SuppressWarnings("NullableProblems")
    @Override
    public void func_73660_a() {


        // Only the server runs craft and pushes the block update.
        if (this.field_145850_b.field_72995_K)
		{
			return;
		} else
        {
            craft();
            assert this.field_145850_b != null;
        	// After every server craft call, func_184138_a receives the same state as old and new
        	// with flag 2.
        	this.field_145850_b.func_184138_a(this.func_174877_v(), this.func_195044_w(), this.func_195044_w(), 2);
            return;
        }
    }

    /**
     * Clears only the field; the caller marks the tile afterwards.
     */
    private void resetProgress() {
        CompoundNBT nbtTag = new CompoundNBT();
        nbtTag.func_74768_a("extractor.progress", 0);
        progress = 0;
    }

    @Nullable
    @Override
    public SUpdateTileEntityPacket func_189518_D_() {
        // The packet holds only progress, with type -1; the inventory is not sent here.
        CompoundNBT nbtTag = new CompoundNBT();
        nbtTag.func_74768_a("extractor.progress", progress);
        return new SUpdateTileEntityPacket(func_174877_v(), -1, nbtTag);
    }

    @Override
    public void onDataPacket(NetworkManager net, SUpdateTileEntityPacket pkt) {
        CompoundNBT tag = pkt.func_148857_g();
        // Packets without the key are ignored; otherwise progress is taken and mirrored into
        // getTileData.
        if (tag.func_74764_b("extractor.progress")) {
            progress = tag.func_74762_e("extractor.progress");
            getTileData().func_74768_a("extractor.progress", progress);
        }
    }
}
