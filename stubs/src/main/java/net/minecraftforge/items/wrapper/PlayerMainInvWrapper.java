// Stand-in for Forge's wrapper of the player's 36 main slots.
package net.minecraftforge.items.wrapper;

import net.minecraft.world.entity.player.Inventory;

public class PlayerMainInvWrapper extends InvWrapper {
    /**
     * No slot range is set here, unlike Forge, which wraps only the main slots.
     */
    public PlayerMainInvWrapper(Inventory inventory) { super(inventory); }
}
