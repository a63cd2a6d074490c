package net.zenlavio.crlib.util;

import java.util.function.Supplier;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.material.Fluid;

/**
 * An egg holding amountPerItem of one fluid; the fluid is looked up on use, so fluids registered
 * after the item still resolve.
 */
public class UniversalFluidItem extends Item {

    private final Supplier<Fluid> fluid;
    private final int amountPerItem;

    public UniversalFluidItem(Item.Properties properties, Supplier<Fluid> fluid, int amountPerItem) {
        super(properties);
        this.fluid = fluid;
        this.amountPerItem = amountPerItem;
    }

    public Fluid getFluid() {
        // The supplier is asked on every call; the item keeps no fluid of its own.
        return fluid.get();
    }

    public int getAmountPerItem() {
        return amountPerItem;
    }
}
