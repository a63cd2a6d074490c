// Stand-in for ComputerCraft's peripheral: a block a computer beside it can call.
package dan200.computercraft.api.peripheral;

public interface IPeripheral {
    String getType();

    boolean equals(IPeripheral other);
}
