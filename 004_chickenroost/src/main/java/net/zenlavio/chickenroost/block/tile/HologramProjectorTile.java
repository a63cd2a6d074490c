/*
 * Runs a formation of four projectors: only a south-facing tile leads, and each tick it requires a
 * loaded projector five blocks out on each side of its center, facing back at it and holding at
 * least 16 FE. When all four qualify, it checks the space above the center at most every 4 ticks.
 * While that space is clear, it drains 16 FE from each member and stamps the member's last powered
 * tick. The projecting flag reaches clients through the update tag and widens the render box, and
 * stored energy is saved and loaded with the tile.
 */
package net.zenlavio.chickenroost.block.tile;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.CapabilityEnergy;
import net.minecraftforge.energy.EnergyStorage;
import net.minecraftforge.energy.IEnergyStorage;
import net.zenlavio.chickenroost.block.HologramProjectorBlock;

public final class HologramProjectorTile extends BlockEntity {
    public enum MemberStatus { READY, MISSING, WRONG_FACING, NO_POWER, UNLOADED }
    public static final int DISTANCE = 5;
    public static final int FE_PER_TICK = 16;
    public static final List<Direction> SIDES = List.of(Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST);
    private static final int CAPACITY = 8000;
    private final ChargeBuffer charge = new ChargeBuffer();
    private LazyOptional<IEnergyStorage> port = LazyOptional.of(() -> charge);
    private boolean projecting;
    private boolean clear;
    /**
     * Game tick at or after which the clearance scan runs again; MIN_VALUE forces a scan the next
     * time the formation is complete.
     */
    private long nextClearanceCheck = Long.MIN_VALUE;
    /**
     * Tick this tile was last drained as a member; status counts a member drained within the last
     * two ticks as powered even if its buffer is below 16.
     */
    private long lastPoweredTick = Long.MIN_VALUE;
    public HologramProjectorTile(BlockPos pos, BlockState state) { super(ModBlockEntities.HOLOGRAM_PROJECTOR.get(), pos, state); }
    /**
     * The member on the north side of a center faces south, so that member runs the formation
     * logic and also checks and drains itself as one of the four.
     */
    private boolean leadsFormation() { return m_58900_().m_61143_(HologramProjectorBlock.FACING) == Direction.SOUTH; }
    public boolean isProjecting() { return leadsFormation() && projecting; }
    public BlockPos center() { return center(m_58899_(), m_58900_()); }
    /**
     * The center lies five blocks in the facing direction; for example, a projector at (0,64,0)
     * facing south gives the center (0,64,5).
     */
    public static BlockPos center(BlockPos pos, BlockState state) { return pos.m_5484_(state.m_61143_(HologramProjectorBlock.FACING), DISTANCE); }
    public static BlockPos position(BlockPos center, Direction side) { return center.m_5484_(side, DISTANCE); }

    /** Center with the most correctly facing members around it. The block's own facing center is
     *  kept on ties, then the earlier side in {@link #SIDES}. */
    public static BlockPos diagnosticCenter(Level level, BlockPos pos, BlockState state) {
        BlockPos best = center(pos, state);
        int matches = alignedMembers(level, best, state.m_60734_());
        // Strict greater-than keeps the earlier winner on ties; the facing center is also one of
        // the four side candidates, and rechecking it cannot replace itself.
        for (Direction direction : SIDES) {
            var candidate = pos.m_5484_(direction, DISTANCE);
            int count = alignedMembers(level, candidate, state.m_60734_());
            if (count > matches) { best = candidate; matches = count; }
        }
        return best;
    }

    /**
     * Counts loaded side positions holding the given block whose facing points back to the center;
     * unloaded positions count as misses and are not read.
     */
    private static int alignedMembers(Level level, BlockPos center, Block block) {
        int count = 0;
        for (Direction side : SIDES) {
            var pos = position(center, side);
            if (!level.m_46805_(pos)) continue;
            var state = level.m_8055_(pos);
            if (state.m_60713_(block) && state.m_61143_(HologramProjectorBlock.FACING) == side.m_122424_()) count++;
        }
        return count;
    }
    public static MemberStatus status(Level level, BlockPos center, Direction side) {
        var pos = position(center, side);
        if (!level.m_46805_(pos)) return MemberStatus.UNLOADED;
        if (level.m_7702_(pos) instanceof HologramProjectorTile tile) {
            if (tile.m_58900_().m_61143_(HologramProjectorBlock.FACING) != side.m_122424_()) return MemberStatus.WRONG_FACING;
            // A member below 16 FE still reports READY if it was drained recently; for example,
            // drained at tick 100 and checked at tick 102, 100 < 100 is false, so READY.
            return tile.charge.getEnergyStored() < FE_PER_TICK && tile.lastPoweredTick < level.m_46467_() - 2
                    ? MemberStatus.NO_POWER : MemberStatus.READY;
        }
        return MemberStatus.MISSING;
    }
    public static void tick(Level level, BlockPos pos, BlockState state, HologramProjectorTile projector) {
        // Non-leaders clear their flag every tick, so a projector turned away from south stops
        // projecting.
        if (projector.leadsFormation()) projector.tickFormation(level, projector.center());
        else projector.setProjecting(false);
    }
    private void tickFormation(Level level, BlockPos center) {
        HologramProjectorTile[] formation = new HologramProjectorTile[SIDES.size()];
        for (int i = 0; i < SIDES.size(); i++) {
            var side = SIDES.get(i);
            var pos = position(center, side);
            // Any gap (unloaded, missing, wrong facing or under 16 FE) aborts before anyone is
            // drained and resets the timer, so a re-formed formation rescans at once.
            if (!level.m_46805_(pos) || !(level.m_7702_(pos) instanceof HologramProjectorTile member)
                    || member.m_58900_().m_61143_(HologramProjectorBlock.FACING) != side.m_122424_()
                    || member.charge.getEnergyStored() < FE_PER_TICK) {
                nextClearanceCheck = Long.MIN_VALUE;
                setProjecting(false);
                return;
            }
            formation[i] = member;
        }
        // Clearance is cached for 4 ticks; a scan at tick 10 is reused through tick 13 and
        // repeated at tick 14.
        if (level.m_46467_() >= nextClearanceCheck) {
            clear = canProject(level, center);
            nextClearanceCheck = level.m_46467_() + 4;
        }
        // Energy is drawn only while clear, and every member was just checked to hold at least 16
        // FE, so consume takes no member below zero.
        if (clear) for (HologramProjectorTile member : formation) {
            member.lastPoweredTick = level.m_46467_();
            member.charge.consume();
        }
        setProjecting(clear);
    }

    public static boolean canProject(Level level, BlockPos center) {
        // The five layers from the center's y upward must fit below the build height limit.
        if (center.m_123342_() + 4 >= level.m_151558_()) return false;
        var pos = new BlockPos.MutableBlockPos();
        // Scans a diamond where |x|+|z| <= 4 (41 columns), five blocks tall from the center's
        // level; each column must be loaded and each block empty.
        for (int x = -4; x < 5; x++) {
            int radius = 4 - Math.abs(x);
            for (int z = -radius; z <= radius; z++) {
                pos.m_122178_(center.m_123341_() + x, center.m_123342_(), center.m_123343_() + z);
                if (!level.m_46805_(pos)) return false;
                for (int y = 0; y < 5; y++) {
                    pos.m_142448_(center.m_123342_() + y);
                    if (!level.m_46859_(pos)) return false;
                }
            }
        }
        return true;
    }
    private void setProjecting(boolean active) {
        // Only a change sends a block update with flag 2, so clients receive the new flag through
        // the update tag instead of every tick.
        if (projecting == active) return;
        projecting = active;
        var state = m_58900_();
        f_58857_.m_7260_(f_58858_, state, state, 2);
    }
    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        // Only energy is written here; the projecting flag travels in the client update tag.
        tag.m_128405_("Energy", charge.getEnergyStored());
    }
    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        charge.read(tag.m_128451_("Energy"));
        // The flag is read only when present, so a save without it leaves the current value
        // untouched.
        if (tag.m_128441_("Projecting")) projecting = tag.m_128471_("Projecting");
    }
    @Override
    public CompoundTag m_5995_() {
        var tag = m_187482_();
        tag.m_128379_("Projecting", projecting);
        return tag;
    }
    public ClientboundBlockEntityDataPacket getUpdatePacket() { return ClientboundBlockEntityDataPacket.m_195640_(this); }
    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction side) {
        // The energy port is offered on every side unless the tile reports that it has been
        // removed.
        return capability == CapabilityEnergy.ENERGY && !m_58901_() ? port.cast() : super.getCapability(capability, side);
    }
    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        port.invalidate();
    }
    @Override
    public void reviveCaps() {
        super.reviveCaps();
        // A fresh holder is needed because invalidateCaps left the old one invalid.
        port = LazyOptional.of(() -> charge);
    }
    @Override
    public AABB getRenderBoundingBox() {
        // While projecting, the box spans x from -5 to +6, y from 0 to 5 and z from 0 to 11
        // relative to this tile, covering the center five blocks south and the scanned volume
        // around it.
        return isProjecting() ? new AABB(m_58899_().m_142082_(-DISTANCE, 0, 0), m_58899_().m_142082_(DISTANCE + 1, DISTANCE, (DISTANCE * 2) + 1))
                : super.getRenderBoundingBox();
    }
    @Override
    public Packet m_58483_() { return getUpdatePacket(); }
    private final class ChargeBuffer extends EnergyStorage {
        /**
         * Holds up to 8000 FE, accepts at most 256 per insert and allows no extraction.
         */
        ChargeBuffer() { super(CAPACITY, 256, 0); }
        /**
         * Clamps a saved value into 0..8000; for example, a stored 9000 loads as 8000.
         */
        void read(int value) { energy = Math.max(0, Math.min(capacity, value)); }
        void consume() {
            // This does no bound check, so callers must first ensure at least 16 FE is stored.
            energy -= FE_PER_TICK;
            HologramProjectorTile.this.m_6596_();
        }
        @Override
        public int receiveEnergy(int amount, boolean simulate) {
            // Negative offers become 0; an accepted amount that is not simulated marks the tile
            // dirty so the new energy is saved.
            int accepted = super.receiveEnergy(Math.max(0, amount), simulate);
            if (accepted > 0 && !simulate) HologramProjectorTile.this.m_6596_();
            return accepted;
        }
    }
}
