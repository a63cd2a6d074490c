// Stand-in for NeoForge's colour registration events: tint source types by id, which item definitions name.
package net.neoforged.neoforge.client.event;

import java.util.Map;

import com.mojang.serialization.MapCodec;

import net.minecraft.client.color.item.ItemTintSource;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.Event;

public abstract class RegisterColorHandlersEvent extends Event {
    public static class ItemTintSources extends RegisterColorHandlersEvent {
        private final Map<ResourceLocation, MapCodec<? extends ItemTintSource>> types;

        public ItemTintSources(Map<ResourceLocation, MapCodec<? extends ItemTintSource>> types) { this.types = types; }

        public void register(Identifier id, MapCodec<? extends ItemTintSource> codec) {
            if (types.putIfAbsent(id, codec) != null) throw new IllegalStateException("Duplicate tint source " + id);
        }
    }
}
