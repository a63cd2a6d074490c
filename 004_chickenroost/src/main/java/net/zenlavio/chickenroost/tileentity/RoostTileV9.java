/*
 * Runs a three-slot roost machine. Slot 0 takes items tagged forge:seeds/tier9, slot 1 takes items
 * tagged forge:roost/tier9, and slot 2 holds the output. On each server tick func_73660_a reads
 * the chicken's "roost_lvl" into ChickenLevel and calls craft. craft matches the slots against
 * ROOST_TYPE_V9 recipes and counts progress up to maxProgress, after which craftTheItem takes one
 * seed and writes the grown output stack into slot 2. Inventory and progress persist through the
 * two NBT overrides, and only progress travels in the update packet. Sided access uses a lazily
 * built per-direction map of WrappedHandler views that all share itemHandler.
 */
package net.zenlavio.chickenroost.tileentity;

import java.util.AbstractMap;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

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
import net.zenlavio.chickenroost.block.RoostBlockV9;
import net.zenlavio.chickenroost.recipemanager.ModRecipeTypes;
import net.zenlavio.chickenroost.recipemanager.RoostOutputV9;
import net.zenlavio.chickenroost.snippets.setrooststate;

import org.antlr.v4.runtime.misc.NotNull;

public class RoostTileV9 extends TileEntity implements ITickableTileEntity {
    private int progress = 0;
    /**
     * Ticks needed for one craft: the config value times 20, so a value of 10 gives 200 counted
     * craft calls. It is read once when the tile is constructed and is never saved, so a config
     * change reaches only tiles constructed afterwards.
     */
    private int maxProgress = ModCommonConfigs.roost_tier_9_speed.get() * 20;

    public RoostTileV9(TileEntityType<?> tileEntityTypeIn) {
    super(tileEntityTypeIn);
}
    public RoostTileV9()
    {
        // The no-argument form uses the registered ROOST_TILE_V9 type.
        this(ModTileEntities.ROOST_TILE_V9.get());
    }

    @Override
    public void func_230337_a_(BlockState p_230337_1_, CompoundNBT nbt) {
        // Reads the same "inv" and "roostv9.progress" keys that func_189515_b writes. Renaming
        // either side makes a reloaded roost lose its contents or restart its count.
        itemHandler.deserializeNBT(nbt.func_74775_l("inv"));
        progress = nbt.func_74762_e("roostv9.progress");
        super.func_230337_a_(p_230337_1_, nbt);
    }

    @Override
    public CompoundNBT func_189515_b(CompoundNBT compound) {
        compound.func_218657_a("inv", itemHandler.serializeNBT());
        compound.func_74768_a("roostv9.progress", progress);
        return super.func_189515_b(compound);
    }


    /**
     * Builds the single inventory whose overrides gate insertion by item tag. The unsided handler
     * and every WrappedHandler wrap this one instance, so they all see the same slots.
     */
    private ItemStackHandler createHandler() {
        return new ItemStackHandler(3) {

            @Override
            protected void onContentsChanged(int slot) {
                super.onContentsChanged(slot);
                // Slot 1 holds the chicken; refresh the roost's block state when it changes
                if (slot == 1)
                {
                    // Collects the world and the x, y, z block coordinates into a HashMap keyed by
                    // those names and hands it to setrooststate.executeProcedure.
                    int x = field_174879_c.func_177958_n();
                    int y = field_174879_c.func_177956_o();
                    int z = field_174879_c.func_177952_p();
                    setrooststate.executeProcedure(Stream.of(new AbstractMap.SimpleEntry<String, Object>("world", field_145850_b), new AbstractMap.SimpleEntry<String, Object>("x", x),
                            new AbstractMap.SimpleEntry<String, Object>("y", y),
                            new AbstractMap.SimpleEntry<String, Object>("z", z)).collect(HashMap<String, Object>::new, (m, e) -> m.put(e.getKey(), e.getValue()), Map::putAll));
                }
                // Runs for every slot, including the output writes from craftTheItem, so each
                // change calls func_70296_d.
                func_70296_d();
            }

            @Override
            public boolean isItemValid(int slot, @Nonnull ItemStack stack) {
                // Only slots 0 and 1 accept anything, each limited to its own tag. Slot 2 rejects
                // every insert, so output reaches it only through setStackInSlot.
                if(slot == 0)
                {
                    if (ItemTags.func_199903_a().func_241834_b(new ResourceLocation("forge:seeds/tier9")).func_230235_a_(stack.func_77973_b()))
                        return true;
                    else
                        return false;
                }
                if(slot == 1) {
                    if (ItemTags.func_199903_a().func_241834_b(new ResourceLocation("forge:roost/tier9")).func_230235_a_(stack.func_77973_b()))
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
                // Returning the stack unchanged tells the caller nothing was inserted. Valid
                // stacks go through the normal insert, which applies the 64-item slot limit.
                if (!isItemValid(slot, stack)) {
                    return stack;
                }
                return super.insertItem(slot, stack, simulate);
            }
        };
    }

    public final ItemStackHandler itemHandler = createHandler();
    /**
     * Unsided view of all three slots, returned when getCapability receives a null side.
     */
    public final LazyOptional<IItemHandler> handler = LazyOptional.of(() -> itemHandler);
    /**
     * Per-side views. The map stays empty until the first sided capability request fills it.
     */
    private final Map<Direction, LazyOptional<WrappedHandler>> directionWrappedHandlerMap = new HashMap<>();

    public ItemStack teststack;
    public int ChickenLevel;
    public int ChickenSkin;
    public ItemStack Chicken;

    @Override
    @NotNull
    public<T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable final Direction side) {
        if (cap == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY)
        {
            if (side == null)
                return handler.cast();
            else
            {
                // Down only extracts the output slot; the horizontal sides and top are then overwritten to accept the inputs
                if (directionWrappedHandlerMap.isEmpty()) {
                // The first pass gives each of the six sides a view whose first lambda picks only
                // slot 2 and whose second rejects every stack.
                for (Direction direction : Arrays.asList(Direction.DOWN, Direction.UP, Direction.NORTH,    Direction.EAST,     Direction.WEST,     Direction.SOUTH))
                    directionWrappedHandlerMap.put(direction, LazyOptional.of(() -> new WrappedHandler( itemHandler,    index -> index == 2,                    (index, stack) -> false                                 )));
                // These replacement views pick slots 0 and 1 and accept a stack valid for either
                // input slot. The per-slot check in insertItem still keeps seeds out of slot 1 and
                // roost items out of slot 0.
                for (Direction direction : Arrays.asList(Direction.WEST,    Direction.EAST,   Direction.NORTH,    Direction.SOUTH,    Direction.UP ))
                    directionWrappedHandlerMap.put(direction, LazyOptional.of(() -> new WrappedHandler( itemHandler,    index -> index == 1 || index == 0,      (index, stack) -> itemHandler.isItemValid(0, stack)||itemHandler.isItemValid(1, stack)                 )));
                }

                if (directionWrappedHandlerMap.containsKey(side))
                {
                    // FACING is read from the current block state on every call, so the lookup
                    // follows the block's rotation.
                    Direction localDir = this.func_195044_w().func_177229_b(RoostBlockV9.FACING);

                    if(side == Direction.UP || side == Direction.DOWN)
                        return directionWrappedHandlerMap.get(side).cast();
                    else
                    {
                        // For any facing other than SOUTH, the side is swapped with func_176734_d
                        // before the lookup, and unlisted facings fall through to NORTH. All four
                        // horizontal keys hold the same input view, so each horizontal side gets
                        // that view whatever the facing.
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
        // Invalidating the LazyOptionals tells their holders the inventory is gone. If no sided
        // request ever came, the map is empty and only handler is invalidated.
        handler.invalidate();
        directionWrappedHandlerMap.values().forEach(LazyOptional::invalidate);
    }

    public void craft() {

        // The recipe lookup func_215371_a takes an Inventory, so all three slots are copied into
        // one first.
        Inventory inv = new Inventory(itemHandler.getSlots());
        for (int i = 0; i < itemHandler.getSlots(); i++) {
            inv.func_70299_a(i, itemHandler.getStackInSlot(i));
        }

        Optional<RoostOutputV9> recipe = field_145850_b.func_199532_z()
                .func_215371_a(ModRecipeTypes.ROOST_TYPE_V9, inv, field_145850_b);
        recipe.ifPresent(iRecipe -> {

            ItemStack output = iRecipe.func_77571_b();
            ItemStack slotchecker = itemHandler.getStackInSlot(2);
            ItemStack slotcheckvalid = iRecipe.func_77571_b();

            // Progress advances only when slot 2 holds the recipe's output item with fewer than
            // 64, or is the ItemStack.field_190927_a instance. Any other contents reset progress
            // to 0, so a blocked output restarts the count.
            if ((recipe.isPresent() && slotchecker.func_77973_b() == slotcheckvalid.func_77973_b() && slotchecker.func_190916_E() < 64|| recipe.isPresent() && slotchecker == ItemStack.field_190927_a)) {
                // Output count is the level bonus ChickenLevel/2 + 1 plus what slot 2 already
                // holds, capped by func_77976_d. Example: ChickenLevel 5 with 10 items gives 2 + 1
                // + 10 = 13; with 63 items the sum of 66 is capped.
                output.func_190920_e(Math.min(((ChickenLevel/2)+1)+slotchecker.func_190916_E(), output.func_77976_d()));
                this.func_70296_d();
                progress++;
                // Crafts once progress reaches maxProgress, for example on the 200th counted call
                // when maxProgress is 200.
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
        // A missing recipe also clears progress, so removing an input loses the partial count.
        if (!recipe.isPresent()) {
            resetProgress();
            this.func_70296_d();
        }
    }

    private void craftTheItem( ItemStack output) {
        // Takes one seed from slot 0, then overwrites slot 2 with output. That stack already
        // includes the old slot 2 count, so replacing the slot rather than adding to it keeps the
        // total right.
        itemHandler.extractItem(0, 1, false);
        itemHandler.extractItem(1, 0, false);
        itemHandler.setStackInSlot(2, output);
        resetProgress();
        this.func_70296_d();
    }

    @SuppressWarnings("NullableProblems")
    @Override
    public void func_73660_a() {
        // Refreshed every tick before the side check, so craft sees the current chicken.
        // ChickenLevel is 0 when func_77942_o is false, otherwise the "roost_lvl" value of
        // func_77978_p cut to an int.
        Chicken = itemHandler.getStackInSlot(1);
        ChickenLevel = Chicken.func_77942_o() ? (int) Chicken.func_77978_p().func_74769_h("roost_lvl") : 0;


        if (this.field_145850_b.field_72995_K)
		{
			// The client side stops here, so only the server runs craft.
			return;
		} else
        {
            craft();
            assert this.field_145850_b != null;
        	// After each server craft call, func_184138_a receives the same state as old and new
        	// with flag 2, on every tick whether or not anything changed.
        	this.field_145850_b.func_184138_a(this.func_174877_v(), this.func_195044_w(), this.func_195044_w(), 2);
            return;
        }
    }

    /**
     * Only the progress field is cleared; callers follow up with func_70296_d themselves.
     */
    private void resetProgress() {
        CompoundNBT nbtTag = new CompoundNBT();
        nbtTag.func_74768_a("roostv9.progress", 0);
        progress = 0;
    }

    @Nullable
    @Override
    public SUpdateTileEntityPacket func_189518_D_() {
        // The packet carries only progress, under the save key with type -1; slot contents are not
        // included.
        CompoundNBT nbtTag = new CompoundNBT();
        nbtTag.func_74768_a("roostv9.progress", progress);
        return new SUpdateTileEntityPacket(func_174877_v(), -1, nbtTag);
    }

    @Override
    public void onDataPacket(NetworkManager net, SUpdateTileEntityPacket pkt) {
        CompoundNBT tag = pkt.func_148857_g();
        // Progress is copied only when the key is present, and it is mirrored into getTileData.
        if (tag.func_74764_b("roostv9.progress")) {
            progress = tag.func_74762_e("roostv9.progress");
            getTileData().func_74768_a("roostv9.progress", progress);
        }
    }
}
