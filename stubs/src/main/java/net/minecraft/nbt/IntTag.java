// Stand-in for the game's int NBT tag.
package net.minecraft.nbt;

public class IntTag extends NumericTag {
    private IntTag(int value) { super(TAG_INT, value); }
    /**
     * A new tag each call; the game caches small values.
     */
    public static IntTag m_128679_(int value) { return new IntTag(value); }
}
