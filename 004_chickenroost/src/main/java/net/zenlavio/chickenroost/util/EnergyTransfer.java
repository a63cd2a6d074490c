/*
 * Moves energy by simulating first: the offer is capped by limit and then by what the target would
 * accept, and extracted energy the target refuses goes back to the source when it can receive.
 */
package net.zenlavio.chickenroost.util;

import net.minecraftforge.energy.IEnergyStorage;

public final class EnergyTransfer {

    private EnergyTransfer() {
    }

    public static int move(IEnergyStorage from, IEnergyStorage to, int limit) {
        if (from == to || !from.canExtract() || !to.canReceive() || limit <= 0) return 0;
        int offered = from.extractEnergy(limit, true);
        if (offered <= 0) return 0;
        int accepted = to.receiveEnergy(offered, true);
        if (accepted <= 0) return 0;
        int extracted = from.extractEnergy(accepted, false);
        int received = to.receiveEnergy(extracted, false);
        // Give back energy that was extracted but not accepted
        if (received < extracted && from.canReceive()) from.receiveEnergy(extracted - received, false);
        return received;
    }
}
