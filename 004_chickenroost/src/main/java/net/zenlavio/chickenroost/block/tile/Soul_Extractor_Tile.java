package net.zenlavio.chickenroost.block.tile;

import net.minecraft.core.BlockPos;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.zenlavio.chickenroost.Config;
import net.zenlavio.chickenroost.handlers.SoulExtractor_Handler;
import net.zenlavio.chickenroost.recipes.Soul_Extractor_Recipe;

/**
 * The soul extractor: each lane takes one chicken at a time and gives its soul extraction
 * recipe's output into the lane's output slot. Lanes are chicken and output slots
 * (Layout.EXTRACTOR); one lane until tier chips power the machine.
 */
public class Soul_Extractor_Tile extends LaneMachineTile {
    public Soul_Extractor_Tile(BlockPos pos, BlockState state) {
        super(ModBlockEntities.SOUL_EXTRACTOR.get(), pos, state);
    }

    @Override
    public Layout layout() {
        return Layout.EXTRACTOR;
    }

    @Override
    protected boolean accepts(int role, ItemStack stack) {
        // Chicken slots take chickens; outputs take nothing.
        return role == 0 && ChickenExperience.isChicken(stack);
    }

    @Override
    protected AbstractContainerMenu menu(int id, Inventory inventory, ContainerData data) {
        return new SoulExtractor_Handler(id, inventory, this, data);
    }

    /**
     * Same lane loop as the roost: push each lane's output down, then work it.
     */
    public static void tick(Level level, BlockPos pos, BlockState state, Soul_Extractor_Tile tile) {
        tile.updatePower();
        for (int step = 0; step < tile.processingLanes(); step++) {
            int lane = tile.laneOrder(step);
            if (tile.isAutoOutputEnabled()) tile.pushOutputDown(tile.inventory, tile.layout().output(lane));
            tile.extract(lane);
        }
        tile.progress = tile.work(0);
        tile.maxProgress = tile.duration(0);
    }

    private void extract(int lane) {
        int chickenSlot = layout().chicken(lane), outputSlot = layout().output(lane);
        // The recipe is matched on the chicken alone.
        Soul_Extractor_Recipe recipe = f_58857_.m_7465_().m_44015_(Soul_Extractor_Recipe.Type.INSTANCE,
                new SimpleContainer(inventory.getStackInSlot(chickenSlot)), f_58857_).orElse(null);
        // Without a chicken that has a recipe the lane starts over; a full output slot makes it
        // wait with its progress.
        if (recipe == null) {
            clearWork(lane);
            return;
        }
        ItemStack output = recipe.m_8043_(), stack = inventory.getStackInSlot(outputSlot);
        if (!fits(stack, output)) return;
        // Unlike the roost, the recipe doesn't change the duration.
        if (!advance(lane, recipe.m_6423_(), Math.max(1, Config.ROOSTSPEED.get() * 20))) return;
        output.m_41769_(stack.m_41613_());
        inventory.setStackInSlot(outputSlot, output);
        // Each output uses up one chicken from the lane.
        inventory.extractItem(chickenSlot, 1, false);
    }
}
