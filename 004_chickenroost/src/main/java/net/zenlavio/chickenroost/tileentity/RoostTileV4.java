/*
 * Runs a tier-four roost block entity with a three-slot inventory: seeds in 0, a chicken in 1,
 * output in 2. Each server tick, func_73660_a reads the chicken's level and calls craft, which
 * matches a ROOST_TYPE_V4 recipe against a copy of the slots. When the output slot can take the
 * result, craft counts progress, and craftTheItem delivers it at maxProgress. Slots and progress
 * persist in NBT, and progress alone is sent to clients in the update packet. Sided capability
 * views give the bottom the output slot and the other faces the inputs.
 */
package net.zenlavio.chickenroost.tileentity;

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
import net.zenlavio.chickenroost.block.RoostBlockV4;
import net.zenlavio.chickenroost.recipemanager.ModRecipeTypes;
import net.zenlavio.chickenroost.recipemanager.RoostOutputV4;
import net.zenlavio.chickenroost.snippets.setrooststate;

public class RoostTileV4 extends TileEntity implements ITickableTileEntity {
    /**
     * Counts matched ticks; persisted and synced under "roostv4.progress".
     */
    private int progress = 0;
    /**
     * Captured at construction as configured seconds times 20 ticks, for example 15 gives 300
     * ticks.
     */
    private int maxProgress = ModCommonConfigs.roost_tier_4_speed.get()*20;

    /**
     * One handler backs the unsided view, every sided view and crafting.
     */
    public final ItemStackHandler itemHandler = createHandler();
    /**
     * Returned for requests with no side; invalidated in func_145843_s.
     */
    public final LazyOptional<IItemHandler> handler = LazyOptional.of(() -> itemHandler);

    public RoostTileV4(TileEntityType<?> tileEntityTypeIn) {
        super(tileEntityTypeIn);
    }

    public RoostTileV4()
    {
        // Lets the registered type build instances without being passed in.
        this(ModTileEntities.ROOST_TILE_V4.get());
    }

    @Override
    public void func_230337_a_(BlockState state, CompoundNBT nbt) {
        // Restores the inventory from "inv" and progress from its tier-four key, mirroring the
        // write method below.
        itemHandler.deserializeNBT(nbt.func_74775_l("inv"));
        progress = nbt.func_74762_e("roostv4.progress");
        super.func_230337_a_(state, nbt);
    }

    @Override
    public CompoundNBT func_189515_b(CompoundNBT compound)
    {
        // Key names here must match the load method, or progress is lost on reload.
        compound.func_218657_a("inv", itemHandler.serializeNBT());
        compound.func_74768_a("roostv4.progress", progress);
        return super.func_189515_b(compound);
    }

    private ItemStackHandler createHandler() {
        return new ItemStackHandler(3) {

            @Override
            protected void onContentsChanged(int slot) {
                super.onContentsChanged(slot);
                if (slot == 1) {
                    int x = RoostTileV4.this.field_174879_c.func_177958_n();
                    int y = RoostTileV4.this.field_174879_c.func_177956_o();
                    int z = RoostTileV4.this.field_174879_c.func_177952_p();
                    {
                        java.util.HashMap<String, Object> $_dependencies = new java.util.HashMap<>();
                        $_dependencies.put("world", RoostTileV4.this.field_145850_b);
                        $_dependencies.put("x", x);
                        $_dependencies.put("y", y);
                        $_dependencies.put("z", z);
                        setrooststate.executeProcedure($_dependencies);
                    }
                }
                RoostTileV4.this.func_70296_d();
            }

            @Override
            public boolean isItemValid(int slot, @Nonnull ItemStack stack) {
                // The slots accept only the forge:seeds/tier4 and forge:roost/tier4 tags, and slot
                // 2 none at all.
                if (slot == 0)
                {
                    if(ItemTags.func_199903_a().func_241834_b(new ResourceLocation("forge:seeds/tier4")).func_230235_a_(stack.func_77973_b()))
                        {return true;}
                    return false;
                }
                else if(slot == 1)
                {
                    if(ItemTags.func_199903_a().func_241834_b(new ResourceLocation("forge:roost/tier4")).func_230235_a_(stack.func_77973_b()))
                        {return true;}
                    return false;
                }
                return false;
            }

            @Override
            public int getSlotLimit(int slot)
            {
                // A flat 64 per slot.
                return 64;
            }

            @Override
            @Nonnull
            public ItemStack insertItem(int slot, @Nonnull ItemStack stack, boolean simulate)
            {
                // Checking validity here blocks stacks for the wrong slot and all insertion into
                // slot 2, returning the stack untouched.
                if (!isItemValid(slot, stack)) {
                    return stack;
                }


                return super.insertItem(slot, stack, simulate);
            }
        };
    }


    /**
     * Filled lazily, with one LazyOptional per direction.
     */
    private final Map<Direction, LazyOptional<WrappedHandler>> directionWrappedHandlerMap =
            new HashMap<>();
    /**
     * Set each tick from the chicken's roost_lvl tag; half of it, rounded down, is added to each
     * output.
     */
    public int ChickenLevel;
    public int ChickenSkin;
    public ItemStack Chicken;

    @org.antlr.v4.runtime.misc.NotNull
    @Override
    public <T> LazyOptional<T> getCapability(@org.antlr.v4.runtime.misc.NotNull Capability<T> cap, @Nullable Direction side)
    {
        if (cap == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY) {
            // With no side, the full handler is exposed.
            if (side == null) {
                return handler.cast();
            } else {

                // Every side first exposes only the output slot
                Direction[] directions =
                                new Direction[] {Direction.DOWN, Direction.UP, Direction.NORTH,
                                                Direction.EAST, Direction.WEST, Direction.SOUTH};

                // The map is built once and reused until removal. After both loops only DOWN keeps
                // the output-only handler.
                if (directionWrappedHandlerMap.isEmpty()) {
                for (Direction direction : directions) {
                    // Starts every direction on the output view; the loop below then overwrites
                    // all but DOWN.
                    directionWrappedHandlerMap.put(direction,
                                    LazyOptional.of(() -> new WrappedHandler(itemHandler, (i) -> i == 2,
                                                    (i, s) -> false)));
                }
                // Horizontal sides and the top are then replaced by the input slots
                Direction[] right =
                                new Direction[] {Direction.WEST, Direction.EAST, Direction.NORTH,
                                                Direction.SOUTH, Direction.UP};

                for (Direction direction : right) {
                    // The input view's insert test accepts a stack valid for slot 0 or slot 1,
                    // whatever index is given.
                    directionWrappedHandlerMap.put(direction,
                                    LazyOptional.of(() -> new WrappedHandler(itemHandler, (i) -> i == 0 || i == 1,
                                                    (index, stack) -> itemHandler.isItemValid(0, stack) ||
                                                                    itemHandler.isItemValid(1, stack))));
                }
                }

                if (directionWrappedHandlerMap.containsKey(side)) {
                    // FACING is only needed for horizontal sides.
                    Direction localDir = this.func_195044_w().func_177229_b(RoostBlockV4.FACING);

                    if (side == Direction.UP || side == Direction.DOWN) {
                        return directionWrappedHandlerMap.get(side).cast();
                    }

                    // Only SOUTH uses the side unchanged; the other facings use the opposite side,
                    // and either way a horizontal side gets the input view.
                    return switch (localDir) {
                        case EAST ->
                                        directionWrappedHandlerMap.get(side.func_176734_d()).cast();
                        case SOUTH -> directionWrappedHandlerMap.get(side).cast();
                        case WEST ->
                                        directionWrappedHandlerMap.get(side.func_176734_d()).cast();
                        default ->
                                        directionWrappedHandlerMap.get(side.func_176734_d()).cast();
                    };
                }
            }
        }
        // Covers other capabilities and any side not in the map.
        return super.getCapability(cap, side);
    }
    @Override
    public void func_145843_s() {
        super.func_145843_s();
        handler.invalidate();
        // Every sided view is invalidated along with the unsided one.
        directionWrappedHandlerMap.values().forEach(LazyOptional::invalidate);
    }

    public void craft()
    {
        // Recipe matching needs a vanilla Inventory, so the handler's slots are copied in index
        // order.
        Inventory inv = new Inventory(itemHandler.getSlots());
        for (int i = 0; i < itemHandler.getSlots(); i++) {
            inv.func_70299_a(i, itemHandler.getStackInSlot(i));
        }

        // An empty result leads to the reset check after the lambda.
        Optional<RoostOutputV4> recipe = field_145850_b.func_199532_z().func_215371_a(ModRecipeTypes.ROOST_TYPE_V4,inv,field_145850_b);

        recipe.ifPresent(iRecipe -> {
            ItemStack output = iRecipe.func_77571_b();
            ItemStack slotchecker = itemHandler.getStackInSlot(2);
            ItemStack slotcheckvalid = iRecipe.func_77571_b();

            // Continues only when the output slot holds the recipe's item below 64 or is the
            // empty-stack constant; otherwise progress resets.
            if(recipe.isPresent() && (slotchecker.func_77973_b() == slotcheckvalid.func_77973_b() && slotchecker.func_190916_E() < 64) || recipe.isPresent() && slotchecker == ItemStack.field_190927_a)
            {
                // Sets the total the output slot will hold: ChickenLevel 6 with 20 existing gives
                // min(6/2 + 1 + 20, max stack size) = 24.
                output.func_190920_e(Math.min((ChickenLevel/2)+1+slotchecker.func_190916_E(), output.func_77976_d()));
                func_70296_d();
                progress++;
                // Crafting happens on the tick progress reaches maxProgress.
                if(progress >= maxProgress)
                {
                    craftTheItem(output);
                    resetProgress();
                    func_70296_d();
                }
            }
            else
            {
                resetProgress();
                func_70296_d();
            }
            func_70296_d();
        });

        if(!recipe.isPresent())
        {
            resetProgress();
            func_70296_d();
        }

    }

    private void craftTheItem(ItemStack output)
    {
        // Consumes one seed; the chicken stays in its slot
        itemHandler.extractItem(0,1,false);
        itemHandler.extractItem(1,0,false);
        // Overwrites slot 2 with the precomputed total instead of growing the old stack.
        itemHandler.setStackInSlot(2, output);
        resetProgress();
        func_70296_d();
    }

    @Override
    public void func_73660_a()
    {
        // Updated before the client check so both sides see the same level.
        Chicken = itemHandler.getStackInSlot(1);
        // An untagged chicken counts as level 0; fractional levels are truncated.
        ChickenLevel = Chicken.func_77942_o() ? (int) Chicken.func_77978_p().func_74769_h("roost_lvl") : 0;


        // Clients stop here, so progress only changes on the server.
        if (field_145850_b.field_72995_K) {
            return;
        }
        // craft runs after the client check, so only the server counts progress and crafts.
        craft();
        assert field_145850_b != null;
        // Flag 2 pushes the update to clients each tick, and the progress packet goes with it.
        field_145850_b.func_184138_a(func_174877_v(), func_195044_w(), func_195044_w(), 2);
    }

    private void resetProgress()
    {
        CompoundNBT nbtTag = new CompoundNBT();
        nbtTag.func_74768_a("roostv4.progress",0);
            // Resets only the field; the stored value follows on the next save.
            progress = 0;
    }

    @Nullable
    @Override
    public SUpdateTileEntityPacket func_189518_D_() {
        CompoundNBT nbtTag = new CompoundNBT();
        nbtTag.func_74768_a("roostv4.progress", progress);
        // The packet's tag holds progress only.
        return new SUpdateTileEntityPacket(this.func_174877_v(), -1, nbtTag);
    }

    @Override
    public void onDataPacket(NetworkManager net, SUpdateTileEntityPacket pkt) {
        CompoundNBT tag = pkt.func_148857_g();

        // The key check leaves progress alone when a packet lacks it; the value is also copied
        // into the tile data.
        if (tag.func_74764_b("roostv4.progress")) {
            progress = tag.func_74762_e("roostv4.progress");
            getTileData().func_74768_a("roostv4.progress", progress);
        }
    }
}
