/*
 * Runs a tier-6 roost block with a seed slot, a tagged roost-item slot and an output slot. On each
 * server tick the tile reads a level from the slot-1 item, matches a roost recipe against all
 * three slots and counts ticks while the output slot can take more. When the count reaches the
 * configured time, it uses one seed and replaces slot 2 with a stack grown by the level-based
 * amount. Inventory and progress are saved under fixed keys, and progress alone reaches clients
 * through the update packet. Automation reaches the slots through per-side wrappers that depend on
 * the block's facing.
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
import net.zenlavio.chickenroost.block.RoostBlockV6;
import net.zenlavio.chickenroost.recipemanager.ModRecipeTypes;
import net.zenlavio.chickenroost.recipemanager.RoostOutputV6;
import net.zenlavio.chickenroost.snippets.setrooststate;

import org.antlr.v4.runtime.misc.NotNull;

public class RoostTileV6 extends TileEntity implements ITickableTileEntity {

    //slot progression and speed
    private int progress = 0;
    /**
     * Ticks per craft are the configured tier-6 speed times 20, so a setting of 5 gives 100 ticks.
     * The value is read when the tile object is constructed.
     */
    private int maxProgress = (int) (Integer) ModCommonConfigs.roost_tier_6_speed.get() * 20;


    //Itemstackhandler
    public final ItemStackHandler itemHandler = createHandler();
    /**
     * Unsided view over the whole handler. It is invalidated when the tile is removed.
     */
    public final LazyOptional<IItemHandler> handler = LazyOptional.of(() -> itemHandler);

    //Constructor
    public RoostTileV6(TileEntityType<?> tileEntityTypeIn) {
        super(tileEntityTypeIn);
    }

    public RoostTileV6() {
        this(ModTileEntities.ROOST_TILE_V6.get());
    }

    //nbt write/set progress
    @Override
    public void func_230337_a_(BlockState state, CompoundNBT nbt) {
        itemHandler.deserializeNBT(nbt.func_74775_l("inv"));

        // A missing progress key reads as 0, so a tile without saved progress starts from zero.
        progress = nbt.func_74762_e("roostv6.progress");

        super.func_230337_a_(state, nbt);
    }

    @Override
    public CompoundNBT func_189515_b(CompoundNBT compound) {
        compound.func_218657_a("inv", itemHandler.serializeNBT());

        // This key matches the one read on load and the one sent in the update packet.
        compound.func_74768_a("roostv6.progress", progress);
        return super.func_189515_b(compound);
    }

    //create ItemStackHandler
    private ItemStackHandler createHandler() {
        return new ItemStackHandler(3) {

            @Override
            protected void onContentsChanged(int slot) {
                super.onContentsChanged(slot);

                // Only changes to slot 1 run setrooststate, handing it the world and the block's
                // x, y and z in a map.
                if (slot == 1) {
                    int x = RoostTileV6.this.field_174879_c.func_177958_n();
                    int y = RoostTileV6.this.field_174879_c.func_177956_o();
                    int z = RoostTileV6.this.field_174879_c.func_177952_p();
                    Map<String, Object> $_dependencies = Stream
                            .of(new AbstractMap.SimpleEntry<>("world", RoostTileV6.this.field_145850_b),
                                    new AbstractMap.SimpleEntry<>("x", x),
                                    new AbstractMap.SimpleEntry<>("y", y),
                                    new AbstractMap.SimpleEntry<>("z", z))
                            .collect(HashMap::new, (_m, _e) -> _m.put(_e.getKey(), _e.getValue()), Map::putAll);
                    setrooststate.executeProcedure($_dependencies);
                }
                // Any slot change marks the tile as needing a save, including when a craft
                // rewrites slot 2.
                RoostTileV6.this.func_70296_d();
            }

            @Override
            public boolean isItemValid(int slot, @Nonnull ItemStack stack) {

                // Slot 0 takes only forge:seeds/tier6 items and slot 1 only forge:roost/tier6
                // items. Output slot 2 and any other index take nothing.
                if (slot == 0) {
                    if (ItemTags.func_199903_a().func_241834_b(new ResourceLocation("forge:seeds/tier6")).func_230235_a_(stack.func_77973_b())) {
                        return true;
                    } else {
                        return false;
                    }
                }
                if (slot == 1) {
                    if (ItemTags.func_199903_a().func_241834_b(new ResourceLocation("forge:roost/tier6")).func_230235_a_(stack.func_77973_b())) {
                        return true;
                    } else {
                        return false;
                    }
                }
                return false;
            }

            @Override
            public int getSlotLimit(int slot) {
                return 64;
            }

            @Nonnull
            @Override
            public ItemStack insertItem(int slot, @Nonnull ItemStack stack, boolean simulate) {

                // An invalid stack is returned unchanged as the remainder, so nothing can be
                // inserted into slot 2 through any handler. Only craftTheItem fills it.
                if (!isItemValid(slot, stack)) {
                    return stack;
                }

                return super.insertItem(slot, stack, simulate);
            }

        };
    }

    //per-side wrapped handlers for automation
    private final Map<Direction, LazyOptional<WrappedHandler>> directionWrappedHandlerMap = new HashMap<>();

    /**
     * ChickenLevel and Chicken are overwritten from slot 1 at the start of every tick.
     */
    public int ChickenLevel;
    public int ChickenSkin;
    public ItemStack Chicken;

    //automation support
    @Override
    @NotNull
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {

        // Only the item-handler capability is answered here. Others, and sides absent from the
        // map, go to the parent.
        if (cap == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY) {
            if (side == null) {
                // A null side gets the full handler over all three slots, with inserts still
                // checked by isItemValid.
                return handler.cast();
            } else {
                // output only
                if (directionWrappedHandlerMap.isEmpty()) {
                for (Direction direction : Arrays.asList(Direction.DOWN, Direction.UP, Direction.NORTH, Direction.EAST, Direction.WEST, Direction.SOUTH)) {
                    // The side map is built once and reused until removal. The next loop overwrites every side
                    // except DOWN, so only DOWN extracts from slot 2. The other sides expose slots
                    // 0 and 1 and accept any item valid for either.
                    directionWrappedHandlerMap.put(direction, LazyOptional.of(() -> new WrappedHandler(itemHandler, (i) -> i == 2, (i, s) -> false)));
                }
                for (Direction direction : Arrays.asList(Direction.WEST, Direction.EAST, Direction.NORTH, Direction.SOUTH, Direction.UP)) {
                    directionWrappedHandlerMap.put(direction, LazyOptional.of(() -> new WrappedHandler(itemHandler, (index) -> index == 0 || index == 1,
                            (index, stack) -> itemHandler.isItemValid(0, stack) || itemHandler.isItemValid(1, stack))));
                }
                }


                if (directionWrappedHandlerMap.containsKey(side)) {
                    Direction localDir = this.func_195044_w().func_177229_b(RoostBlockV6.FACING);

                    // Top and bottom skip the facing lookup. Horizontally, SOUTH uses the side as
                    // given and other facings use the opposite side. Every horizontal entry
                    // carries the same slot 0/1 rules, so any horizontal side exposes the input
                    // slots.
                    if (side == Direction.UP || side == Direction.DOWN) {
                        return directionWrappedHandlerMap.get(side).cast();
                    }

                    switch (localDir) {
                        case NORTH:
                            return directionWrappedHandlerMap.get(side.func_176734_d()).cast();

                        case SOUTH:
                            return directionWrappedHandlerMap.get(side).cast();

                        case EAST:
                            return directionWrappedHandlerMap.get(side.func_176734_d()).cast();

                        case WEST:
                            return directionWrappedHandlerMap.get(side.func_176734_d()).cast();

                        default:
                            return directionWrappedHandlerMap.get(side.func_176734_d()).cast();
                    }

                }

            }
        }

        return super.getCapability(cap, side);
    }

    //invalidate caps
    @Override
    public void func_145843_s() {
        // Invalidates the unsided optional and every sided optional, then clears the map so any
        // later sided query rebuilds it.
        super.func_145843_s();
        handler.invalidate();
        directionWrappedHandlerMap.values().forEach(LazyOptional::invalidate);
        directionWrappedHandlerMap.clear();
    }

    //recipe logic
    public void craft() {
        // The slot stacks are placed into a vanilla Inventory for the recipe lookup.
        Inventory inv = new Inventory(itemHandler.getSlots());
        for (int i = 0; i < itemHandler.getSlots(); i++) {
            inv.func_70299_a(i, itemHandler.getStackInSlot(i));
        }

        Optional<RoostOutputV6> recipe = field_145850_b.func_199532_z()
                .func_215371_a(ModRecipeTypes.ROOST_TYPE_V6, inv, field_145850_b);
        recipe.ifPresent(iRecipe -> {
            ItemStack output = iRecipe.func_77571_b();
            ItemStack slotchecker = itemHandler.getStackInSlot(2);
            ItemStack slotcheckvalid = iRecipe.func_77571_b();
            // Progress only advances while slot 2 is empty or holds the recipe's output item below
            // its stack limit. Otherwise it is reset.
            if (recipe.isPresent() && (slotchecker.func_77973_b() == slotcheckvalid.func_77973_b() && slotchecker.func_190916_E() < slotchecker.func_77976_d())
                    || (recipe.isPresent() && slotchecker == ItemStack.field_190927_a)) {
                // The count is ChickenLevel / 2 + 1 plus what slot 2 holds, capped at the output's
                // stack limit. Level 10 with 62 already there gives 5 + 1 + 62 = 68, cut to 64.
                output.func_190920_e(Math.min(output.func_77976_d(), (int) ChickenLevel / 2 + 1 + slotchecker.func_190916_E()));
                func_70296_d();
                // Counts one per server tick while the conditions hold. A single failing tick
                // resets the count.
                this.progress++;
                if (this.progress >= this.maxProgress) {
                    craftTheItem(output);
                    resetProgress();
                    this.func_70296_d();

                }

            } else {
                resetProgress();
                this.func_70296_d();
            }
            func_70296_d();

        });
        // With no matching recipe, the counter is also reset.
        if (!recipe.isPresent()) {
            resetProgress();
            func_70296_d();
        }
    }

    //if craft is done
    private void craftTheItem(ItemStack output) {
        // One seed is used. An extract amount of 0 leaves slot 1 untouched, so the roost item is
        // kept.
        this.itemHandler.extractItem(0, 1, false);
        this.itemHandler.extractItem(1, 0, false);

        // Slot 2 is replaced rather than added to, which works because the count computed in craft
        // already includes the old contents.
        this.itemHandler.setStackInSlot(2, output);

        resetProgress();
        this.func_70296_d();
    }

    //tick handler
    @Override
    public void func_73660_a() {
        this.Chicken = itemHandler.getStackInSlot(1);
        // A missing tag, or an empty slot, gives level 0. A level tag of 3.9 truncates to 3 and
        // gives 3 / 2 + 1 = 2 items per craft.
        this.ChickenLevel = this.Chicken.func_77942_o() ? (int) this.Chicken.func_77978_p().func_74769_h("roost_lvl") : 0;

        if (this.field_145850_b.field_72995_K) {
            return;
        }
        // Crafting runs only on the server, after the side check.
        craft();
        assert field_145850_b != null;
        // Sends a flag-2 block update with the same state after every server tick so clients hear
        // of the change and can request fresh progress.
        field_145850_b.func_184138_a(func_174877_v(), func_195044_w(), func_195044_w(), 2);
    }

    //progress reset
    private void resetProgress() {
        CompoundNBT nbtTag = new CompoundNBT();
        nbtTag.func_74768_a("roostv6.progress", 0);
        // Only the field is zeroed. Saves read it from the field on the next write.
        this.progress = 0;
    }

    //Update for progressbar
    @Nullable
    @Override
    public SUpdateTileEntityPacket func_189518_D_() {
        CompoundNBT nbtTag = new CompoundNBT();
        // Only progress is sent; the client's slots are not refreshed by this packet.
        nbtTag.func_74768_a("roostv6.progress", progress);
        return new SUpdateTileEntityPacket(this.func_174877_v(), -1, nbtTag);
    }

    @Override
    public void onDataPacket(NetworkManager net, SUpdateTileEntityPacket packet) {
        CompoundNBT tag = packet.func_148857_g();
        if (tag.func_74764_b("roostv6.progress")) {
            // The client applies the value only when the key is present, keeping both progress and
            // the tile's extra data in step.
            progress = tag.func_74762_e("roostv6.progress");
            this.getTileData().func_74768_a("roostv6.progress", progress);
        }
    }

}
