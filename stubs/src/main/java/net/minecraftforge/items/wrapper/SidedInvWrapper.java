// Stand-in for Forge's sided container wrapper: a block's container seen from one side.
package net.minecraftforge.items.wrapper;

import net.minecraft.core.Direction;
import net.minecraft.world.WorldlyContainer;

public class SidedInvWrapper extends InvWrapper {
    /**
     * The side is ignored, unlike Forge, which offers only that face's slots.
     */
    public SidedInvWrapper(WorldlyContainer container, Direction side) { super(container); }
}
