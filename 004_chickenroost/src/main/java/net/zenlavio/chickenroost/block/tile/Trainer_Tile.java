package net.zenlavio.chickenroost.block.tile;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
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
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.registries.ForgeRegistries;
import net.zenlavio.chickenroost.Config;
import net.zenlavio.chickenroost.handlers.FactoryMenu;
import net.zenlavio.chickenroost.handlers.Trainer_Handler;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;
import software.bernie.geckolib3.util.GeckoLibUtil;

/**
 * The trainer: each lane's chicken gains its food's experience, one food a time, until it reaches
 * its level cap or the machine's auto-output level; with auto-output on, a trained chicken leaves
 * through the machine's output faces. Lanes are chicken and food slots (Layout.TRAINER), the
 * chicken slot being the output.
 */
public class Trainer_Tile extends AutoOutputTile implements MenuProvider, ParallelMachine, IAnimatable {
    private static final AnimationBuilder IDLE = new AnimationBuilder().loop("idle");
    public int progress, maxProgress;
    /** The level a chicken leaves at; 0 trains it to its cap. */
    private int autoOutputLevel;
    private final AnimationFactory factory = GeckoLibUtil.createFactory(this);
    private final ItemStackHandler inventory = new ItemStackHandler(Layout.TRAINER.slots(9)) {
        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            // Slots past the active lanes take nothing; food slots take what gives experience.
            if (slot >= layout().slots(processingLanes())) return false;
            return layout().role(slot) == 0 ? ChickenExperience.isChicken(stack) : ChickenExperience.foodXp(stack) > 0;
        }

        @Override
        public int getSlotLimit(int slot) {
            // One chicken a lane: its experience is its own.
            return layout().role(slot) == 0 ? 1 : super.getSlotLimit(slot);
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

    public Trainer_Tile(BlockPos pos, BlockState state) {
        super(ModBlockEntities.TRAINER.get(), pos, state);
    }

    @Override
    public Layout layout() {
        return Layout.TRAINER;
    }

    @Override
    public ItemStackHandler machineInventory() {
        return inventory;
    }

    /** The chicken the trainer shows: the first lane's. */
    public ItemStack getRenderStack() {
        return inventory.getStackInSlot(layout().chicken(0));
    }

    public int getAutoOutputLevel() {
        return autoOutputLevel;
    }

    public void setAutoOutputLevel(int level) {
        autoOutputLevel = Math.max(0, level);
        syncSettings();
    }

    /** Whether the chicken is done: at its cap, or at the auto-output level when one is set. */
    private boolean trained(ItemStack chicken) {
        return !ChickenExperience.canTrain(chicken) || autoOutputLevel > 0 && ChickenExperience.level(chicken) >= autoOutputLevel;
    }

    public static void tick(Level level, BlockPos pos, BlockState state, Trainer_Tile tile) {
        tile.updatePower();
        for (int step = 0; step < tile.processingLanes(); step++) tile.train(tile.laneOrder(step));
        tile.progress = tile.work(0);
        tile.maxProgress = tile.duration(0);
    }

    private void train(int lane) {
        int chickenSlot = layout().chicken(lane);
        ItemStack chicken = inventory.getStackInSlot(chickenSlot);
        ItemStack food = inventory.getStackInSlot(layout().seed(lane));
        if (!chicken.m_41619_() && trained(chicken)) {
            clearWork(lane);
            if (isAutoOutputEnabled()) pushOutputDown(inventory, chickenSlot);
            return;
        }
        // Without a chicken or food the lane starts over.
        if (chicken.m_41619_() || ChickenExperience.foodXp(food) <= 0) {
            clearWork(lane);
            return;
        }
        if (!advance(lane, ForgeRegistries.ITEMS.getKey(chicken.m_41720_()), Math.max(1, Config.ROOSTSPEED.get() * 20))) return;
        ItemStack trained = chicken.m_41777_();
        ChickenExperience.addFoodXp(trained, ChickenExperience.foodXp(food));
        inventory.extractItem(layout().seed(lane), 1, false);
        inventory.setStackInSlot(chickenSlot, trained);
    }

    @Override
    public Component m_5446_() {
        return displayName(new TranslatableComponent(m_58900_().m_60734_().m_7705_()));
    }

    @Override
    public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
        // Powered controls switch the screen to the factory menu with its lanes.
        return controls().powered() ? new FactoryMenu(id, inventory, this) : new Trainer_Handler(id, inventory, this, data);
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction side) {
        if (capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY) {
            // A null side gets the whole inventory; sides follow the machine's item modes, the
            // chicken slots being the outputs.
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
    public AnimationFactory getFactory() {
        return factory;
    }

    @Override
    public void registerControllers(AnimationData data) {
        data.addAnimationController(new AnimationController<>(this, "controller", 0f, event -> {
            event.getController().setAnimation(IDLE);
            return PlayState.CONTINUE;
        }));
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128365_("inventory", inventory.serializeNBT());
        tag.m_128405_("AutoOutputLevel", autoOutputLevel);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        CompoundTag saved = tag.m_128469_("inventory").m_6426_();
        saved.m_128405_("Size", layout().slots(9));
        inventory.deserializeNBT(saved);
        autoOutputLevel = Math.max(0, tag.m_128451_("AutoOutputLevel"));
        progress = work(0);
        maxProgress = duration(0);
    }

    @Override
    public Packet m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }
}
