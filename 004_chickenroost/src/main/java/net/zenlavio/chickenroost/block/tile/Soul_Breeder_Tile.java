/*
 * A plain block entity, not built on AutoOutputTile, so it has no power, lanes or auto output and
 * keeps its own tick counter. Each tick matches a Soul_Breeder_Recipe against the chicken and
 * soul, waits while the output slot can't take the result, and counts to a config-derived maximum
 * before merging the result into slot 2 and using one soul. progress is saved under "progress"
 * with the inventory, and the update tag and packet carry the full save so the client can render
 * the chicken. A GeckoLib controller plays one looping idle animation.
 */
package net.zenlavio.chickenroost.block.tile;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.ItemStackHandler;
import net.zenlavio.chickenroost.Config;
import net.zenlavio.chickenroost.recipes.Soul_Breeder_Recipe;
import net.zenlavio.chickenroost.screen.NewSoulBreederMenu;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;
import software.bernie.geckolib3.util.GeckoLibUtil;

/**
 * The soul breeder: the chicken in slot 0 and the soul in slot 1 give their soul breeding
 * recipe's output into slot 2, using up one soul each time; the chicken stays.
 */
public class Soul_Breeder_Tile extends BlockEntity implements MenuProvider, IAnimatable {
    public static final int CHICKEN = 0, SOUL = 1, OUTPUT = 2;
    /**
     * Built once and shared by all tiles; "idle" names an animation in the file
     * AnimatedSoulBreederModel points to.
     */
    private static final AnimationBuilder IDLE = new AnimationBuilder().loop("idle");
    /**
     * progress counts working ticks and is saved; maxProgress is recomputed from config on each
     * working tick and is not saved.
     */
    public int progress, maxProgress;
    private final AnimationFactory factory = GeckoLibUtil.createFactory(this);
    private final ItemStackHandler inventory = new ItemStackHandler(3) {
        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            // The chicken slot takes chickens, the output nothing from outside; the recipe decides
            // what the soul needs.
            return slot == CHICKEN ? ChickenExperience.isChicken(stack) : slot != OUTPUT;
        }

        @Override
        protected void onContentsChanged(int slot) {
            m_6596_();
        }
    };
    private LazyOptional<ItemStackHandler> itemCapability = LazyOptional.of(() -> inventory);
    /** Progress and max progress for the menu. */
    private final ContainerData data = new ContainerData() {
        @Override public int m_6413_(int index) { return index == 0 ? progress : maxProgress; }
        @Override public void m_8050_(int index, int value) { if (index == 0) progress = value; else maxProgress = value; }
        @Override public int m_6499_() { return 2; }
    };

    public Soul_Breeder_Tile(BlockPos pos, BlockState state) {
        super(ModBlockEntities.SOUL_BREEDER.get(), pos, state);
    }

    /** The chicken the soul breeder shows. */
    public ItemStack getRenderStack() {
        return inventory.getStackInSlot(CHICKEN);
    }

    public static void tick(Level level, BlockPos pos, BlockState state, Soul_Breeder_Tile tile) {
        ItemStackHandler inventory = tile.inventory;
        // The recipe matches against this two-slot container, chicken first and soul second.
        SimpleContainer inputs = new SimpleContainer(inventory.getStackInSlot(CHICKEN), inventory.getStackInSlot(SOUL));
        Soul_Breeder_Recipe recipe = level.m_7465_().m_44015_(Soul_Breeder_Recipe.Type.INSTANCE, inputs, level).orElse(null);
        // Without a recipe for the inputs the work starts over; a full output makes it wait.
        if (recipe == null) {
            tile.progress = 0;
            return;
        }
        ItemStack output = recipe.m_8043_(), stack = inventory.getStackInSlot(OUTPUT);
        // Checked before counting, so a full output freezes progress rather than resetting it.
        if (!LaneMachineTile.fits(stack, output)) return;
        // ROOSTSPEED seconds in ticks, never under 1: 10 gives 200, while 0 or less gives 1, so a
        // breed then finishes on its next working tick.
        tile.maxProgress = Math.max(1, Config.ROOSTSPEED.get() * 20);
        tile.m_6596_();
        // Pre-increment: with maxProgress 200 the output lands on the 200th working tick; if
        // config drops the maximum below the saved progress, the next working tick completes.
        if (++tile.progress < tile.maxProgress) return;
        tile.progress = 0;
        // The result takes over the slot with the existing count added, e.g. 5 there plus 1 gives
        // 6; fits has kept this within the stack limit.
        output.m_41769_(stack.m_41613_());
        inventory.setStackInSlot(OUTPUT, output);
        inventory.extractItem(SOUL, 1, false);
    }

    @Override
    public Component m_5446_() {
        return new TranslatableComponent(m_58900_().m_60734_().m_7705_());
    }

    @Override
    public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
        return new NewSoulBreederMenu(id, inventory, this, data);
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction side) {
        // No side rules: every side and null get the same handler, so extraction reaches any slot
        // while insertion still passes isItemValid.
        return capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY ? itemCapability.cast() : super.getCapability(capability, side);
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
        // Zero transition ticks; the predicate sets the idle loop on every call and always
        // continues, so the animation doesn't depend on progress.
        data.addAnimationController(new AnimationController<>(this, "controller", 0f, event -> {
            event.getController().setAnimation(IDLE);
            return PlayState.CONTINUE;
        }));
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128365_("inventory", inventory.serializeNBT());
        // Saved here because, unlike the lane machines, no base class tracks this work.
        tag.m_128405_("progress", progress);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        CompoundTag saved = tag.m_128469_("inventory").m_6426_();
        // Size is forced to 3, so a save with another Size still loads into a three-slot handler.
        saved.m_128405_("Size", 3);
        inventory.deserializeNBT(saved);
        progress = tag.m_128451_("progress");
    }

    @Override
    public CompoundTag m_5995_() {
        // The update carries the inventory, so the client shows the chicken.
        return m_187482_();
    }

    @Override
    public Packet m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }
}
