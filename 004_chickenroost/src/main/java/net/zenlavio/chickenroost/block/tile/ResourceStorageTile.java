/*
 * Keeps a stored resource behind two one-item container slots and six per-side transfer modes,
 * leaving the resource itself to subclasses. The static tick lets subclasses handle each occupied
 * container slot, then, while amount() is non-zero, ejects through OUTPUT sides in a rotating
 * order. Side modes are packed into one int that cycleSide edits, m_183515_ and m_142466_ persist,
 * and m_5995_ sends without the container contents.
 */
package net.zenlavio.chickenroost.block.tile;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.items.ItemStackHandler;
import net.zenlavio.chickenroost.handlers.ResourceStorageMenu;

/** Resource storage with two single-item container slots, per-side transfer modes and a menu. */
public abstract class ResourceStorageTile extends NamedMachineTile implements MenuProvider {
    private static final SideMode[] MODES = SideMode.values();
    /**
     * Slot 0 validates with fill true and slot 1 with false, matching what tick passes to
     * transferContainer; each slot holds one item.
     */
    private final ItemStackHandler containers = new ItemStackHandler(2) {
        @Override
        public int getSlotLimit(int slot) {
            return 1;
        }
        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            return supportsContainer(stack, slot == 0);
        }
        @Override
        protected void onContentsChanged(int slot) {
            m_6596_();
        }
    };
    /** Two bits per direction, indexed by the direction's ordinal. */
    private int sideModes;

    protected ResourceStorageTile(BlockEntityType<?> type, BlockPos pos, BlockState state, SideMode defaultMode) {
        super(type, pos, state);
        // Writes the default ordinal into every direction's bit pair; OUTPUT (2) gives 0xAAA.
        for (Direction direction : Direction.values()) sideModes |= defaultMode.ordinal() << direction.ordinal() * 2;
    }

    public ItemStackHandler containers() { return containers; }
    public int sideModes() { return sideModes; }

    protected void restoreSides(int modes) {
        // Six directions at two bits use only the low 12 bits, so higher bits from saved data are
        // dropped.
        sideModes = modes & 0xFFF;
    }

    public SideMode mode(Direction side) {
        return mode(sideModes, side);
    }

    public static SideMode mode(int modes, Direction side) {
        // Every two-bit value indexes one of the four modes, so any packed int decodes.
        return MODES[(modes >>> side.ordinal() * 2) & 3];
    }

    public boolean cycleSide(Player player, int ordinal) {
        // Out-of-range ordinals and the failed level, removal or player checks return false before
        // anything changes.
        if (ordinal < 0 || ordinal >= Direction.values().length || f_58857_ == null || f_58857_.f_46443_ || m_58901_()
                || !f_58857_.m_7966_(player, f_58858_)) return false;
        Direction side = Direction.m_122376_(ordinal);
        int shift = side.ordinal() * 2;
        // Clears the side's bits and writes the next ordinal, cycling OFF, INPUT, OUTPUT, BOTH,
        // then OFF.
        sideModes = (sideModes & ~(3 << shift)) | (((mode(side).ordinal() + 1) % MODES.length) << shift);
        // Subclasses react before settings are synced and m_46672_ runs.
        sideChanged(side);
        syncSettings();
        f_58857_.m_46672_(f_58858_, m_58900_().m_60734_());
        return true;
    }

    public abstract int capacity();
    /** Currently stored amount. */
    public abstract int amount();
    public abstract boolean supportsContainer(ItemStack stack, boolean fill);
    public abstract boolean hasContents(ItemStack container);
    protected abstract void sideChanged(Direction side);
    protected abstract void transferContainer(int slot, boolean fill);
    protected abstract void eject(Direction side);

    public static void tick(Level level, BlockPos pos, BlockState state, ResourceStorageTile tile) {
        for (int slot = 1; slot >= 0; slot--) if (!tile.containers.getStackInSlot(slot).m_41619_()) tile.transferContainer(slot, slot == 0);
        if (tile.amount() == 0) return;
        // The starting direction shifts with m_46467_; offset 4 visits ordinals 4, 5, 0, 1, 2, 3.
        int offset = (int) (level.m_46467_() % 6L);
        for (int index = 0; index < 6; index++) {
            Direction side = Direction.m_122376_((offset + index) % 6);
            // Only sides set exactly to OUTPUT eject, not BOTH, and only where m_46805_ holds for
            // the neighbour.
            if (tile.mode(side) == SideMode.OUTPUT && level.m_46805_(pos.m_142300_(side))) tile.eject(side);
        }
    }

    @Override
    public Component m_5446_() {
        return displayName(m_58900_().m_60734_().m_49954_());
    }

    @Override
    public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
        return new ResourceStorageMenu(id, inventory, this);
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128405_("StorageSides", sideModes);
        tag.m_128365_("StorageContainers", containers.serializeNBT());
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        if (tag.m_128425_("StorageSides", Tag.TAG_INT)) restoreSides(tag.m_128451_("StorageSides"));
        if (tag.m_128425_("StorageContainers", Tag.TAG_COMPOUND)) {
            CompoundTag serialized = tag.m_128469_("StorageContainers").m_6426_();
            // Overwriting Size with the current slot count keeps deserializeNBT at two slots
            // whatever the saved tag says.
            serialized.m_128405_("Size", containers.getSlots());
            containers.deserializeNBT(serialized);
        }
    }

    @Override
    public CompoundTag m_5995_() {
        CompoundTag tag = m_187482_();
        // Side modes still travel in the update tag; container slots do not.
        tag.m_128473_("StorageContainers");
        return tag;
    }

    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public Packet m_58483_() {
        return getUpdatePacket();
    }

    public enum SideMode {
        OFF, INPUT, OUTPUT, BOTH;
        public boolean accepts() { return this == INPUT || this == BOTH; }
        public boolean extracts() { return this == OUTPUT || this == BOTH; }
    }
}
