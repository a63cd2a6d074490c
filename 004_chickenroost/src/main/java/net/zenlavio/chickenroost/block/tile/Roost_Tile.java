package net.zenlavio.chickenroost.block.tile;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.zenlavio.chickenroost.Config;
import net.zenlavio.chickenroost.handlers.Roost_Handler;
import net.zenlavio.chickenroost.recipes.Roost_Recipe;
import net.zenlavio.chickenroost.util.SeedConfig;

/**
 * The roost: each lane's chicken lays its roost recipe's product into the lane's output slot,
 * one seed a time. Lanes are seed, chicken and output slots (Layout.ROOST); one lane until tier
 * chips power the machine.
 */
public class Roost_Tile extends LaneMachineTile {
    /**
     * Recipe lookups remembered per lane; cleared after a load so stale matches aren't reused.
     */
    private final LaneRecipeCache<Roost_Recipe> recipes = new LaneRecipeCache<>();

    public Roost_Tile(BlockPos pos, BlockState state) {
        super(ModBlockEntities.ROOST.get(), pos, state);
    }

    @Override
    public Layout layout() {
        return Layout.ROOST;
    }

    @Override
    protected boolean accepts(int role, ItemStack stack) {
        // Seed slots take tiered seeds, chicken slots take chickens, outputs take nothing.
        return switch (role) {
            case 0 -> stack.m_204117_(ItemTags.create(new ResourceLocation("forge:seeds/tiered")));
            case 1 -> ChickenExperience.isChicken(stack);
            default -> false;
        };
    }

    @Override
    protected AbstractContainerMenu menu(int id, Inventory inventory, ContainerData data) {
        return new Roost_Handler(id, inventory, this, data);
    }

    public static void tick(Level level, BlockPos pos, BlockState state, Roost_Tile tile) {
        tile.updatePower();
        // Each processed lane first pushes its output down, so the product laid this tick can land
        // in a slot that was just emptied.
        for (int step = 0; step < tile.processingLanes(); step++) {
            int lane = tile.laneOrder(step);
            if (tile.isAutoOutputEnabled()) tile.pushOutputDown(tile.inventory, tile.layout().output(lane));
            tile.lay(lane);
        }
        // The menu shows lane 0's work and duration only.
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
        // The stream runs when the cache has no match for this lane's chicken and food. Ingredient
        // 1 must match the chicken; ingredient 0 must match the food only when seeds are required.
        Roost_Recipe recipe = recipes.find(lane, chicken, food, () -> f_58857_.m_7465_().m_44013_(Roost_Recipe.Type.INSTANCE).stream()
                .filter(candidate -> candidate.m_7527_().get(1).test(chicken) && (!needsSeeds || candidate.m_7527_().get(0).test(food)))
                .findFirst().orElse(null));
        if (recipe == null) {
            clearWork(lane);
            return;
        }
        // An experienced chicken lays one more for every two levels.
        ItemStack product = recipe.m_8043_();
        // Adds level / 2 to the recipe's count: a level 5 chicken on a one-item recipe gives 3.
        product.m_41769_(ChickenExperience.level(chicken) / 2);
        int outputSlot = layout().output(lane);
        // A full output slot keeps the lane waiting with its progress.
        if (!fits(inventory.getStackInSlot(outputSlot), product)) return;
        // ROOSTSPEED is in seconds, so 5 gives 100 ticks before the recipe adjusts it; the floor
        // of 1 keeps a zero or negative setting from stalling. Only a finished run goes on.
        if (!advance(lane, recipe.m_6423_(), recipe.duration(Math.max(1, Config.ROOSTSPEED.get() * 20)))) return;
        ItemStack stack = inventory.getStackInSlot(outputSlot);
        // The new product is added on top of what is already in the output slot, which fits()
        // checked above.
        product.m_41769_(stack.m_41613_());
        inventory.setStackInSlot(outputSlot, product);
        // Without required seeds the chicken lays for free and gains no experience.
        if (needsSeeds) {
            ItemStack trained = chicken.m_41777_();
            // The experience is the food's value times ROOSTXPRATIO, truncated: 10 with a ratio of
            // 0.5 gives 5.
            ChickenExperience.addFoodXp(trained, (long) (ChickenExperience.foodXp(food) * Config.ROOSTXPRATIO.get()));
            inventory.extractItem(layout().seed(lane), 1, false);
            // The chicken slot is written only when the experience changed the stack.
            if (!ItemStack.m_150942_(chicken, trained)) inventory.setStackInSlot(layout().chicken(lane), trained);
        }
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        recipes.clear();
    }
}
