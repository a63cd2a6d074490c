// Stand-in for Forge's entity join event (1.18.2): fired before an entity joins the level; cancelling keeps it out.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

@Cancelable
public class EntityJoinWorldEvent extends Event {
    private final Entity entity;
    private final Level world;

    public EntityJoinWorldEvent(Entity entity, Level world) { this.entity = entity; this.world = world; }

    public Entity getEntity() { return entity; }
    public Level getWorld() { return world; }
}
