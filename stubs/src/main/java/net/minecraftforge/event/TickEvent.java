// Stand-in for Forge's tick events (1.18.2): the start and end of each level tick and each client tick.
package net.minecraftforge.event;

import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.Event;

public class TickEvent extends Event {
    public enum Phase { START, END }

    public final Phase phase;

    protected TickEvent(Phase phase) { this.phase = phase; }

    /** Around each tick of a level. */
    public static class WorldTickEvent extends TickEvent {
        public final Level world;

        public WorldTickEvent(Phase phase, Level world) {
            super(phase);
            this.world = world;
        }
    }

    /** Around each tick of the client. */
    public static class ClientTickEvent extends TickEvent {
        public ClientTickEvent(Phase phase) { super(phase); }
    }
}
