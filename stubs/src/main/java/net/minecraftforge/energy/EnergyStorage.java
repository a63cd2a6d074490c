// Stand-in for Forge's energy buffer.
package net.minecraftforge.energy;

/**
 * Unlike Forge's, this buffer has no NBT save or load and only the three-limit constructor.
 */
public class EnergyStorage implements IEnergyStorage {
    protected int energy, capacity, maxReceive, maxExtract;

    public EnergyStorage(int capacity, int maxReceive, int maxExtract) {
        this.capacity = capacity; this.maxReceive = maxReceive; this.maxExtract = maxExtract;
    }

    @Override public int receiveEnergy(int max, boolean simulate) {
        if (!canReceive()) return 0;
        int received = Math.min(capacity - energy, Math.min(maxReceive, max));
        if (!simulate) energy += received;
        return received;
    }
    @Override public int extractEnergy(int max, boolean simulate) {
        if (!canExtract()) return 0;
        int extracted = Math.min(energy, Math.min(maxExtract, max));
        if (!simulate) energy -= extracted;
        return extracted;
    }
    @Override public int getEnergyStored() { return energy; }
    @Override public int getMaxEnergyStored() { return capacity; }
    @Override public boolean canExtract() { return maxExtract > 0; }
    @Override public boolean canReceive() { return maxReceive > 0; }
}
