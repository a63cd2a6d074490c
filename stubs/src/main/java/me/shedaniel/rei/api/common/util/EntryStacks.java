// Stand-in for REI's entry stack helpers: items and fluids, REI's own entry types.
package me.shedaniel.rei.api.common.util;

import me.shedaniel.rei.api.common.entry.EntryStack;
import me.shedaniel.rei.api.common.entry.type.EntryType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.fluids.FluidStack;

public final class EntryStacks {
    public static final EntryType<ItemStack> ITEM = EntryType.deferred(new ResourceLocation("minecraft", "item"));
    public static final EntryType<FluidStack> FLUID = EntryType.deferred(new ResourceLocation("minecraft", "fluid"));

    private EntryStacks() {}

    public static EntryStack<ItemStack> of(ItemStack stack) { return EntryStack.of(ITEM, stack); }
    public static EntryStack<ItemStack> of(ItemLike item) { return of(new ItemStack(item)); }
    /**
     * Forge's FluidStack holds an int amount, so the long is narrowed to int here.
     */
    public static EntryStack<FluidStack> of(Fluid fluid, long amount) { return EntryStack.of(FLUID, new FluidStack(fluid, (int) amount)); }
}
