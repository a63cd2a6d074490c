// Stand-in for REI's entry serializer.
package me.shedaniel.rei.api.common.entry;

import net.minecraft.nbt.CompoundTag;

public interface EntrySerializer<T> {
    boolean supportSaving();
    boolean supportReading();
    CompoundTag save(EntryStack<T> entry, T value);
    T read(CompoundTag tag);
}
