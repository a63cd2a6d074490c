// Stand-in for Forge's attribute event (1.18.2): each living entity type of a mod gets its attributes here.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraftforge.eventbus.api.Event;

public class EntityAttributeCreationEvent extends Event {
    public void put(EntityType<? extends LivingEntity> type, AttributeSupplier supplier) {
        if (DefaultAttributes.SUPPLIERS.putIfAbsent(type, supplier) != null)
            throw new IllegalStateException("Duplicate attributes for " + type.getRegistryName());
    }
}
