// Stand-in for Mekanism's gas handler: tanks, with the whole-handler insert and extract built on them.
package mekanism.api.chemical.gas;

import mekanism.api.Action;

public interface IGasHandler {
    int getTanks();
    GasStack getChemicalInTank(int tank);
    void setChemicalInTank(int tank, GasStack stack);
    long getTankCapacity(int tank);
    boolean isValid(int tank, GasStack stack);
    /** Returns what did not fit. */
    GasStack insertChemical(int tank, GasStack stack, Action action);
    GasStack extractChemical(int tank, long amount, Action action);

    /**
     * This stub fills tanks strictly in index order, whereas Mekanism's handler first fills tanks
     * already holding that gas, then empty ones.
     */
    default GasStack insertChemical(GasStack stack, Action action) {
        GasStack rest = stack;
        for (int tank = 0; tank < getTanks() && !rest.isEmpty(); tank++) rest = insertChemical(tank, rest, action);
        return rest;
    }

    default GasStack extractChemical(long amount, Action action) {
        for (int tank = 0; tank < getTanks(); tank++) {
            GasStack taken = extractChemical(tank, amount, action);
            if (!taken.isEmpty()) return taken;
        }
        return GasStack.EMPTY;
    }

    default GasStack extractChemical(GasStack stack, Action action) {
        for (int tank = 0; tank < getTanks(); tank++)
            if (getChemicalInTank(tank).isTypeEqual(stack)) return extractChemical(tank, stack.getAmount(), action);
        return GasStack.EMPTY;
    }
}
