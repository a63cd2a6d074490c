/*
 * Builds the container for a utility machine tile, with a slot layout that depends on the tile's
 * kind. HYDRO gets three slots per processing lane plus three shared slots, LAVA gets two slots,
 * and BIO gets one slot plus a synced burn value. Machine slots are added and counted first, then
 * MachineMenuSupport adds the player slots and the energy readout, so indices below machineSlots
 * belong to the machine. machineSlotIds records the handler index behind each machine slot, and
 * the progress array holds each lane's synced value.
 */
package net.zenlavio.chickenroost.handlers;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.SlotItemHandler;
import net.zenlavio.chickenroost.block.UtilityMachineBlock;
import net.zenlavio.chickenroost.block.tile.UtilityMachineTile;

/**
 * Menu for every utility machine layout. Progress, burn time and energy counters are copied
 * to the client.
 */
public final class UtilityMachineMenu extends AbstractContainerMenu {

    /**
     * Top y of the player inventory, passed to MachineMenuSupport.playerSlots.
     */
    public static final int PLAYER_Y = 137;
    private final UtilityMachineTile tile;
    /**
     * One entry per processing lane. Only the HYDRO branch registers data slots that write into
     * it, so for other kinds every entry stays 0.
     */
    private final int[] progress;
    private final int machineSlots;
    /**
     * Synced burn value, written only by the BIO data slot.
     */
    private int burn;
    private final MachineMenuSupport.EnergyReadout energy = new MachineMenuSupport.EnergyReadout();
    /**
     * Handler index of each machine slot in menu order, so index(slot) maps a menu slot back to
     * the tile inventory.
     */
    private final List<Integer> machineSlotIds = new ArrayList<>();

    public UtilityMachineMenu(int id, Inventory inventory, FriendlyByteBuf buffer) {
        this(id, inventory, (UtilityMachineTile) inventory.f_35978_.f_19853_
                .m_7702_(buffer.m_130135_()));
    }

    public UtilityMachineMenu(int id, Inventory inventory, UtilityMachineTile tile) {
        super(ModHandlers.UTILITY_MACHINE.get(), id);
        this.tile = tile;
        // Lane count is read from the tile once; lanes() and laneX depend on this length.
        progress = new int[tile.processingLanes()];
        if (tile.kind() == UtilityMachineBlock.Kind.HYDRO) {
            for (int lane = 0; lane < progress.length; lane++) {
                // Separate copy of lane for the data slot closure, since the loop variable itself
                // changes.
                int index = lane;
                // Each lane uses three consecutive handler indices starting at tile.seed(lane),
                // stacked at y 29, 60 and 79 in that lane's column.
                slot(tile.seed(lane), laneX(lane), 29);
                slot(tile.seed(lane) + 1, laneX(lane), 60);
                slot(tile.seed(lane) + 2, laneX(lane), 79);
                // One data slot per lane. The getter returns the stored array entry when the
                // level's f_46443_ flag is set, and otherwise reads tile.scaledWork for that lane.
                m_38895_(new DataSlot() {
                    @Override
                    public int m_6501_() {
                        return inventory.f_35978_.f_19853_.f_46443_ ? progress[index]
                                : tile.scaledWork(index);
                    }

                    @Override
                    public void m_6422_(int value) {
                        progress[index] = value;
                    }
                });
            }
            // Shared HYDRO slots use handler indices 0, 1 and 2 along the bottom row at y 103.
            slot(0, 8, 103);
            slot(1, 116, 103);
            slot(2, 152, 103);
        } else if (tile.kind() == UtilityMachineBlock.Kind.LAVA) {
            slot(0, 46, 53);
            slot(1, 82, 53);
        } else if (tile.kind() == UtilityMachineBlock.Kind.BIO) {
            slot(0, 80, 38);
            m_38895_(new DataSlot() {
                @Override
                public int m_6501_() {
                    return inventory.f_35978_.f_19853_.f_46443_ ? burn : tile.burn();
                }

                @Override
                public void m_6422_(int value) {
                    burn = value;
                }
            });
        }
        // Taken before player slots are added, so it equals the number of machine slots for this
        // kind.
        machineSlots = f_38839_.size();
        MachineMenuSupport.playerSlots(inventory, PLAYER_Y, this::m_38897_);
        // Energy data slots are registered through m_38895_ after every item slot, using the
        // tile's controls.
        energy.track(inventory, tile.controls(), this::m_38895_);
    }

    /**
     * Adds a slot over the tile inventory and records its handler index, keeping machineSlotIds
     * parallel to the machine part of the slot list.
     */
    private void slot(int index, int x, int y) {
        m_38897_(new SlotItemHandler(tile.inventory(), index, x, y));
        machineSlotIds.add(index);
    }

    public UtilityMachineTile tile() {
        return tile;
    }

    public int energy() {
        return energy.stored();
    }

    public int energyUsage() {
        return energy.usage();
    }

    public int lanes() {
        return progress.length;
    }

    /**
     * Centres the lane columns in a nine-column row. With 3 lanes, lane 0 sits at x 8 + 6 * 9 = 62
     * and each next lane is 18 further right.
     */
    public int laneX(int lane) {
        return 8 + (9 - lanes()) * 9 + 18 * lane;
    }

    public int progress(int lane) {
        return progress[lane];
    }

    public int machineSlots() {
        return machineSlots;
    }

    /**
     * slot must be below machineSlots; player slots have no entry in the list.
     */
    public int index(int slot) {
        return machineSlotIds.get(slot);
    }

    public int burn() {
        return burn;
    }

    @Override
    public boolean m_6875_(Player player) {
        return MachineMenuSupport.valid(tile, player);
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        Slot slot = f_38839_.get(index);
        if (!slot.m_6657_()) return ItemStack.f_41583_;
        ItemStack stack = slot.m_7993_();
        ItemStack copy = stack.m_41777_();
        // Machine slots offer their stack to the player slots with the last flag true, and player
        // slots offer theirs to the machine slots, whatever the layout.
        boolean moved = index < machineSlots
                ? m_38903_(stack, machineSlots, f_38839_.size(), true)
                : m_38903_(stack, 0, machineSlots, false);
        if (!moved) return ItemStack.f_41583_;
        // An emptied stack clears the slot; otherwise m_6654_ is called.
        if (stack.m_41619_()) slot.m_5852_(ItemStack.f_41583_);
        else slot.m_6654_();
        slot.m_142406_(player, stack);
        return copy;
    }
}
