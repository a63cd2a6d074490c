// Stand-in for Forge's attack event (1.18.2): fired before a living entity is hurt; cancelling spares it.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

@Cancelable
public class LivingAttackEvent extends Event {
    private final LivingEntity entity;
    private final DamageSource source;

    public LivingAttackEvent(LivingEntity entity, DamageSource source) { this.entity = entity; this.source = source; }

    public LivingEntity getEntityLiving() { return entity; }
    public DamageSource getSource() { return source; }
}
