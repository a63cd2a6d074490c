package net.zenlavio.chickenroost.block.tile;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;
import net.zenlavio.chickenroost.Config;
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
public class Trainer_Tile extends LaneMachineTile implements IAnimatable {
    private static final AnimationBuilder IDLE = new AnimationBuilder().loop("idle");
    /** The level a chicken leaves at; 0 trains it to its cap. */
    private int autoOutputLevel;
    private final AnimationFactory factory = GeckoLibUtil.createFactory(this);

    public Trainer_Tile(BlockPos pos, BlockState state) {
        super(ModBlockEntities.TRAINER.get(), pos, state);
    }

    @Override
    public Layout layout() {
        return Layout.TRAINER;
    }

    @Override
    protected boolean accepts(int role, ItemStack stack) {
        // Chicken slots take chickens; food slots take what gives experience.
        return role == 0 ? ChickenExperience.isChicken(stack) : ChickenExperience.foodXp(stack) > 0;
    }

    @Override
    protected int slotLimit(int role, int limit) {
        // One chicken a lane: its experience is its own.
        return role == 0 ? 1 : limit;
    }

    @Override
    protected AbstractContainerMenu menu(int id, Inventory inventory, ContainerData data) {
        return new Trainer_Handler(id, inventory, this, data);
    }

    public int getAutoOutputLevel() {
        return autoOutputLevel;
    }

    public void setAutoOutputLevel(int level) {
        // Negative levels become 0, which means train to the cap.
        autoOutputLevel = Math.max(0, level);
        syncSettings();
    }

    /** Whether the chicken is done: at its cap, or at the auto-output level when one is set. */
    private boolean trained(ItemStack chicken) {
        // With autoOutputLevel 4, a level 4 chicken is done even if it could still train.
        return !ChickenExperience.canTrain(chicken) || autoOutputLevel > 0 && ChickenExperience.level(chicken) >= autoOutputLevel;
    }

    public static void tick(Level level, BlockPos pos, BlockState state, Trainer_Tile tile) {
        tile.updatePower();
        // Unlike the roost and extractor, nothing is pushed here; a chicken leaves only once
        // train() finds it done.
        for (int step = 0; step < tile.processingLanes(); step++) tile.train(tile.laneOrder(step));
        tile.progress = tile.work(0);
        tile.maxProgress = tile.duration(0);
    }

    private void train(int lane) {
        int chickenSlot = layout().chicken(lane);
        ItemStack chicken = inventory.getStackInSlot(chickenSlot);
        ItemStack food = inventory.getStackInSlot(layout().seed(lane));
        // A finished chicken is checked before the food, so it leaves even when the food slot is
        // empty.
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
        // The chicken's item id is passed where the roost passes its recipe id.
        if (!advance(lane, ForgeRegistries.ITEMS.getKey(chicken.m_41720_()), Math.max(1, Config.ROOSTSPEED.get() * 20))) return;
        ItemStack trained = chicken.m_41777_();
        // The food's full experience is given, with no ratio as in the roost.
        ChickenExperience.addFoodXp(trained, ChickenExperience.foodXp(food));
        inventory.extractItem(layout().seed(lane), 1, false);
        inventory.setStackInSlot(chickenSlot, trained);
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
        tag.m_128405_("AutoOutputLevel", autoOutputLevel);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // A negative saved level reads as 0.
        autoOutputLevel = Math.max(0, tag.m_128451_("AutoOutputLevel"));
    }
}
