// Stand-in for Mekanism's gas stack: a gas and an amount in mB, saved under "gasName" and "amount".
package mekanism.api.chemical.gas;

import mekanism.api.MekanismAPI;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GasStack {
    public static final GasStack EMPTY = new GasStack(Gas.EMPTY, 0);

    private final Gas type;
    private long amount;

    public GasStack(Gas type, long amount) { this.type = type == null ? Gas.EMPTY : type; this.amount = amount; }
    public GasStack(GasStack stack, long amount) { this(stack.type, amount); }

    public Gas getType() { return isEmpty() ? Gas.EMPTY : type; }
    public long getAmount() { return isEmpty() ? 0 : amount; }
    public void setAmount(long value) { amount = value; }
    public boolean isEmpty() { return type.isEmptyType() || amount <= 0; }
    public boolean isTypeEqual(GasStack other) { return getType() == other.getType(); }
    public GasStack copy() { return isEmpty() ? EMPTY : new GasStack(type, amount); }
    public int getChemicalColorRepresentation() { return getType().getColorRepresentation(); }
    public ResourceLocation getTypeRegistryName() { return MekanismAPI.gasRegistry().getKey(getType()); }
    public Component getTextComponent() { return getType().getTextComponent(); }

    public CompoundTag write(CompoundTag out) {
        out.m_128359_("gasName", String.valueOf(getTypeRegistryName()));
        out.m_128356_("amount", getAmount());
        return out;
    }

    public static GasStack readFromNBT(CompoundTag saved) {
        if (saved == null || !saved.m_128441_("gasName")) return EMPTY;
        ResourceLocation id = ResourceLocation.m_135820_(saved.m_128461_("gasName"));
        Gas gas = id == null ? null : MekanismAPI.gasRegistry().getValue(id);
        return gas == null ? EMPTY : new GasStack(gas, saved.m_128454_("amount"));
    }

    @Override public String toString() { return getAmount() + " mB " + getTypeRegistryName(); }
}
