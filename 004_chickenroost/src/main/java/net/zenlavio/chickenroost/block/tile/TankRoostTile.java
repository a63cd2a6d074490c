/*
 * Runs a roost whose chickens fill a tank instead of making items. Each active lane pairs a
 * chicken slot with a seed slot, a roost recipe is matched for the chicken, and the recipe's
 * output item is turned into a Product that is stored in the tank. Whether that tank holds fluid
 * or gas is fixed in the constructor from the block, and the tile reaches it only through the
 * Storage interface. The static tick updates power, pushes contents to neighbours every five game
 * ticks when auto-output is on, then runs each active lane.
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
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidUtil;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.templates.FluidTank;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.registries.ForgeRegistries;
import net.zenlavio.chickenroost.Config;
import net.zenlavio.chickenroost.block.TankRoostBlock;
import net.zenlavio.chickenroost.handlers.FactoryMenu;
import net.zenlavio.chickenroost.handlers.TankRoostMenu;
import net.zenlavio.chickenroost.integration.GasRoostSupport;
import net.zenlavio.chickenroost.item.base.AnimatedChicken;
import net.zenlavio.chickenroost.recipes.Roost_Recipe;
import net.zenlavio.crlib.util.UniversalFluidItem;

public final class TankRoostTile extends AutoOutputTile implements MenuProvider, ParallelMachine {
    /**
     * Base tank size; capacity() passes it through the machine controls, so the real limit may
     * differ.
     */
    public static final int CAPACITY = 128000;
    private final boolean gas;
    private final Storage storage;
    /**
     * Sized for the maximum lane count so slot indices never move when lanes change; isItemValid
     * keeps items out of slots past the active lanes.
     */
    private final ItemStackHandler inputs = new ItemStackHandler(Layout.TANK.slots(MachineControls.MAX_LANES)) {
        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            // Role 0 slots take only items tagged forge:seeds/tiered; any other slot takes a
            // chicken only if it matches the chickens already loaded and some recipe's output fits
            // this tile's storage.
            return slot < layout().slots(processingLanes()) && (layout().role(slot) == 0
                    ? stack.m_204117_(net.minecraft.tags.ItemTags.create(new ResourceLocation("forge:seeds/tiered")))
                    : sameChicken(stack) && acceptsChicken(stack));
        }

        @Override
        public int getSlotLimit(int slot) {
            // Role 1 slots hold at most one item, so each lane runs a single chicken.
            return layout().role(slot) == 1 ? 1 : super.getSlotLimit(slot);
        }

        @Override
        protected void onContentsChanged(int slot) {
            syncSettings();
        }
    };
    /**
     * Not final because reviveCaps replaces it; an invalidated LazyOptional stays invalid.
     */
    private LazyOptional<ItemStackHandler> itemCapability = LazyOptional.of(() -> inputs);
    /**
     * Per-lane recipe lookups, cleared on load because the loaded inventory may differ from what
     * was cached.
     */
    private final LaneRecipeCache<Roost_Recipe> recipes = new LaneRecipeCache<>();

    public TankRoostTile(BlockPos pos, BlockState state) {
        super(ModBlockEntities.TANK_ROOST.get(), pos, state);
        // The cast requires the block to be a TankRoostBlock; gas or fluid is decided once here.
        gas = ((TankRoostBlock) state.m_60734_()).isGas();
        // The gas storage gets syncSettings as its change callback, as the fluid tank calls it
        // from onContentsChanged.
        storage = gas ? GasRoostSupport.storage(this::syncSettings) : new FluidStorage();
    }

    @Override
    public Layout layout() {
        return Layout.TANK;
    }

    @Override
    public ItemStackHandler machineInventory() {
        return inputs;
    }

    public int capacity() {
        return controls().tankCapacity(CAPACITY);
    }

    public void refreshStorage() {
        // Applies the current capacity, then invalidates and revives the exposed handler so
        // neighbours must query again; for FluidStorage, reviving first would invalidate the fresh
        // handler.
        storage.limit(capacity());
        storage.invalidate();
        storage.revive();
    }

    // every active lane must hold the same kind of chicken
    private boolean sameChicken(ItemStack stack) {
        // Only active lanes are checked and empty chicken slots are skipped: with lane 0 holding
        // chicken A, another A passes and any other chicken fails, and a lane's own chicken always
        // matches itself.
        for (int lane = 0; lane < processingLanes(); lane++) {
            var current = inputs.getStackInSlot(layout().chicken(lane));
            if (!current.m_41619_() && !current.m_150930_(stack.m_41720_()))
                return false;
        }
        return true;
    }

    public boolean isGas() {
        return gas;
    }

    public int amount() {
        return storage.amount();
    }

    public int color() {
        return storage.color();
    }

    public Component contentsName() {
        return storage.name();
    }

    public ItemStackHandler inputs() {
        return inputs;
    }

    public FluidStack fluid() {
        // Gas storage has no FluidStack, so it reports the empty stack.
        return storage instanceof FluidStorage fluid ? fluid.tank.getFluid() : FluidStack.EMPTY;
    }

    public int progressScaled() {
        // Only lane 0's progress is reported.
        return scaledWork(0);
    }

    public boolean acceptsChicken(ItemStack stack) {
        // Recipes can't be read without a level, so nothing is accepted before the tile is in a
        // world.
        if (f_58857_ == null || !(stack.m_41720_() instanceof AnimatedChicken))
            return false;
        // Ingredient 1 is the chicken; seeds aren't checked here, so a chicken passes if any
        // recipe fits, whatever seed is loaded.
        for (var candidate : f_58857_.m_7465_().m_44013_(Roost_Recipe.Type.INSTANCE))
            if (candidate.m_7527_().get(1).test(stack) && acceptsRecipe(candidate))
                return true;
        return false;
    }

    boolean acceptsRecipe(Roost_Recipe recipe) {
        // A recipe is usable only when the storage can express its output; for the fluid tank see
        // fluidProduct.
        return storage.product(recipe.m_8043_()) != null;
    }

    public static void tick(Level level, BlockPos pos, BlockState state, TankRoostTile tile) {
        tile.updatePower();
        // Exports need something stored and a game tick divisible by 5, so each enabled face gets
        // at most one transfer per five ticks.
        if (tile.isAutoOutputEnabled() && tile.amount() != 0 && level.m_46467_() % 5L == 0L) {
            for (var face : Direction.values()) {
                var target = pos.m_142300_(face);
                // A face is skipped unless the controls eject this tile's channel there and the
                // level check on the neighbour position passes.
                if (!tile.controls().eject(tile.channel(), face) || !level.m_46805_(target))
                    continue;
                var tank = level.m_7702_(target);
                if (tank != null)
                    tile.storage.exportTo(tank, face.m_122424_());
            }
        }
        // Lanes run every tick in laneOrder's order, which decides who gets the room left when the
        // tank is nearly full.
        for (int step = 0; step < tile.processingLanes(); step++)
            tile.produce(tile.laneOrder(step));
    }

    private MachineControls.Channel channel() {
        return gas ? MachineControls.Channel.GAS : MachineControls.Channel.FLUID;
    }

    private void produce(int lane) {
        int chickenSlot = layout().chicken(lane), seedSlot = layout().seed(lane);
        var food = inputs.getStackInSlot(seedSlot);
        var chicken = inputs.getStackInSlot(chickenSlot);
        boolean needsSeeds = net.zenlavio.chickenroost.util.SeedConfig.roostNeedsSeeds();
        // The lane's work is cleared when it has no chicken, its chicken no longer matches the
        // other lanes, or seeds are required and the seed slot is empty.
        if (!(chicken.m_41720_() instanceof AnimatedChicken) || !sameChicken(chicken) || needsSeeds && food.m_41619_()) {
            clearWork(lane);
            return;
        }

        // the item recipe decides what the chicken does; the tank then stores whatever fluid
        // (or gas) its output item represents
        var recipe = recipes.find(lane, chicken, food, () -> f_58857_.m_7465_()
                .m_44013_(Roost_Recipe.Type.INSTANCE)
                .stream()
                .filter(candidate -> candidate.m_7527_().get(1).test(chicken)
                        && (!needsSeeds || candidate.m_7527_().get(0).test(food)) && acceptsRecipe(candidate))
                .findFirst()
                .orElse(null));
        // No matching recipe clears the lane's work, unlike a full tank below, which returns with
        // the work kept.
        if (recipe == null) {
            clearWork(lane);
            return;
        }

        var recipeOutput = recipe.m_8043_();
        var product = storage.product(recipeOutput);
        // A null product returns without clearing the lane's work.
        if (product == null)
            return;
        // an experienced chicken adds one egg's worth per two levels
        int experience = ChickenExperience.level(chicken) / 2;
        if (experience > 0) {
            // Example: an output of 2 items worth 2000 gives perEgg 1000; a level 5 chicken adds 5
            // / 2 = 2 eggs, so the product becomes 4000, capped at capacity. The long multiply
            // keeps high levels from overflowing int before the cap.
            int perEgg = product.amount() / recipeOutput.m_41613_();
            product = new Product(product.id(),
                    (int) Math.min(capacity(), product.amount() + (long) perEgg * experience));
        }
        // Trims the product to free space: with capacity 128000 and 127000 stored, a 4000 product
        // becomes 1000.
        int accepted = Math.min(product.amount(), capacity() - amount());
        if (accepted <= 0)
            return;
        product = new Product(product.id(), accepted);
        // The simulated fill must take the whole trimmed product before work advances; only when
        // advance returns true, with a duration of ROOSTSPEED times 20 but at least 1, is anything
        // committed.
        if (!storage.accepts(product, false) || !advance(lane, recipe.m_6423_(),
                recipe.duration(Math.max(1, Config.ROOSTSPEED.get() * 20))))
            return;
        // The executing fill runs inside the condition, so the tank fills whether or not seeds are
        // needed; a seed is eaten and food XP granted only when seeds are required.
        if (storage.accepts(product, true) && needsSeeds) {
            var trained = chicken.m_41777_();
            // XP comes from the seed about to be eaten, scaled by ROOSTXPRATIO and truncated to a
            // whole number.
            ChickenExperience.addFoodXp(trained, (long) (ChickenExperience.foodXp(food) * Config.ROOSTXPRATIO.get()));
            inputs.extractItem(seedSlot, 1, false);
            // write the chicken back only when training changed the stack
            if (!ItemStack.m_150942_(chicken, trained))
                inputs.setStackInSlot(chickenSlot, trained);
        }
    }

    /**
     * Returns false and leaves the hand untouched when nothing could be filled.
     */
    public boolean fillHeldContainer(ServerPlayer player, InteractionHand hand) {
        var original = player.m_21120_(hand);
        var filled = fillOne(original, player);
        if (filled.m_41619_())
            return false;
        // A lone held item is replaced in place; from a larger stack one is removed and the filled
        // container goes to the player through ItemHandlerHelper, which drops it if the inventory
        // is full.
        if (original.m_41613_() == 1) {
            player.m_21008_(hand, filled);
        } else {
            original.m_41774_(1);
            ItemHandlerHelper.giveItemToPlayer(player, filled);
        }
        return true;
    }

    public ItemStack fillOne(ItemStack original, Player player) {
        // An empty tank or empty hand yields the empty stack, which callers treat as failure.
        if (amount() == 0 || original.m_41619_())
            return ItemStack.f_41583_;
        var single = original.m_41777_();
        // Only one container is filled per call; fillHeldContainer removes that one item from the
        // held stack.
        single.m_41764_(1);
        return storage.fillContainer(single, player);
    }

    @Override
    public Component m_5446_() {
        return displayName(new TranslatableComponent(m_58900_().m_60734_().m_7705_()));
    }

    @Override
    public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
        // Powered machines open the factory menu, others the tank roost menu.
        return controls().powered() ? new FactoryMenu(id, inventory, this) : new TankRoostMenu(id, inventory, this);
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction direction) {
        if (capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY) {
            // A null side gets the whole inventory with no slot filtering.
            if (direction == null)
                return itemCapability.cast();
            // A side set to OFF exposes no items; on other sides the slot count comes from the
            // active lanes, and DEFAULT mode admits every one of those slots.
            if (controls().mode(MachineControls.Channel.ITEMS, direction) == MachineControls.Mode.OFF)
                return LazyOptional.empty();
            // outside the default mode only the chicken slots are exposed
            return controls()
                    .items(direction, inputs, () -> layout().slots(processingLanes()),
                            slot -> controls().mode(MachineControls.Channel.ITEMS, direction) == MachineControls.Mode.DEFAULT
                                    || layout().role(slot) == 1)
                    .cast();
        }
        // The tank is offered only on sides whose mode for this tile's channel sends output; types
        // the storage doesn't serve come back empty and fall through to the parent.
        var tank = controls().mode(channel(), direction).sendsOutput() ? storage.capability(capability)
                : LazyOptional.<T>empty();
        return tank.isPresent() ? tank : super.getCapability(capability, direction);
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        itemCapability.invalidate();
        storage.invalidate();
    }

    @Override
    public void reviveCaps() {
        super.reviveCaps();
        // A fresh optional is needed because the old one stays invalid after invalidateCaps.
        itemCapability = LazyOptional.of(() -> inputs);
        storage.revive();
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        // Read back under the same Inputs and Tank keys by the load method below.
        tag.m_128365_("Inputs", inputs.serializeNBT());
        tag.m_128365_("Tank", storage.save());
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        var savedInputs = tag.m_128469_("Inputs").m_6426_();
        // always size the inventory for the full lane count, whatever size was saved
        savedInputs.m_128405_("Size", layout().slots(MachineControls.MAX_LANES));
        inputs.deserializeNBT(savedInputs);
        // set the capacity first so an oversized saved amount gets clamped on load
        storage.limit(capacity());
        storage.load(tag.m_128469_("Tank"));
        // Work progress is restored from the Work tag, and the recipe cache is dropped so lanes
        // look their recipes up again.
        importWork(tag, tag.m_128451_("Work"));
        recipes.clear();
    }

    @Override
    public CompoundTag m_5995_() {
        // Returns the parent's update tag unchanged.
        return super.m_5995_();
    }

    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        // Builds the block entity data packet for this tile; the override below returns it.
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public Packet m_58483_() {
        return getUpdatePacket();
    }

    public static Product fluidProduct(ItemStack stack) {
        // Non-fluid items give null, which makes acceptsRecipe reject the recipe for the fluid
        // tank.
        if (!(stack.m_41720_() instanceof UniversalFluidItem egg))
            return null;
        var id = ForgeRegistries.FLUIDS.getKey(egg.getFluid());
        // Computed in long: 1000 per item times a stack of 3 gives 3000; an unregistered fluid,
        // the excluded Fluids constant, a non-positive amount or one above Integer.MAX_VALUE all
        // give null.
        long amount = (long) egg.getAmountPerItem() * stack.m_41613_();
        return id == null || egg.getFluid() == Fluids.f_76191_ || amount <= 0L || amount > Integer.MAX_VALUE ? null
                : new Product(id, (int) amount);
    }

    /**
     * Names the registered fluid or gas by id, with an amount in the storage's units.
     */
    public record Product(ResourceLocation id, int amount) {}

    // common surface of the fluid tank and the gas tank: production, distribution and container filling
    public interface Storage {
        /**
         * Null means the item can't go into this storage.
         */
        Product product(ItemStack stack);

        /**
         * With execute false the fill is only simulated; FluidStorage returns true only when the
         * full amount fits.
         */
        boolean accepts(Product product, boolean execute);

        int amount();

        int color();

        Component name();

        ItemStack fillContainer(ItemStack container, Player player);

        void exportTo(BlockEntity tile, Direction side);

        /**
         * The load path calls this before load so saved amounts are clamped to it.
         */
        void limit(int capacity);

        CompoundTag save();

        void load(CompoundTag tag);

        <T> LazyOptional<T> capability(Capability<T> capability);

        void invalidate();

        void revive();
    }

    // non-static: tank changes sync the owning tile
    private final class FluidStorage implements Storage {
        /**
         * Starts at the base capacity; limit() later applies the controls' capacity.
         */
        private final FluidTank tank = new FluidTank(CAPACITY) {
            @Override
            protected void onContentsChanged() {
                syncSettings();
            }
        };
        // drain-only surface for the outside: the chickens are the only thing that fill the tank
        private final IFluidHandler drainOnly = new IFluidHandler() {
            @Override
            public int getTanks() {
                return 1;
            }

            @Override
            public FluidStack getFluidInTank(int i) {
                // Hands out a copy so callers can't alter the tank's stack directly.
                return tank.getFluidInTank(i).copy();
            }

            @Override
            public int getTankCapacity(int i) {
                return tank.getTankCapacity(i);
            }

            @Override
            public boolean isFluidValid(int i, FluidStack stack) {
                return false;
            }

            @Override
            public int fill(FluidStack stack, FluidAction action) {
                // Every fill is refused, so neighbours can drain but never insert.
                return 0;
            }

            @Override
            public FluidStack drain(FluidStack stack, FluidAction action) {
                return tank.drain(stack, action);
            }

            @Override
            public FluidStack drain(int amount, FluidAction action) {
                return tank.drain(amount, action);
            }
        };
        private LazyOptional<IFluidHandler> external = LazyOptional.of(() -> drainOnly);

        @Override
        public Product product(ItemStack stack) {
            return fluidProduct(stack);
        }

        @Override
        public boolean accepts(Product product, boolean execute) {
            var fluid = ForgeRegistries.FLUIDS.getValue(product.id());
            // Only a complete fill counts; produce simulates the same product first, so the
            // executing call normally takes it all.
            return fluid != null && tank.fill(new FluidStack(fluid, product.amount()),
                    execute ? IFluidHandler.FluidAction.EXECUTE : IFluidHandler.FluidAction.SIMULATE) == product.amount();
        }

        @Override
        public int amount() {
            return tank.getFluidAmount();
        }

        @Override
        public int color() {
            // The tint comes from the stored fluid's attributes, given the stack for per-stack
            // colours.
            return tank.getFluid().getFluid().getAttributes().getColor(tank.getFluid());
        }

        @Override
        public Component name() {
            return tank.getFluid().getDisplayName();
        }

        @Override
        public ItemStack fillContainer(ItemStack container, Player player) {
            // Draws from the tank into the container and reports failure as the empty stack.
            var result = FluidUtil.tryFillContainer(container, tank, Integer.MAX_VALUE, player, true);
            return result.isSuccess() ? result.getResult() : ItemStack.f_41583_;
        }

        @Override
        public void exportTo(BlockEntity tile, Direction side) {
            // Moves at most 1000 per call, so with exports every five ticks each face gets at most
            // 1000 per five ticks; neighbours without a fluid handler on that side are ignored.
            tile.getCapability(CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY, side).ifPresent(target -> FluidUtil
                    .tryFluidTransfer(target, tank, 1000, true));
        }

        @Override
        public CompoundTag save() {
            return tank.writeToNBT(new CompoundTag());
        }

        @Override
        public void load(CompoundTag tag) {
            tank.readFromNBT(tag);
            // Clamps a saved amount above the capacity, set just before load, down to that
            // capacity.
            if (tank.getFluidAmount() > tank.getCapacity())
                tank.getFluid().setAmount(tank.getCapacity());
        }

        @Override
        public <T> LazyOptional<T> capability(Capability<T> capability) {
            // Only the fluid capability is served, through the drain-only handler.
            return capability == CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY
                    ? external.cast() : LazyOptional.<T>empty();
        }

        @Override
        public void limit(int capacity) {
            tank.setCapacity(capacity);
        }

        @Override
        public void invalidate() {
            external.invalidate();
        }

        @Override
        public void revive() {
            external = LazyOptional.of(() -> drainOnly);
        }
    }

}
