// Stand-in for Mekanism's capability tokens.
package mekanism.common.capabilities;

import mekanism.api.chemical.gas.IGasHandler;
import net.minecraftforge.common.capabilities.Capability;

public final class Capabilities {
    private Capabilities() {}

    /**
     * This stub builds it by name; Mekanism gets these from CapabilityManager.
     */
    public static final Capability<IGasHandler> GAS_HANDLER_CAPABILITY = new Capability<>("mekanism:gas_handler");
    public static final Capability<Object> RADIATION_ENTITY_CAPABILITY = new Capability<>("mekanism:radiation_entity");
}
