/*
 * Maps one ItemStackHandler onto numbered lanes and moves items between them. Layout finds a
 * lane's slot by multiplying the lane by a stride and adding a fixed offset, with -1 for roles a
 * layout lacks. distributeChickens fills a preferred lane's chicken slot and spills the rest into
 * other lanes. sortInputs evens out chicken slots first, then feed slots, and asks acceptsFeed
 * whether a feed stack suits a lane's chicken.
 */
package net.zenlavio.chickenroost.block.tile;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.ItemStackHandler;
import net.zenlavio.chickenroost.recipes.Roost_Recipe;

/** Machine inventory split into several parallel processing lanes. */
public interface ParallelMachine {
    /** Slot layouts are grouped by lane; each lane occupies {@code stride} consecutive slots. */
    enum Layout {
        /**
         * Arguments are the stride, then the chicken, seed and output offsets within a lane; -1
         * marks a role with no slot. For ROOST, lane 2 uses slots 6 (seed), 7 (chicken) and 8
         * (output).
         */
        ROOST(3, 1, 0, 2), TRAINER(2, 0, 1, -1), EXTRACTOR(2, 0, -1, 1), TANK(2, 1, 0, -1);

        private final int stride, chicken, seed, output;

        Layout(int stride, int chicken, int seed, int output) {
            this.stride = stride;
            this.chicken = chicken;
            this.seed = seed;
            this.output = output;
        }

        /** Number of inventory slots required by the requested number of processing lanes. */
        public int slots(int lanes) {
            return stride * lanes;
        }

        public int chicken(int lane) {
            return stride * lane + chicken;
        }

        public int seed(int lane) {
            // A missing role yields -1 for every lane, so callers must check the sign.
            return seed < 0 ? -1 : stride * lane + seed;
        }

        public int output(int lane) {
            return output < 0 ? -1 : stride * lane + output;
        }

        public int role(int slot) {
            // Gives the offset within a lane: ROOST slot 5 has role 2, its output.
            return slot % stride;
        }

        public boolean isOutput(int slot) {
            // TRAINER has no output offset, so its chicken slot counts as output.
            return role(slot) == (this == TRAINER ? chicken : output);
        }
    }

    Layout layout();

    ItemStackHandler machineInventory();

    /** Places as many chickens as possible into the preferred lane, then into the remaining lanes. */
    default ItemStack distributeChickens(ItemStack stack, int lanes, int first) {
        ItemStackHandler inventory = machineInventory();
        int firstSlot = layout().chicken(first);
        // Only the preferred slot is validated; if it rejects the stack, the whole stack comes
        // back untouched and no other lane is tried.
        if (!inventory.isItemValid(firstSlot, stack)) return stack;
        ItemStack remaining = inventory.insertItem(firstSlot, stack, false);
        // Other lanes are tried in ascending order, skipping the preferred one, until m_41619_
        // holds for the remainder.
        for (int lane = 0; lane < lanes && !remaining.m_41619_(); lane++) if (lane != first) {
            remaining = inventory.insertItem(layout().chicken(lane), remaining, false);
        }
        return remaining;
    }

    /** Balances chickens, then feed, across the processing lanes. */
    default void sortInputs(AutoOutputTile machine) {
        ItemStackHandler inventory = machineInventory();
        Layout layout = layout();
        int lanes = machine.processingLanes();
        if (lanes < 2) return;
        for (int lane = 0; lane < lanes; lane++) {
            int destination = layout.chicken(lane);
            ItemStack existing = inventory.getStackInSlot(destination);
            int capacity = inventory.getSlotLimit(destination) - existing.m_41613_();
            if (capacity <= 0) continue;
            for (int source = 0; source < lanes; source++) {
                int sourceSlot = layout.chicken(source);
                ItemStack stack = inventory.getStackInSlot(sourceSlot);
                int difference = stack.m_41613_() - existing.m_41613_();
                // A gap of at least 2 is needed, so slots one apart are not shuffled back and
                // forth; comparing a slot with itself gives a gap of 0.
                if (difference > 1 && (existing.m_41619_() || ItemStack.m_150942_(existing, stack))
                        && inventory.isItemValid(destination, stack)) {
                    // Moves half the gap, capped by free room: with m_41613_ values 10 at the
                    // source and 2 here, 4 moves and both end at 6. The break takes at most one
                    // source per destination.
                    int moved = Math.min(capacity, difference / 2);
                    ItemStack balanced = stack.m_41777_();
                    balanced.m_41764_(existing.m_41613_() + moved);
                    inventory.setStackInSlot(destination, balanced);
                    inventory.extractItem(sourceSlot, moved, false);
                    break;
                }
            }
        }
        // Only EXTRACTOR has no seed offset, so it stops after the chicken pass.
        if (layout.seed(0) < 0) return;
        for (int lane = 0; lane < lanes; lane++) {
            int destination = layout.seed(lane);
            ItemStack chicken = inventory.getStackInSlot(layout.chicken(lane));
            if (chicken.m_41619_()) continue;
            ItemStack existing = inventory.getStackInSlot(destination);
            for (int source = 0; source < lanes; source++) if (source != lane) {
                int sourceSlot = layout.seed(source);
                ItemStack food = inventory.getStackInSlot(sourceSlot);
                boolean sourceActive = !inventory.getStackInSlot(layout.chicken(source)).m_41619_();
                // A source whose own lane holds a chicken gives only when it has at least 2 more
                // than the destination; a source with an empty chicken slot may give everything.
                int minimum = sourceActive ? existing.m_41613_() + 1 : existing.m_41613_();
                if (food.m_41613_() > minimum && (existing.m_41619_() || ItemStack.m_150942_(existing, food))
                        && inventory.isItemValid(destination, food) && acceptsFeed(machine, chicken, food)) {
                    // An active source 9 against 3 moves 3, an idle source 5 against 3 moves all
                    // 5. Zero means the destination is full, so the next source is tried.
                    int amount = Math.min(inventory.getSlotLimit(destination) - existing.m_41613_(),
                            sourceActive ? (food.m_41613_() - existing.m_41613_()) / 2 : food.m_41613_());
                    if (amount <= 0) continue;
                    ItemStack balanced = food.m_41777_();
                    balanced.m_41764_(existing.m_41613_() + amount);
                    inventory.setStackInSlot(destination, balanced);
                    inventory.extractItem(sourceSlot, amount, false);
                    break;
                }
            }
        }
    }

    /**
     * Trainers take any food with positive foodXp; others need a Roost_Recipe whose m_7527_ entry
     * 0 tests the food and entry 1 the chicken, and tank roosts must also pass acceptsRecipe.
     */
    private boolean acceptsFeed(AutoOutputTile machine, ItemStack chicken, ItemStack food) {
        if (layout() == Layout.TRAINER) return ChickenExperience.foodXp(food) > 0;
        return machine.m_58904_().m_7465_().m_44013_(Roost_Recipe.Type.INSTANCE).stream()
                .anyMatch(recipe -> recipe.m_7527_().get(0).test(food)
                        && recipe.m_7527_().get(1).test(chicken)
                        && (!(machine instanceof TankRoostTile tank) || tank.acceptsRecipe(recipe)));
    }
}
