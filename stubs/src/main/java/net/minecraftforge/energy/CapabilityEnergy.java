// Stand-in for Forge's energy capability token.
package net.minecraftforge.energy;

import net.minecraftforge.common.capabilities.Capability;

public class CapabilityEnergy {
    /**
     * Not the instance CapabilityManager gives for IEnergyStorage, unlike Forge, where both are
     * one.
     */
    public static final Capability<IEnergyStorage> ENERGY = new Capability<>("energy");
}
