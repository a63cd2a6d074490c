// Stand-in for Mekanism's transfer action.
package mekanism.api;

public enum Action {
    EXECUTE, SIMULATE;

    public boolean execute() { return this == EXECUTE; }
}
