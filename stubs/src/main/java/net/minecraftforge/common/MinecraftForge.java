// Stand-in for Forge's game event bus holder.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

public final class MinecraftForge {
    private MinecraftForge() {}

    /** One game bus, shared with NeoForge's, since one game runs both mods. */
    public static final IEventBus EVENT_BUS = new EventBus("game");
}
