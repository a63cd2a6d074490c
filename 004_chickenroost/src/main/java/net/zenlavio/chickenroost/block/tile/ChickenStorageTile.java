/*
 * Stores chickens and seeds in a block whose slot count doubles from 54 each time its last slot is
 * filled, up to a fixed maximum. The same handler backs the item capability and the saved data;
 * load clamps the stored size, and storedItemCount reads the item form of the block without
 * placing it.
 */
package net.zenlavio.chickenroost.block.tile;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

import org.jetbrains.annotations.Nullable;

public final class ChickenStorageTile extends BlockEntity {
    private static final int INITIAL_CAPACITY = 54;
    /**
     * Hard cap on slot count; doubling stops here.
     */
    private static final int MAX_CAPACITY = 2_147_483;
    private static final TagKey<Item> CHICKENS = ItemTags.create(new ResourceLocation("forge", "roost/tiered"));
    private static final TagKey<Item> SEEDS = ItemTags.create(new ResourceLocation("forge", "seeds/tiered"));
    private final ItemStackHandler inventory = new ItemStackHandler(INITIAL_CAPACITY) {
        // Only items in the chickens or seeds tags are accepted, whatever the slot.
        @Override public boolean isItemValid(int slot, ItemStack stack) { return stack.m_204117_(CHICKENS) || stack.m_204117_(SEEDS); }
        @Override protected void onContentsChanged(int slot) {
            // Doubles the slot count once the last slot is filled.
            if (slot == stacks.size() - 1 && stacks.size() < MAX_CAPACITY && !stacks.get(slot).m_41619_()) {
                // Example: a fill of slot 53 grows 54 to 108 slots, slot 107 then gives 216, and
                // the last step is cut down to MAX_CAPACITY.
                int capacity = Math.min(MAX_CAPACITY, stacks.size() * 2);
                NonNullList<ItemStack> resized = NonNullList.m_122780_(capacity, ItemStack.f_41583_);
                // Copies stacks by index so every item keeps its slot; the new slots stay empty.
                for (int index = 0; index < stacks.size(); index++) resized.set(index, stacks.get(index));
                stacks = resized;
            }
            m_6596_();
        }
    };
    private LazyOptional<IItemHandler> capability = LazyOptional.of(() -> inventory);

    public ChickenStorageTile(BlockPos pos, BlockState state) { super(ModBlockEntities.CHICKENSTORAGE.get(), pos, state); }

    @Override protected void m_183515_(CompoundTag tag) { super.m_183515_(tag); tag.m_128365_("inventory", inventory.serializeNBT()); }
    /**
     * The size read back is clamped to 54..MAX_CAPACITY before deserializing, so a smaller or
     * oversized stored value still builds a usable handler.
     */
    @Override public void m_142466_(CompoundTag tag) { super.m_142466_(tag); if (tag.m_128425_("inventory", Tag.TAG_COMPOUND)) { CompoundTag inventoryTag = tag.m_128469_("inventory").m_6426_(); inventoryTag.m_128405_("Size", Math.max(INITIAL_CAPACITY, Math.min(MAX_CAPACITY, inventoryTag.m_128451_("Size")))); inventory.deserializeNBT(inventoryTag); } }

    /**
     * Sums the counts of every saved stack in the item's BlockEntityTag, returning 0 when the item
     * has none; a long holds totals past the int range.
     */
    public static long storedItemCount(ItemStack block) {
        CompoundTag blockEntityTag = block.m_41737_("BlockEntityTag");
        if (blockEntityTag == null) return 0;
        long count = 0;
        for (Tag tag : blockEntityTag.m_128469_("inventory").m_128437_("Items", Tag.TAG_COMPOUND)) count += ((CompoundTag) tag).m_128445_("Count");
        return count;
    }

    @Override public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) { return cap == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY && !m_58901_() ? capability.cast() : super.getCapability(cap, side); }
    @Override public void invalidateCaps() { super.invalidateCaps(); capability.invalidate(); }
    /**
     * The old capability was invalidated, so a fresh one is needed.
     */
    @Override public void reviveCaps() { super.reviveCaps(); capability = LazyOptional.of(() -> inventory); }
}
