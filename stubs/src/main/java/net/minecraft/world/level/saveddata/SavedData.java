// Stand-in for the game's saved data (1.18.2 SRG names): data a level keeps and writes with the world.
package net.minecraft.world.level.saveddata;

import net.minecraft.nbt.CompoundTag;

public abstract class SavedData {
    /** save */
    public abstract CompoundTag m_7176_(CompoundTag tag);
    /** setDirty: the host never writes the world to disk, so nothing waits for it. */
    public void m_77762_() {}
}
