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
import net.zenlavio.chickenroost.handlers.Roost_Handler;
import net.zenlavio.chickenroost.recipes.Roost_Recipe;
import net.zenlavio.chickenroost.util.SeedConfig;

/**
 * The roost: each lane's chicken lays its roost recipe's product into the lane's output slot,
 * one seed a time. Lanes are seed, chicken and output slots (Layout.ROOST); one lane until tier
 * chips power the machine.
 */
public class Roost_Tile extends AutoOutputTile implements MenuProvider, ParallelMachine {
    public int progress, maxProgress;
    private final ItemStackHandler inventory = new ItemStackHandler(Layout.ROOST.slots(9)) {
        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            // Slots past the active lanes take nothing. Seed slots take tiered seeds, chicken slots
            // take chickens, outputs take nothing.
            if (slot >= layout().slots(processingLanes())) return false;
            return switch (layout().role(slot)) {
                case 0 -> stack.m_204117_(ItemTags.create(new ResourceLocation("forge:seeds/tiered")));
                case 1 -> ChickenExperience.isChicken(stack);
                default -> false;
            };
        }

        @Override
        protected void onContentsChanged(int slot) {
            syncSettings();
        }
    };
    private LazyOptional<ItemStackHandler> itemCapability = LazyOptional.of(() -> inventory);
    private final LaneRecipeCache<Roost_Recipe> recipes = new LaneRecipeCache<>();
    /** Progress and max progress of the first lane for the menu. */
    private final ContainerData data = new ContainerData() {
        @Override public int m_6413_(int index) { return index == 0 ? progress : index == 1 ? maxProgress : 0; }
        @Override public void m_8050_(int index, int value) { if (index == 0) progress = value; else if (index == 1) maxProgress = value; }
        @Override public int m_6499_() { return 2; }
    };

    public Roost_Tile(BlockPos pos, BlockState state) {
        super(ModBlockEntities.ROOST.get(), pos, state);
    }

    @Override
    public Layout layout() {
        return Layout.ROOST;
    }

    @Override
    public ItemStackHandler machineInventory() {
        return inventory;
    }

    /** The chicken the roost shows: the first lane's. */
    public ItemStack getRenderStack() {
        return inventory.getStackInSlot(layout().chicken(0));
    }

    public static void tick(Level level, BlockPos pos, BlockState state, Roost_Tile tile) {
        tile.updatePower();
        for (int step = 0; step < tile.processingLanes(); step++) {
            int lane = tile.laneOrder(step);
            if (tile.isAutoOutputEnabled()) tile.pushOutputDown(tile.inventory, tile.layout().output(lane));
            tile.lay(lane);
        }
        tile.progress = tile.work(0);
        tile.maxProgress = tile.duration(0);
    }

    private void lay(int lane) {
        ItemStack food = inventory.getStackInSlot(layout().seed(lane));
        ItemStack chicken = inventory.getStackInSlot(layout().chicken(lane));
        boolean needsSeeds = SeedConfig.roostNeedsSeeds();
        // Without a chicken, or without seeds where they are needed, the lane starts over.
        if (!ChickenExperience.isChicken(chicken) || needsSeeds && food.m_41619_()) {
            clearWork(lane);
            return;
        }
        Roost_Recipe recipe = recipes.find(lane, chicken, food, () -> f_58857_.m_7465_().m_44013_(Roost_Recipe.Type.INSTANCE).stream()
                .filter(candidate -> candidate.m_7527_().get(1).test(chicken) && (!needsSeeds || candidate.m_7527_().get(0).test(food)))
                .findFirst().orElse(null));
        if (recipe == null) {
            clearWork(lane);
            return;
        }
        // An experienced chicken lays one more for every two levels.
        ItemStack product = recipe.m_8043_();
        product.m_41769_(ChickenExperience.level(chicken) / 2);
        int outputSlot = layout().output(lane);
        // A full output slot keeps the lane waiting with its progress.
        if (!fits(inventory.getStackInSlot(outputSlot), product)) return;
        if (!advance(lane, recipe.m_6423_(), recipe.duration(Math.max(1, Config.ROOSTSPEED.get() * 20)))) return;
        ItemStack stack = inventory.getStackInSlot(outputSlot);
        product.m_41769_(stack.m_41613_());
        inventory.setStackInSlot(outputSlot, product);
        if (needsSeeds) {
            ItemStack trained = chicken.m_41777_();
            ChickenExperience.addFoodXp(trained, (long) (ChickenExperience.foodXp(food) * Config.ROOSTXPRATIO.get()));
            inventory.extractItem(layout().seed(lane), 1, false);
            if (!ItemStack.m_150942_(chicken, trained)) inventory.setStackInSlot(layout().chicken(lane), trained);
        }
    }

    private static boolean fits(ItemStack stack, ItemStack product) {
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
        return controls().powered() ? new FactoryMenu(id, inventory, this) : new Roost_Handler(id, inventory, this, data);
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
        recipes.clear();
        progress = work(0);
        maxProgress = duration(0);
    }

    @Override
    public Packet m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }
}
