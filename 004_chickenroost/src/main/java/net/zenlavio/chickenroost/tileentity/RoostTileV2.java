/*
 * Runs the tier-2 roost machine: slot 0 takes tier-2 seeds, slot 1 a tier-2 roost item, and slot 2
 * receives output. Every tick reads the level from the slot 1 stack. On the server, craft looks up
 * a ROOST_TYPE_V2 recipe, advances progress while slot 2 has room, and replaces slot 2 with the
 * sized result once progress reaches the configured total. getCapability hands out the full
 * handler for a null side and cached per-side WrappedHandler views otherwise. Progress is stored
 * and sent under "roostv2.progress", and inventory under "inv".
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
import net.minecraft.world.World;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;
import net.zenlavio.chickenroost.ModCommonConfigs;
import net.zenlavio.chickenroost.block.RoostBlockV2;
import net.zenlavio.chickenroost.recipemanager.ModRecipeTypes;
import net.zenlavio.chickenroost.recipemanager.RoostOutputV2;
import net.zenlavio.chickenroost.snippets.setrooststate;

import org.antlr.v4.runtime.misc.NotNull;

public class RoostTileV2 extends TileEntity implements ITickableTileEntity {
    private int progress = 0;
    /**
     * The configured tier-2 value times 20 ticks; a setting of 10 gives 200 ticks per item. It is
     * fixed once the tile is constructed.
     */
    private int maxProgress = ModCommonConfigs.roost_tier_2_speed.get() * 20;

    public RoostTileV2(final TileEntityType<?> tileEntityTypeIn) {
        super(tileEntityTypeIn);
    }


    public RoostTileV2() {
        this(ModTileEntities.ROOST_TILE_V2.get());
    }

    /**
     * Restores inventory and progress from the keys the save override writes; progress uses the v2
     * key, not the v1 key.
     */
    @Override
    public void func_230337_a_(BlockState p_230337_1_, CompoundNBT p_230337_2_) {
        itemHandler.deserializeNBT(p_230337_2_.func_74775_l("inv"));
        progress = p_230337_2_.func_74762_e("roostv2.progress");
        super.func_230337_a_(p_230337_1_, p_230337_2_);
    }


    /**
     * Stores the inventory and progress, then lets the superclass add its own fields to the same
     * compound.
     */
    @Override
    public CompoundNBT func_189515_b(CompoundNBT compound) {
        compound.func_218657_a("inv", itemHandler.serializeNBT());
        compound.func_74768_a("roostv2.progress", this.progress);
        return super.func_189515_b(compound);
    }


    /**
     * Shared by craft, the capability views and the save and load overrides. Its direct
     * setStackInSlot bypasses the insert filtering below.
     */
    public final ItemStackHandler itemHandler = createHandler();
    public final LazyOptional<IItemHandler> handler = LazyOptional.of(() -> itemHandler);

    private ItemStackHandler createHandler(){
        return new ItemStackHandler(3) {

            @Override
            protected void onContentsChanged(int slot) {
                super.onContentsChanged(slot);
                if(slot==1)
                {
                    int x = RoostTileV2.this.field_174879_c.func_177958_n();
                    int y = RoostTileV2.this.field_174879_c.func_177956_o();
                    int z = RoostTileV2.this.field_174879_c.func_177952_p();
                    World world = RoostTileV2.this.field_145850_b;
                    setrooststate.executeProcedure(Stream.<Map.Entry<String, Object>>of(new AbstractMap.SimpleEntry("world", world), new AbstractMap.SimpleEntry("x", x), new AbstractMap.SimpleEntry("y", y), new AbstractMap.SimpleEntry("z", z)).collect(HashMap::new, (_m,_e)->_m.put(_e.getKey(), _e.getValue()), Map::putAll));
                }
                RoostTileV2.this.func_70296_d();

            }





            @Override
            public boolean isItemValid(int slot, @Nonnull ItemStack stack) {

                if(slot==0)
                {

                    if(ItemTags.func_199903_a().func_241834_b(new ResourceLocation("forge:seeds/tier2")).func_230235_a_(stack.func_77973_b()))
                    {
                        return true;

                    }

                    else return false;

                }
                if(slot==1)
                {
                    if(ItemTags.func_199903_a().func_241834_b(new ResourceLocation("forge:roost/tier2")).func_230235_a_(stack.func_77973_b()))
                    {
                        return true;

                    }

                    else return false;

                }

                else
                {
                    return false;
                }
            }

            @Override
            @SuppressWarnings("NullableProblems")
            public int getSlotLimit(int slot) {
                return 64;
            }

            @Nonnull
            @Override
            public ItemStack insertItem(int slot, @Nonnull ItemStack stack, boolean simulate) {

                if (!isItemValid(slot, stack)) {
                    return stack;
                }

                return super.insertItem(slot, stack, simulate);
            }
        };

    }


    private final Map<Direction, LazyOptional<WrappedHandler>> directionWrappedHandlerMap =
            new HashMap<>();



    @Override
    @NotNull
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        if (cap == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY) {
            if (side == null) {
                return handler.cast();
            }

            if (directionWrappedHandlerMap.isEmpty()) {
            for (Direction direction : Arrays.asList(Direction.DOWN,Direction.UP, Direction.NORTH, Direction.EAST, Direction.WEST, Direction.SOUTH))
            {

                directionWrappedHandlerMap.put(direction, LazyOptional.of(() -> new WrappedHandler(
                                itemHandler,
                                (i) -> i == 2,
                                (i, s) -> false
                        )
                ));


            }


            for (Direction direction : Arrays.asList(Direction.WEST, Direction.EAST, Direction.NORTH, Direction.SOUTH, Direction.UP))
            {

                directionWrappedHandlerMap.put(direction, LazyOptional.of(() -> new WrappedHandler(
                                itemHandler,
                                (index) -> (index == 0) || (index == 1),
                                (index, stack) -> itemHandler.isItemValid(0, stack) || itemHandler.isItemValid(1, stack)
                        )
                ));


            }
            }



            // Vertical sides map straight through. For horizontal sides, a SOUTH-facing block uses
            // the side as given; EAST, WEST, NORTH and any other facing use the opposite side.
            if (directionWrappedHandlerMap.containsKey(side)) {
                Direction localDir = this.func_195044_w().func_177229_b(RoostBlockV2.FACING);

                if(side == Direction.UP || side == Direction.DOWN)
                {
                    return directionWrappedHandlerMap.get(side).cast();

                }

                switch (localDir) {
                    case EAST:{
                        return directionWrappedHandlerMap.get(side.func_176734_d()).cast();
                    }
                    case SOUTH:{
                        return directionWrappedHandlerMap.get(side).cast();

                    }
                    case WEST:{
                        return directionWrappedHandlerMap.get(side.func_176734_d()).cast();

                    }

                    default:
                        return directionWrappedHandlerMap.get(side.func_176734_d()).cast();

                }



            }


        }
        return super.getCapability(cap, side);
    }
    @Override
    public void func_145843_s() {
        super.func_145843_s();
        handler.invalidate();
        directionWrappedHandlerMap.values().forEach(LazyOptional::invalidate);

    }

    /**
     * Mirrors the handler into an Inventory for the ROOST_TYPE_V2 recipe lookup; an empty result
     * resets progress below.
     */
    public void craft() {

        Inventory inv = new Inventory(itemHandler.getSlots());
        for (int i = 0; i < itemHandler.getSlots(); i++) {
            inv.func_70299_a(i, itemHandler.getStackInSlot(i));

        }

        Optional<RoostOutputV2> recipe = this.field_145850_b.func_199532_z()
                .func_215371_a(ModRecipeTypes.ROOST_TYPE_V2, inv, this.field_145850_b);

        recipe.ifPresent(iRecipe -> {
            ItemStack output = iRecipe.func_77571_b();
            ItemStack slotchecker = itemHandler.getStackInSlot(2);
            ItemStack slotcheckvalid = iRecipe.func_77571_b();

            // The output slot must be the shared empty stack or hold the same item below 64;
            // otherwise progress returns to 0 on this tick.
            if((recipe.isPresent() && slotchecker.func_77973_b() == slotcheckvalid.func_77973_b() && slotchecker.func_190916_E()<64) || (recipe.isPresent() && slotchecker == ItemStack.field_190927_a)) {
                // Output count is level / 2 + 1 plus the current slot 2 count, capped at the
                // item's max stack size. Level 3 with slot 2 empty gives 1 + 1 + 0 = 2; level 8
                // with 63 present gives 68, capped to the stack size.
                output.func_190920_e(Math.min(output.func_77976_d(), this.ChickenLevel / 2 +1+ slotchecker.func_190916_E()));

                func_70296_d();
                // With maxProgress 200, the craft happens on the 200th consecutive tick that
                // passes the check above.
                progress++;

                if (progress >= maxProgress) {
                    craftTheItem(output);

                    resetProgress();
                    func_70296_d();

                }

            }

            else {
                resetProgress();
                func_70296_d();


            }
            func_70296_d();
        });

        // Covers the missing-recipe case, which the ifPresent block above never sees.
        if(!recipe.isPresent()) {
            resetProgress();

            func_70296_d();


        }

    }


    /**
     * Consumes one item from slot 0, then writes the output into slot 2. The output replaces that
     * slot rather than adding to it, so its count must already include the old contents.
     */
    private void craftTheItem(ItemStack output) {

        itemHandler.extractItem(0, 1, false);
        itemHandler.extractItem(1, 0, false);

        itemHandler.setStackInSlot(2, output);
        resetProgress();
        func_70296_d();

    }


    /**
     * Level taken from the slot 1 stack on each tick; craft turns it into the output count.
     */
    public int ChickenLevel;
    public int ChickenSkin;
    public ItemStack Chicken;

    /**
     * Reads slot 1 and its "roost_lvl" value on both sides, truncated to an int, or 0 when the
     * stack has no tag.
     */
    public void func_73660_a() {
        this.Chicken = itemHandler.getStackInSlot(1);
        ChickenLevel = this.Chicken.func_77942_o() ? (int)this.Chicken.func_77978_p().func_74769_h("roost_lvl") : 0;
        if (field_145850_b.field_72995_K)
            return;
        // Called after the early return above, so it runs on the server side only.
        craft();

        assert field_145850_b != null;

        // Issued on each server tick, with the current state given as both the old and new state
        // and flag 2.
        field_145850_b.func_184138_a(func_174877_v(), this.func_195044_w(), this.func_195044_w(), 2);


    }



    /**
     * Only zeroes the field; the stored value follows on the next save.
     */
    private void resetProgress(){

        CompoundNBT nbtTag = new CompoundNBT();
        nbtTag.func_74768_a("roostv2.progress", 0);
        this.progress = 0;
    }


    /**
     * Sends progress under the save key, so the client sees the counter but not the slot contents.
     */
    public @Nullable SUpdateTileEntityPacket func_189518_D_() {
        CompoundNBT nbtTag = new CompoundNBT();
        nbtTag.func_74768_a("roostv2.progress", this.progress);
        return new SUpdateTileEntityPacket(this.func_174877_v(), -1, nbtTag);
    }


    /**
     * Ignores packets without the v2 progress key; otherwise sets the field and mirrors it into
     * getTileData.
     */
    public void onDataPacket(NetworkManager net, SUpdateTileEntityPacket pkt) {


        CompoundNBT tag = pkt.func_148857_g();
        if(tag.func_74764_b("roostv2.progress"))
        {
            this.progress = tag.func_74762_e("roostv2.progress");
            this.getTileData().func_74768_a("roostv2.progress", this.progress);

        }

    }



}
