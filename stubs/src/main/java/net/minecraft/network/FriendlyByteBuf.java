// Stand-in for the game's packet buffer (1.18.2 SRG names): a real netty buffer with the game's extra encodings.
package net.minecraft.network;

import java.nio.charset.StandardCharsets;

import io.netty.buffer.ByteBuf;
import net.minecraft.resources.ResourceLocation;

/**
 * The game's class itself extends netty's ByteBuf; this one wraps a buffer, so only the methods
 * shown here reach it.
 */
public class FriendlyByteBuf {
    private final ByteBuf buf;

    public FriendlyByteBuf(ByteBuf buf) { this.buf = buf; }

    public int readInt() { return buf.readInt(); }
    public FriendlyByteBuf writeInt(int value) { buf.writeInt(value); return this; }
    public long readLong() { return buf.readLong(); }
    public FriendlyByteBuf writeLong(long value) { buf.writeLong(value); return this; }
    public double readDouble() { return buf.readDouble(); }
    public FriendlyByteBuf writeDouble(double value) { buf.writeDouble(value); return this; }
    public boolean readBoolean() { return buf.readBoolean(); }
    public FriendlyByteBuf writeBoolean(boolean value) { buf.writeBoolean(value); return this; }

    /** writeVarInt */
    public FriendlyByteBuf m_130130_(int value) {
        while ((value & ~0x7F) != 0) { buf.writeByte(value & 0x7F | 0x80); value >>>= 7; }
        buf.writeByte(value);
        return this;
    }

    /** readVarInt */
    public int m_130242_() {
        int value = 0, shift = 0;
        byte b;
        // No length cap: the game throws once a VarInt runs past five bytes.
        do { b = buf.readByte(); value |= (b & 0x7F) << shift; shift += 7; } while ((b & 0x80) != 0);
        return value;
    }

    /** writeUtf */
    public FriendlyByteBuf m_130070_(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        m_130130_(bytes.length);
        buf.writeBytes(bytes);
        return this;
    }

    /** readUtf */
    public String m_130277_() {
        // No cap here; the game's plain readUtf and writeUtf apply a limit of 32767 characters.
        byte[] bytes = new byte[m_130242_()];
        buf.readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /** writeUtf with a limit in characters: longer text is refused. */
    public FriendlyByteBuf m_130072_(String text, int maxLength) {
        if (text.length() > maxLength) throw new IllegalArgumentException("String too big (" + text.length() + " > " + maxLength + ")");
        return m_130070_(text);
    }

    /** readUtf with a limit in characters: longer text is refused. */
    public String m_130136_(int maxLength) {
        String text = m_130277_();
        // The game throws netty's DecoderException, and refuses an encoded length over four bytes
        // a character before decoding any of it.
        if (text.length() > maxLength) throw new IllegalStateException("String too big (" + text.length() + " > " + maxLength + ")");
        return text;
    }

    /** writeItem: presence, item id, count and tag as SNBT. */
    public FriendlyByteBuf m_130055_(net.minecraft.world.item.ItemStack stack) {
        writeBoolean(!stack.m_41619_());
        // The game sends the item as a registry number, a count byte and binary NBT, not as SNBT
        // text.
        if (!stack.m_41619_()) m_130070_(stack.m_41739_(new net.minecraft.nbt.CompoundTag()).toString());
        return this;
    }

    /** readItem */
    public net.minecraft.world.item.ItemStack m_130267_() {
        if (!readBoolean()) return net.minecraft.world.item.ItemStack.f_41583_;
        try {
            return net.minecraft.world.item.ItemStack.m_41712_(net.minecraft.nbt.TagParser.m_129359_(m_130277_()));
        } catch (com.mojang.brigadier.exceptions.CommandSyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    public FriendlyByteBuf m_130085_(ResourceLocation id) { return m_130070_(id.toString()); }
    public ResourceLocation m_130281_() { return new ResourceLocation(m_130277_()); }

    public float readFloat() { return buf.readFloat(); }
    public FriendlyByteBuf writeFloat(float value) { buf.writeFloat(value); return this; }
    /** writeComponent, readComponent: as the component's JSON. */
    public FriendlyByteBuf m_130083_(net.minecraft.network.chat.Component text) { return m_130070_(net.minecraft.network.chat.Component.Serializer.toJson(text)); }
    public net.minecraft.network.chat.Component m_130238_() { return net.minecraft.network.chat.Component.Serializer.fromJson(m_130277_()); }
    /** writeBlockPos */
    public FriendlyByteBuf m_130064_(net.minecraft.core.BlockPos pos) { buf.writeLong(pos.m_121878_()); return this; }
    /** readBlockPos */
    public net.minecraft.core.BlockPos m_130135_() { return net.minecraft.core.BlockPos.m_122022_(buf.readLong()); }
    /** writeEnum */
    public FriendlyByteBuf m_130068_(Enum<?> value) { return m_130130_(value.ordinal()); }
    /** readEnum */
    public <T extends Enum<T>> T m_130066_(Class<T> type) { return type.getEnumConstants()[m_130242_()]; }
    /** writeCollection */
    public <T> void m_178352_(java.util.Collection<T> values, java.util.function.BiConsumer<FriendlyByteBuf, T> writer) {
        m_130130_(values.size());
        values.forEach(v -> writer.accept(this, v));
    }
    /** readList */
    public <T> java.util.List<T> m_178366_(java.util.function.Function<FriendlyByteBuf, T> reader) {
        int size = m_130242_();
        java.util.List<T> list = new java.util.ArrayList<>(size);
        for (int i = 0; i < size; i++) list.add(reader.apply(this));
        return list;
    }
    /** writeMap */
    public <K, V> void m_178355_(java.util.Map<K, V> map, java.util.function.BiConsumer<FriendlyByteBuf, K> keys, java.util.function.BiConsumer<FriendlyByteBuf, V> values) {
        m_130130_(map.size());
        map.forEach((k, v) -> { keys.accept(this, k); values.accept(this, v); });
    }
    /** readMap */
    public <K, V> java.util.Map<K, V> m_178368_(java.util.function.Function<FriendlyByteBuf, K> keys, java.util.function.Function<FriendlyByteBuf, V> values) {
        int size = m_130242_();
        java.util.Map<K, V> map = new java.util.HashMap<>();
        for (int i = 0; i < size; i++) map.put(keys.apply(this), values.apply(this));
        return map;
    }
}
