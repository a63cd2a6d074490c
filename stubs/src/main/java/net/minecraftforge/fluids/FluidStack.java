// Stand-in for Forge's fluid stack (1.18.2): a fluid, an amount in mB and an optional tag.
package net.minecraftforge.fluids;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Unlike Forge's FluidStack, equals is not overridden, so two stacks of the same fluid and tag
 * compare equal only when they are the same object; the tag also has no getter or setter and is
 * set only by the copy constructor and loadFluidStackFromNBT.
 */
public class FluidStack {
    public static final FluidStack EMPTY = new FluidStack(Fluids.EMPTY, 0);

    private final Fluid fluid;
    private int amount;
    private CompoundTag tag;

    public FluidStack(Fluid fluid, int amount) {
        // A null fluid becomes the empty fluid here, where Forge's constructor throws
        // IllegalArgumentException.
        this.fluid = fluid == null ? Fluids.EMPTY : fluid;
        this.amount = amount;
    }

    public FluidStack(FluidStack stack, int amount) {
        this(stack.fluid, amount);
        if (stack.tag != null) tag = stack.tag.m_6426_();
    }

    public Fluid getFluid() { return isEmpty() ? Fluids.EMPTY : fluid; }
    public int getAmount() { return isEmpty() ? 0 : amount; }
    public void setAmount(int value) { amount = value; }
    public void grow(int value) { amount += value; }
    public void shrink(int value) { amount -= value; }
    public boolean isEmpty() { return fluid == Fluids.EMPTY || amount <= 0; }
    public FluidStack copy() { return new FluidStack(this, amount); }

    public boolean isFluidEqual(FluidStack other) {
        return getFluid() == other.getFluid() && java.util.Objects.equals(tag, other.tag);
    }

    public String getTranslationKey() {
        ResourceLocation id = ForgeRegistries.FLUIDS.getKey(getFluid());
        return "fluid." + id.m_135827_() + "." + id.m_135815_();
    }

    public Component getDisplayName() { return new TranslatableComponent(getTranslationKey()); }

    public CompoundTag writeToNBT(CompoundTag out) {
        out.m_128359_("FluidName", String.valueOf(ForgeRegistries.FLUIDS.getKey(getFluid())));
        out.m_128405_("Amount", getAmount());
        if (tag != null) out.m_128365_("Tag", tag.m_6426_());
        return out;
    }

    public static FluidStack loadFluidStackFromNBT(CompoundTag saved) {
        if (saved == null || !saved.m_128425_("FluidName", Tag.TAG_STRING)) return EMPTY;
        Fluid fluid = ForgeRegistries.FLUIDS.getValue(new ResourceLocation(saved.m_128461_("FluidName")));
        if (fluid == null) return EMPTY;
        FluidStack stack = new FluidStack(fluid, saved.m_128451_("Amount"));
        if (saved.m_128425_("Tag", Tag.TAG_COMPOUND)) stack.tag = saved.m_128469_("Tag");
        return stack;
    }

    @Override public String toString() { return getAmount() + " mB " + ForgeRegistries.FLUIDS.getKey(getFluid()); }
}
