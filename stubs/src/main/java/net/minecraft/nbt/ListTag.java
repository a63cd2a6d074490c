// Stand-in for the game's NBT list.
package net.minecraft.nbt;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();

    @Override public byte m_7060_() { return TAG_LIST; }
    public int m_7264_() { return list.isEmpty() ? TAG_END : list.get(0).m_7060_(); }
    @Override public ListTag m_6426_() {
        ListTag copy = new ListTag();
        list.forEach(t -> copy.list.add(t.m_6426_()));
        return copy;
    }

    @Override public Tag get(int index) { return list.get(index); }
    @Override public int size() { return list.size(); }
    /**
     * Any tag type is accepted here, while the game's list throws UnsupportedOperationException
     * when set or add puts in a tag whose type differs from the list's element type.
     */
    @Override public Tag set(int index, Tag tag) { return list.set(index, tag); }
    @Override public void add(int index, Tag tag) { list.add(index, tag); }
    @Override public Tag remove(int index) { return list.remove(index); }

    public CompoundTag m_128728_(int index) {
        return index >= 0 && index < list.size() && list.get(index) instanceof CompoundTag c ? c : new CompoundTag();
    }

    @Override public String toString() {
        StringBuilder b = new StringBuilder("[");
        for (int i = 0; i < list.size(); i++) b.append(i > 0 ? "," : "").append(list.get(i));
        return b.append(']').toString();
    }
}
