/*
 * A ticking tile entity with an input slot for forge:seeds/tier8 items, an input slot for
 * forge:roost/tier8 items, and an output slot 2. On every tick, func_73660_a derives ChickenLevel
 * from the slot-1 stack. On the server it then calls craft, which looks up a ROOST_TYPE_V8 recipe
 * and counts progress toward maxProgress. When progress reaches maxProgress, craftTheItem takes
 * one seed and sets slot 2 to the output stack. The inventory and progress persist under "inv" and
 * "roostv8.progress", and clients receive progress alone through the update packet. getCapability
 * exposes the slots as LazyOptional views that func_145843_s invalidates on removal.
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
import net.zenlavio.chickenroost.block.RoostBlockV8;
import net.zenlavio.chickenroost.recipemanager.ModRecipeTypes;
import net.zenlavio.chickenroost.recipemanager.RoostOutputV8;
import net.zenlavio.chickenroost.snippets.setrooststate;

public class RoostTileV8 extends TileEntity implements ITickableTileEntity {

    /**
     * The number of consecutive qualifying craft calls. It drops to 0 when slot 2 blocks output,
     * when no recipe matches, or after an item is made.
     */
    private int progress;
    /**
     * Fixed at construction from the tier-8 config. For example, a configured 4 gives 80
     * qualifying calls per item.
     */
    private int maxProgress;
    public RoostTileV8(TileEntityType<?> tileEntityTypeIn) {
        super(tileEntityTypeIn);
        this.progress = 0;
        this.maxProgress = ModCommonConfigs.roost_tier_8_speed.get() * 20;
    }

    @Override
    public void func_230337_a_(BlockState state, CompoundNBT nbt) {
        // These keys pair with the ones func_189515_b writes; renaming either side would lose
        // saved slots or progress.
        itemHandler.deserializeNBT(nbt.func_74775_l("inv"));
        progress = nbt.func_74762_e("roostv8.progress");
        super.func_230337_a_(state, nbt);
    }

    @Nonnull
    @Override
    public CompoundNBT func_189515_b(CompoundNBT compound) {
        compound.func_218657_a("inv", itemHandler.serializeNBT());
        compound.func_74768_a("roostv8.progress",progress);
        return super.func_189515_b(compound);
    }

    private ItemStackHandler createHandler() {
        // Slots 0 and 1 take inputs and slot 2 holds output. Because isItemValid rejects every
        // stack for slot 2, only craftTheItem fills it, via setStackInSlot.
        return new ItemStackHandler(3) {

            @Override
            protected void onContentsChanged(int slot) {
                super.onContentsChanged(slot);
                // setrooststate runs only for slot-1 changes, and receives "world", "x", "y" and
                // "z" taken from this tile's level field and position.
                if(slot == 1)
                {
                    int x = RoostTileV8.this.field_174879_c.func_177958_n();
                    int y = RoostTileV8.this.field_174879_c.func_177956_o();
                    int z = RoostTileV8.this.field_174879_c.func_177952_p();
                                      setrooststate.executeProcedure(Stream.of(new AbstractMap.SimpleEntry<String, Object>("world", RoostTileV8.this.field_145850_b), new AbstractMap.SimpleEntry<String, Object>("x", x), new AbstractMap.SimpleEntry<String, Object>("y", y), new AbstractMap.SimpleEntry<String, Object>("z", z)).collect(HashMap::new, (_m, _e) -> _m.put(_e.getKey(), _e.getValue()), Map::putAll));
                }
                RoostTileV8.this.func_70296_d();

            }

            @Override
            public boolean isItemValid(int slot, @Nonnull ItemStack stack) {
                // Only the stack's item is checked against the slot's tag; its count and tag data
                // are ignored.
                if(slot == 0)
                {
                    if (net.minecraft.tags.ItemTags.func_199903_a().func_241834_b(new ResourceLocation("forge:seeds/tier8")).func_230235_a_(stack.func_77973_b()))
                        return true;

                    return false;
                }
                else if(slot == 1)
                {

                    if (net.minecraft.tags.ItemTags.func_199903_a().func_241834_b(new ResourceLocation("forge:roost/tier8")).func_230235_a_(stack.func_77973_b()))
                        return true;
                    else
                        return false;

                }
                // Every index except 0 and 1 falls through to false, which makes the output slot
                // refuse insertion.
                return false;
            }



            @Override
            public int getSlotLimit(int slot) {
                // A uniform cap of 64, which is the same bound craft tests for slot 2.
                return 64;
            }

            @Nonnull
            @Override
            public ItemStack insertItem(int slot, @Nonnull ItemStack stack, boolean simulate) {
                // Handing back the full stack means none was inserted. Accepted stacks still pass
                // through the base handler and getSlotLimit.
                if (!isItemValid(slot, stack)) {
                    return stack;
                }

                return super.insertItem(slot, stack, simulate);
            }
        };
    }

    /**
     * Shared backing store for handler and for every sided wrapper in directionWrappedHandlerMap.
     */
    public final ItemStackHandler itemHandler = createHandler();

    public final LazyOptional<IItemHandler> handler = LazyOptional.of(() -> itemHandler);

    /**
     * Built on the first request that has a side, never emptied afterwards, and invalidated in
     * func_145843_s.
     */
    private final Map<Direction, LazyOptional<WrappedHandler>> directionWrappedHandlerMap =
            new HashMap<>();

    /**
     * Set each tick from the slot-1 tag "roost_lvl", and 0 when there is no tag. craft uses it to
     * size the output stack.
     */
    public int ChickenLevel;
    public int ChickenSkin;
    public @Nullable
    ItemStack Chicken;

    @org.antlr.v4.runtime.misc.NotNull
    @Override
    public <T> LazyOptional<T> getCapability(@org.antlr.v4.runtime.misc.NotNull Capability<T> cap, @Nullable Direction side) {
        if (cap == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY) {

            if (side == null) {
                // Requests without a side get full access to all three slots.
                return handler.cast();
            }
            // Every side extracts from the output slot; the horizontal sides and the top insert into the input slots.
            if (directionWrappedHandlerMap.isEmpty()) {
            // The first loop gives all six directions a wrapper with the slot test i == 2 and an
            // insert test that is always false. After the second loop overwrites the other five
            // directions, only DOWN keeps it.
            for (Direction direction : Arrays.asList(Direction.DOWN, Direction.UP, Direction.NORTH,
                    Direction.EAST, Direction.WEST, Direction.SOUTH)) {
                directionWrappedHandlerMap.put(direction, LazyOptional.of(
                        () -> new WrappedHandler(itemHandler, (i) -> i == 2, (i, s) -> false)));
            }

            // These wrappers use the slot test 0 or 1, and accept a stack if isItemValid passes it
            // for slot 0 or slot 1.
            for (Direction direction : Arrays.asList(Direction.WEST, Direction.EAST, Direction.NORTH,
                    Direction.SOUTH, Direction.UP)) {
                directionWrappedHandlerMap.put(direction,

                        LazyOptional.of(() -> new WrappedHandler(itemHandler, (i) -> (i == 0) || (i == 1),
                                (i, s) -> itemHandler.isItemValid(0, s) || itemHandler.isItemValid(1, s))));
            }
            }


            // Once the map is filled, all six directions are present, so any non-null side enters
            // here.
            if (directionWrappedHandlerMap.containsKey(side)) {
                Direction localDir = this.func_195044_w().func_177229_b(RoostBlockV8.FACING);


                if (side == Direction.UP || side == Direction.DOWN) {
                    return directionWrappedHandlerMap.get(side).cast();
                }

                // Horizontal sides depend on FACING: SOUTH uses side unchanged, while the other
                // facings, and the default, use side.func_176734_d().
                switch (localDir) {
                    default:
                    case EAST:
                        return directionWrappedHandlerMap.get(side.func_176734_d()).cast();

                    case SOUTH:
                        return directionWrappedHandlerMap.get(side).cast();

                    case WEST:
                        return directionWrappedHandlerMap.get(side.func_176734_d()).cast();

                    case NORTH:
                        return directionWrappedHandlerMap.get(side.func_176734_d()).cast();
                }


            }
        }

        // Only capabilities other than the item handler reach here, because every item-handler
        // request returns above.
        return super.getCapability(cap, side);
    }

    @Override
    public void func_145843_s() {
        super.func_145843_s();
        // Holders of these optionals are told to let go. The map is empty, and only handler is
        // invalidated, if no sided request ever came in.
        handler.invalidate();
        directionWrappedHandlerMap.values().forEach(LazyOptional::invalidate);
    }

    public void craft() {

        // The recipe manager matches against an Inventory, so each of the three slots is copied
        // into one.
        Inventory inv = new Inventory(itemHandler.getSlots());
        for (int i = 0; i < itemHandler.getSlots(); i++) {
            inv.func_70299_a(i, itemHandler.getStackInSlot(i));
        }
        Optional<RoostOutputV8> recipe = this.field_145850_b.func_199532_z()
                .func_215371_a(ModRecipeTypes.ROOST_TYPE_V8, inv, this.field_145850_b);

        recipe.ifPresent(iRecipe -> {
            ItemStack output = iRecipe.func_77571_b();
            ItemStack slotchecker = itemHandler.getStackInSlot(2);
            ItemStack slotcheckvalid = iRecipe.func_77571_b();
            // Progress advances only while slot 2 holds the recipe's result item below 64, or is
            // the shared empty stack (a reference comparison). Otherwise progress resets on every
            // call, and nothing is produced until slot 2 is cleared.
            if ((recipe.isPresent() && slotchecker.func_77973_b() == slotcheckvalid.func_77973_b() && slotchecker.func_190916_E() < 64) || (recipe.isPresent() && slotchecker == ItemStack.field_190927_a)) {
                // The count is the total that slot 2 will hold, since craftTheItem overwrites the
                // slot with it. For example, ChickenLevel 7 gives 7/2+1 = 4, and with 20 already
                // present the stack becomes 24, limited by output.func_77976_d().
                output.func_190920_e(Math.min((ChickenLevel / 2 + 1) + slotchecker.func_190916_E(), output.func_77976_d()));
                func_70296_d();
                this.progress++;
                if(this.progress >= this.maxProgress)
                {
                    craftTheItem(output);
                    resetProgress();
                    func_70296_d();
                }
            } else {
                resetProgress();
                func_70296_d();
            }

            func_70296_d();
        });
        // Clears progress whenever no recipe matches the slots, such as when an input slot is
        // empty.
        if(!recipe.isPresent())
        {
            resetProgress();
            func_70296_d();
        }
    }

    private void craftTheItem(ItemStack output) {

        // Each craft removes one seed. The zero-count extraction from slot 1 leaves the chicken
        // stack untouched.
        itemHandler.extractItem(0, 1, false);
        itemHandler.extractItem(1, 0, false);

        // setStackInSlot skips insertItem's validity check, so this is the one path that writes
        // into slot 2.
        itemHandler.setStackInSlot(2, output);

        resetProgress();
        func_70296_d();
    }


    @Override
    public void func_73660_a() {
        // Refreshed on client and server alike, before craft, so the output size reflects the
        // slot-1 stack as it is now.
        Chicken = itemHandler.getStackInSlot(1);
        CompoundNBT chickenTag = Chicken.func_77978_p();
        // A stack without a tag yields level 0 instead of a failed lookup. For example,
        // "roost_lvl" 6 gives level 6.
        ChickenLevel = chickenTag == null ? 0 : (int) chickenTag.func_74769_h("roost_lvl");
        if (this.field_145850_b.field_72995_K)
            return;
        // This runs only on the server; the client gets progress from update packets.
        craft();
        assert this.field_145850_b != null;
        this.field_145850_b.func_184138_a(this.func_174877_v(), this.func_195044_w(), this.func_195044_w(), 2);
    }
    private void resetProgress() {
        CompoundNBT nbtTag = new CompoundNBT();

        nbtTag.func_74768_a("roostv8.progress",0);
        this.progress = 0;
    }

    @Nullable
    @Override
    public SUpdateTileEntityPacket func_189518_D_() {
        CompoundNBT nbtTag = new CompoundNBT();
        // onDataPacket reads this same key; no inventory data is included in the packet.
        nbtTag.func_74768_a("roostv8.progress",progress);

        return new SUpdateTileEntityPacket(this.func_174877_v(), -1, nbtTag);
    }

    @Override
    public void onDataPacket(NetworkManager networkManager, SUpdateTileEntityPacket packet) {
        CompoundNBT tag = packet.func_148857_g();
        // Packets lacking the key leave progress unchanged. Otherwise the value is also stored in
        // getTileData under the same key.
        if(tag.func_74764_b("roostv8.progress"))
        {
            this.progress = tag.func_74762_e("roostv8.progress");
            this.getTileData().func_74768_a("roostv8.progress",this.progress);
        }
    }

    public RoostTileV8() {
        // The no-argument constructor fetches the registered ROOST_TILE_V8 type and defers to the
        // typed constructor.
        this(ModTileEntities.ROOST_TILE_V8.get());
    }
}
