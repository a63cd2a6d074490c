/*
 * Runs a roost block: a three-slot inventory where slot 0 takes SEEDS-tagged items, slot 1 takes
 * one CHICKEN-tagged item, and slot 2 receives output. On each server tick, progress rises while a
 * Roost_Recipe matches and slot 2 can take the result. When progress reaches maxProgress,
 * craftItem takes one seed and writes a randomly chosen fitting recipe result into slot 2.
 * propertyDelegate exposes progress and maxProgress to the roost_handler menu. method_5431 pushes
 * the inventory to tracking clients, and NBT methods store inventory and progress.
 */
package net.zenlavio.chickenroost.block.entity;

import java.util.List;
import java.util.Objects;
import java.util.Optional;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1262;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3532;
import net.minecraft.class_3908;
import net.minecraft.class_3913;
import net.minecraft.class_5819;
import net.zenlavio.chickenroost.block.roost_block;
import net.zenlavio.chickenroost.handler.roost_handler;
import net.zenlavio.chickenroost.network.DataReceiver;
import net.zenlavio.chickenroost.recipemanager.Roost_Recipe;
import net.zenlavio.chickenroost.util.Config;
import net.zenlavio.chickenroost.util.TagManager;

import org.jetbrains.annotations.Nullable;

public class roost_entity extends class_2586 implements class_3908, ImplementedInventory {
    private int SlotNumber = 1;
    private class_1799 newoutput = class_1799.field_8037;

    /**
     * Slot 1 is what ChickenRendererRoost draws; when it is empty, the shared
     * class_1799.field_8037 stack is returned.
     */
    public class_1799 getRenderStack() {
        if(this.method_5438(1).method_7960())
            return class_1799.field_8037;
        else {
            return this.method_5438(1);
        }
    }
    /**
     * Fixed at 3 entries: 0 seeds, 1 chicken, 2 output; indexes used throughout this class assume
     * this layout.
     */
    private final class_2371<class_1799> inventory = class_2371.method_10213(3, class_1799.field_8037);
    /**
     * Copies entry by entry using the argument's size, so it must hold at most 3 stacks; a shorter
     * list leaves the remaining slots as they were.
     */
    public void setInventory(class_2371<class_1799> inventory) {
        for (int i = 0; i< inventory.size(); i++) {
            this.inventory.set(i, inventory.get(i));
        }
    }
    public class_2371<class_1799> getItems() {
        return this.inventory;
    }

    /**
     * The server-side branch sends a packet to every player tracking this position. The
     * client-side call skips the branch and goes straight to super.
     */
    @Override
    public void method_5431() {

        // Send the inventory to every client tracking this block
        if(!this.field_11863.method_8608()){
            // Packet layout is: an int count, then each stack in slot order, then the block
            // position. A receiver must read the fields in this same order.
            class_2540 data = PacketByteBufs.create();
            data.writeInt(this.inventory.size());
            for(int i = 0; i < this.inventory.size(); i++){
                data.method_10793(this.inventory.get(i));
            }
            data.method_10807(this.method_11016());
            for (class_3222 player: PlayerLookup.tracking((class_3218) this.field_11863,this.method_11016())) {
                ServerPlayNetworking.send(player, DataReceiver.CHICKEN_SYNC,data);
        }
        }
        super.method_5431();

    }

    /**
     * Index 0 is progress and index 1 is maxProgress. Reads of other indexes return 0, and writes
     * to them are ignored.
     */
    protected final class_3913 propertyDelegate;
    private int progress = 0;
    /**
     * Config value in seconds times 20 ticks, read once per entity when it is created: for
     * example, 10 gives 200. It is not written to NBT.
     */
    private int maxProgress =  (Integer) Config.roost_speed_tick.get() * 20;


    public roost_entity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.ROOST, pos, state);
        this.propertyDelegate = new class_3913() {
            @Override
            public int method_17390(int index) {
                return switch (index) {
                    case 0 -> roost_entity.this.progress;
                    case 1 -> roost_entity.this.maxProgress;
                    default -> 0;
                };
            }

            @Override
            public void method_17391(int index, int value) {
                switch (index) {
                    case 0 -> roost_entity.this.progress = value;
                    case 1 -> roost_entity.this.maxProgress = value;
                }
            }

            @Override
            public int method_17389() {

                return 2;
            }
        };
    }

    /**
     * requireNonNull throws if the entity has no world yet, and does so before any slot is
     * checked. Slot 0 accepts only SEEDS-tagged stacks.
     */
    @Override
    public boolean method_5492(int slot,class_1799 stack, @Nullable class_2350 dir) {

        class_2350 localDir = Objects.requireNonNull(this.method_10997())
                .method_8320(this.field_11867).method_11654(roost_block.FACING);
        if(slot ==0){
            if(stack.method_31573(TagManager.Items.SEEDS))
                return true;
            else
                return false;

        }
        if(slot == 1) {
            // Slot 1 takes a CHICKEN-tagged stack only while it holds the class_1799.field_8037
            // instance itself.
            if(this.inventory.get(1) == class_1799.field_8037)
                if(stack.method_31573(TagManager.Items.CHICKEN))
                    return true;
                else
                    return false;
            else
                return false;

        }

        // Reached only for slots other than 0 and 1. Every term in every branch tests slot == 0 or
        // slot == 1, so the result here is false for any slot; for example, slot 2 gives false.
        return switch (localDir) {
            default ->  (dir == class_2350.field_11043 && slot == 1 ||
                    slot == 0 ||
                    dir == class_2350.field_11034 && slot == 1 ||
                    slot == 0 ||
                    dir == class_2350.field_11039 && slot == 0 ||
                    slot == 1 ||
                    dir == class_2350.field_11035 && slot == 0 ||
                    slot == 1 ||
                    dir == class_2350.field_11036 && slot == 0 ||
                    slot == 1 ||
                    dir == class_2350.field_11033 && slot == 0 ||
            slot == 1);

            case field_11034 ->  (dir == class_2350.field_11043 && slot == 1 ||
                    slot == 0 ||
                    dir == class_2350.field_11034 && slot == 1 ||
                    slot == 0 ||
                    dir == class_2350.field_11039 && slot == 0 ||
                    slot == 1 ||
                    dir == class_2350.field_11035 && slot == 0 ||
                    slot == 1 ||
                    dir == class_2350.field_11036 && slot == 0 ||
                    slot == 1 ||
                    dir == class_2350.field_11033 && slot == 0 ||
                    slot == 1);
            case field_11035 ->  (dir == class_2350.field_11043 && slot == 1 ||
                    slot == 0 ||
                    dir == class_2350.field_11034 && slot == 1 ||
                    slot == 0 ||
                    dir == class_2350.field_11039 && slot == 0 ||
                    slot == 1 ||
                    dir == class_2350.field_11035 && slot == 0 ||
                    slot == 1 ||
                    dir == class_2350.field_11036 && slot == 0 ||
                    slot == 1 ||
                    dir == class_2350.field_11033 && slot == 0 ||
                    slot == 1);
            case field_11039 ->  (dir == class_2350.field_11043 && slot == 1 ||
                    slot == 0 ||
                    dir == class_2350.field_11034 && slot == 1 ||
                    slot == 0 ||
                    dir == class_2350.field_11039 && slot == 0 ||
                    slot == 1 ||
                    dir == class_2350.field_11035 && slot == 0 ||
                    slot == 1 ||
                    dir == class_2350.field_11036 && slot == 0 ||
                    slot == 1 ||
                    dir == class_2350.field_11033 && slot == 0 ||
                    slot == 1);

        };
    }

    @Override
    public int method_5444() {
        if(this.inventory.equals(1))
        {
            return 1;
        }
        return 64;
    }
    /**
     * Each branch allows extraction only from slot 2. The facing only changes how dir is
     * transformed before it is compared with all six directions, so for slot 2 with a non-null dir
     * the default, field_11035 and field_11039 branches give true.
     */
    @Override
    public boolean method_5493(int slot, class_1799 stack, class_2350 dir) {

        class_2350 localDir = Objects.requireNonNull(this.method_10997())
                .method_8320(this.field_11867).method_11654(roost_block.FACING);

        return switch (localDir) {
            default ->  (dir.method_10153() == class_2350.field_11035 && slot == 2 ||
                    dir.method_10153() == class_2350.field_11034 && slot == 2 ||
                    dir.method_10153() == class_2350.field_11039 && slot == 2 ||
                    dir.method_10153() == class_2350.field_11043 && slot == 2 ||
                    dir.method_10153() == class_2350.field_11036 && slot == 2 ||
                    dir.method_10153() == class_2350.field_11033 && slot == 2);

            case field_11034 ->  (dir.method_10170() == class_2350.field_11035 && slot == 2 ||
                    dir.method_10170() == class_2350.field_11034 && slot == 2 ||
                    dir.method_10170() == class_2350.field_11039 && slot == 2 ||
                    dir.method_10170() == class_2350.field_11043 && slot == 2 ||
                    dir.method_10170() == class_2350.field_11036 && slot == 2 ||
                    dir.method_10170() == class_2350.field_11033 && slot == 2);
            case field_11035 -> (dir == class_2350.field_11035 && slot == 2 ||
                    dir == class_2350.field_11034 && slot == 2 ||
                    dir == class_2350.field_11039 && slot == 2 ||
                    dir == class_2350.field_11043 && slot == 2 ||
                    dir == class_2350.field_11036 && slot == 2 ||
                    dir == class_2350.field_11033 && slot == 2);

            case field_11039 -> (dir == class_2350.field_11035 && slot == 2 ||
                    dir == class_2350.field_11034 && slot == 2 ||
                    dir == class_2350.field_11039 && slot == 2 ||
                    dir == class_2350.field_11043 && slot == 2 ||
                    dir == class_2350.field_11033 && slot == 2 ||
                    dir == class_2350.field_11036 && slot == 2);

        };
    }

    @Override
    public class_2561 method_5476() {
        return class_2561.method_43470("");
    }

    @Nullable
    @Override
    public class_1703 createMenu(int syncId, class_1661 inv, class_1657 player) {
        // Passing propertyDelegate lets the menu read and set progress and maxProgress by index
        // without touching these fields.
        return new roost_handler(syncId, inv, this,this.propertyDelegate);
    }

    /**
     * Progress is saved under "roost.progress" next to the inventory; maxProgress is not saved, so
     * it comes from Config again on load.
     */
    @Override
    protected void method_11007(class_2487 nbt) {
        super.method_11007(nbt);
        class_1262.method_5426(nbt, this.inventory);
        nbt.method_10569("roost.progress", this.progress);
    }

    /**
     * A missing "roost.progress" key reads as 0, restarting the cycle.
     */
    @Override
    public void method_11014(class_2487 nbt) {
        class_1262.method_5429(nbt, this.inventory);
        super.method_11014(nbt);
        progress = nbt.method_10550("roost.progress");

    }
    /**
     * Carries only the inventory, not progress, so a client's initial data lets the renderer show
     * slot 1.
     */
    @Override
    public class_2487 method_16887() {
        class_2487 nbtCompound = new class_2487();
        class_1262.method_5427(nbtCompound, this.inventory, true);
        return nbtCompound;
    }

    /**
     * Server only. Progress counts up one per tick while hasRecipe holds and drops to 0 on any
     * tick it fails, so removing seeds or filling the output restarts the count.
     */
    public static void tick(class_1937 world, class_2338 blockPos, class_2680 state, roost_entity entity) {
        if (world.method_8608()){
            return;
        }
        if(hasRecipe(entity)){
            entity.progress++;
            // method_31663 runs on every server tick in both branches.
            method_31663(world, blockPos, state);
            if(entity.progress >= entity.maxProgress){
               craftItem(entity);
            }
        }else {
            entity.resetProgress();
            method_31663(world,blockPos,state);
        }
    }

    /**
     * Recipes are matched against a class_1277 copy of the slots, so matching never reads the live
     * inventory list directly.
     */
    private static void craftItem(roost_entity entity) {
        class_1277 inventory = new class_1277(entity.method_5439());
        for (int i = 0; i < entity.method_5439(); i++) {
            inventory.method_5447(i, entity.method_5438(i));
        }
        // Collects every matching recipe whose result fits the output slot so that one can be
        // chosen at random below.
        List<Roost_Recipe> recipe = entity.method_10997().method_8433().method_17877(Roost_Recipe.Type.INSTANCE, inventory, entity.method_10997())
                .stream().filter(r -> canInsertItemIntoOutputSlot(inventory, r.method_8110().method_7909())).toList();
        // method_15395 is given the bounds 0 and recipe.size() - 1. tick only calls craftItem
        // after hasRecipe succeeded, so the list already holds a recipe that fits slot 2.
        int randomoutput = class_3532.method_15395(class_5819.method_43047(), 0, recipe.size() - 1);

        if (hasRecipe(entity)) {
            // Integer division halves the stored level, then adds 1: no NBT gives 1, roost_lvl 5
            // gives 5/2 + 1 = 3, and roost_lvl 10 gives 6.
            int ChickenLevel = (entity.method_5438(1).method_7985() ? entity.method_5438(1).method_7969().method_10550("roost_lvl") : 0)/2 +1;;
            // One seed is taken from slot 0 each cycle; slot 1 is never consumed.
            entity.method_5434(0,1);
            // A fresh stack replaces the output: the chosen recipe's item, with the old count plus
            // ChickenLevel, capped at the item's maximum stack size. For example, 10 + 3 gives 13.
            entity.method_5447(2, new class_1799(recipe.get(randomoutput).method_8110().method_7909(),Math.min(entity.method_5438(2).method_7947()+ChickenLevel, recipe.get(randomoutput).method_8110().method_7914())));
            entity.resetProgress();
        }
    }

    private void resetProgress() {
        this.progress = 0;
    }

    /**
     * Checks the first matching recipe only. Slot 2 must be below its item's maximum count, and
     * must be empty or already hold that recipe's result item.
     */
    private static boolean hasRecipe(roost_entity entity) {
        class_1277 inventory = new class_1277(entity.method_5439());
        for (int i = 0; i < entity.method_5439(); i++) {
            inventory.method_5447(i, entity.method_5438(i));
        }
        Optional<Roost_Recipe> match = entity.method_10997().method_8433()
                .method_8132(Roost_Recipe.Type.INSTANCE, inventory, entity.method_10997());
        return match.isPresent() && canInsertAmountIntoOutputSlot(inventory)
                && canInsertItemIntoOutputSlot(inventory, match.get().method_8110().method_7909());
    }

    /**
     * An empty slot 2 accepts any item; otherwise only the exact same item type is accepted.
     */
    private static boolean canInsertItemIntoOutputSlot(class_1277 inventory, class_1792 output) {
        return inventory.method_5438(2).method_7909() == output || inventory.method_5438(2).method_7960();
    }

    /**
     * True while the output count is below the maximum stack size of its item, so a full output
     * stack halts crafting.
     */
    private static boolean canInsertAmountIntoOutputSlot(class_1277 inventory) {
        return inventory.method_5438(2).method_7914() > inventory.method_5438(2).method_7947();
    }
}
