// Stand-in for the game's block entity (1.18.2 SRG names, Forge capability hooks): position, level, saved data.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public abstract class BlockEntity {
    private final BlockEntityType<?> type;
    protected Level f_58857_;
    protected final BlockPos f_58858_;
    protected boolean f_58859_;
    private BlockState blockState;
    private final CompoundTag persistentData = new CompoundTag();
    /** The capabilities other mods attached when it was made. */
    private final AttachCapabilitiesEvent<BlockEntity> attached = new AttachCapabilitiesEvent<>(BlockEntity.class, this);

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        this.f_58858_ = pos.m_7949_();
        this.blockState = state;
        MinecraftForge.EVENT_BUS.post(attached);
    }

    public BlockEntityType<?> m_58903_() { return type; }
    public Level m_58904_() { return f_58857_; }
    public void m_142339_(Level level) { f_58857_ = level; }
    public BlockPos m_58899_() { return f_58858_; }
    /**
     * The game returns only the stored state; this re-reads it from the level.
     */
    public BlockState m_58900_() {
        if (f_58857_ != null && f_58857_.m_7702_(f_58858_) == this) blockState = f_58857_.m_8055_(f_58858_);
        return blockState;
    }
    public boolean m_58901_() { return f_58859_; }

    /** setRemoved */
    public void m_7651_() { f_58859_ = true; invalidateCaps(); }

    /** setChanged: the one level is never saved to disk, so nothing more to mark. */
    public void m_6596_() {}

    /** saveAdditional */
    protected void m_183515_(CompoundTag tag) {}
    /** load */
    public void m_142466_(CompoundTag tag) {}

    /** saveWithoutMetadata */
    public CompoundTag m_187482_() {
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        return tag;
    }

    /** getUpdatePacket: none unless the entity makes one. */
    public Packet<?> m_58483_() { return null; }

    /** What the block entity does not answer itself, the capabilities attached to it answer. */
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        return attached.providers.values().stream().map(p -> p.getCapability(cap, side)).filter(LazyOptional::isPresent).findFirst().orElse(LazyOptional.empty());
    }
    public void invalidateCaps() { attached.listeners.forEach(Runnable::run); }
    /**
     * Empty here; Forge makes the attached capabilities valid again.
     */
    public void reviveCaps() {}

    /** Forge: called when the entity joins its level. */
    public void onLoad() {}
    /** Forge: called when its chunk unloads. */
    public void onChunkUnloaded() {}
    /** Forge: the box a renderer may draw in. */
    public net.minecraft.world.phys.AABB getRenderBoundingBox() { return new net.minecraft.world.phys.AABB(f_58858_); }
    /** Forge: data other mods keep on the entity. */
    public CompoundTag getPersistentData() { return persistentData; }
    /** getUpdateTag */
    public CompoundTag m_5995_() { return new CompoundTag(); }

    public <T> LazyOptional<T> getCapability(Capability<T> cap) { return getCapability(cap, null); }
}
