/*
 * Gives a block entity an optional custom name of up to 32 characters that overrides its default
 * display name. Changing the name marks the tile dirty and resends its state to clients on the
 * server; the name is written to and read from the tile's saved tag.
 */
package net.zenlavio.chickenroost.block.tile;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public abstract class NamedMachineTile extends BlockEntity {
    private String customName = "";

    protected NamedMachineTile(BlockEntityType<?> type, BlockPos pos, BlockState state) { super(type, pos, state); }

    public String getCustomName() { return customName; }

    public void setCustomName(String name) {
        // Longer names are cut to their first 32 characters.
        customName = name.substring(0, Math.min(name.length(), 32));
        syncSettings();
    }

    protected Component displayName(Component defaultName) {
        // A name of only whitespace still falls back to the default.
        return customName.isBlank() ? defaultName : new TextComponent(customName);
    }

    protected void syncSettings() {
        m_6596_();
        if (f_58857_ != null && !f_58857_.f_46443_) {
            BlockState state = m_58900_();
            f_58857_.m_7260_(f_58858_, state, state, 2);
        }
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        // An empty name is not written at all.
        if (!customName.isEmpty()) tag.m_128359_("CustomName", customName);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        customName = tag.m_128461_("CustomName");
    }
}
