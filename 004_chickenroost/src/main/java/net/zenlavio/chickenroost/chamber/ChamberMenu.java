/*
 * Menu for a chamber valve, with two modes. In machine mode it adds the input, output and
 * gas-container slots. In valve-settings mode it adds no machine slots and picks a gas to drain.
 * The server copy holds the controller tile and reads live values through serverValue. The client
 * copy is built from the buffer with a null controller and only stores values that arrive through
 * DataSlots in data, which the screen getters read. Each int travels as two 16-bit halves.
 */
package net.zenlavio.chickenroost.chamber;

import java.util.List;

import mekanism.api.chemical.gas.Gas;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.SlotItemHandler;
import net.zenlavio.chickenroost.block.tile.MachineControls;
import net.zenlavio.crlib.util.MekanismGasEgg;

public final class ChamberMenu extends AbstractContainerMenu {
    public static final int ITEM_INPUT_X = 31, ITEM_OUTPUT_X = 111, GAS_CONTAINER_X = 199, SLOT_Y = 110;
    public static final int INSTALL_UPGRADE = 3, TOGGLE_REDSTONE = 4;

    /**
     * Ordinals are indices into data, and the per-gas amounts follow after the last entry.
     * upgradeCount adds an Upgrade ordinal to SPEED, so SPEED, EFFICIENCY and MUFFLER must stay in
     * the same order as the Upgrade values they count.
     */
    private enum Values { ENERGY, ENERGY_CAPACITY, TANK_CAPACITY, OUTPUT_GAS, OUTPUT_AMOUNT, REMAINING_TICKS,
        PROGRESS, SPEED, EFFICIENCY, MUFFLER, REDSTONE, SELECTION }
    private final List<Gas> gases = ChamberValveTile.gasTypes();
    private final int[] data = new int[Values.values().length + gases.size()];
    private final ChamberValveTile core; private final BlockPos access; private final Player player;
    private final boolean valveSettings;

    public ChamberMenu(int id, Inventory inventory, FriendlyByteBuf buffer) {
        // The position is read before the boolean, so the server must write them in that order.
        this(id, inventory, null, buffer.m_130135_(), buffer.readBoolean());
    }

    ChamberMenu(int id, Inventory inventory, ChamberValveTile controller,
                BlockPos clickedValve, boolean selectOutputGas) {
        super(Chamber.MENU.get(), id); core = controller; access = clickedValve; player = inventory.f_35978_;
        valveSettings = selectOutputGas;
        // Before the first sync, valve mode shows -1, meaning no gas selected. With no machine
        // slots here, player slots start at index 0.
        if (selectOutputGas) data[Values.SELECTION.ordinal()] = -1;
        else {
            // The client gets a blank 3-slot handler, and the real stacks reach it through slot
            // syncing.
            ItemStackHandler items = controller == null ? new ItemStackHandler(3) : controller.inventory();
            m_38897_(new SlotItemHandler(items, ChamberValveTile.INPUT, ITEM_INPUT_X, SLOT_Y));
            m_38897_(new SlotItemHandler(items, ChamberValveTile.OUTPUT, ITEM_OUTPUT_X, SLOT_Y) {
                @Override public boolean m_5857_(ItemStack stack) { return false; }
            });
            m_38897_(new SlotItemHandler(items, ChamberValveTile.GAS_CONTAINER, GAS_CONTAINER_X, SLOT_Y) {
                @Override public boolean m_5857_(ItemStack stack) {
                    return stack.getCapability(MekanismGasEgg.GAS_HANDLER).isPresent();
                }

                // The gas container slot holds one item at a time.
                @Override public int m_6641_() { return 1; }
            });
        }

        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 9; j++) {
                // Main inventory slots 9..35 in three rows of nine, 18 pixels apart, starting at
                // y=154.
                m_38897_(new Slot(inventory, j + i * 9 + 9, 35 + j * 18, 154 + i * 18));
            }
        }

        for (int i = 0; i < 9; i++) {
            m_38897_(new Slot(inventory, i, 35 + i * 18, 212));
        }
        // Each value is synced as two 16-bit halves
        for (int i = 0; i < data.length; i++) {
            int index = i;
            for (int shift : new int[]{0, 16}) {
                m_38895_(new DataSlot() {
                    // Example: 70000 is 0x00011170, giving a low half of 0x1170 (4464) and a high
                    // half of 1. -1 sends 0xffff twice and rebuilds to -1.
                    @Override public int m_6501_() { return ((controller == null ? data[index] : serverValue(index))
                            >>> shift) & 0xffff; }
                    @Override public void m_6422_(int value) {
                        int mask = 0xffff << shift;
                        // Replaces only the half this slot carries, so the two updates can arrive
                        // in either order.
                        data[index] = (data[index] & ~mask) | ((value & 0xffff) << shift);
                    }
                });
            }
        }
    }

    private int serverValue(int index) {
        if (index >= Values.values().length) {
            // Indices past the Values entries map, in order, to the gas list from
            // ChamberValveTile.gasTypes.
            return core.inputAmount(gases.get(index - Values.values().length).getRegistryName());
        }
        return switch (Values.values()[index]) {
            case ENERGY -> core.controls().energy();   case ENERGY_CAPACITY -> core.controls().capacity();
            // Sent as list index plus one, so 0 means no output gas. A gas not in the list gives
            // indexOf -1 and so also sends 0.
            case TANK_CAPACITY -> core.tankCapacity(); case OUTPUT_GAS -> core.outputGas().isEmpty()
                    ? 0 : gases.indexOf(core.outputGas().getType()) + 1;
            case OUTPUT_AMOUNT -> (int) core.outputGas().getAmount();
            case REMAINING_TICKS -> Math.max(0, core.duration() - core.progress());
            // Thousandths done, computed in long to avoid overflow: progress 30 of duration 120
            // gives 1000*30/120 = 250.
            case PROGRESS -> core.duration() == 0 ? 0 : (int) (1_000L * core.progress() / core.duration());
            case SPEED -> core.controls().count(MachineControls.Upgrade.SPEED);
            case EFFICIENCY -> core.controls().count(MachineControls.Upgrade.ENERGY);
            case MUFFLER -> core.controls().count(MachineControls.Upgrade.MUFFLING);
            case REDSTONE -> core.controls().redstone().ordinal();
            case SELECTION -> serverSelection();
        };
    }

    private int serverSelection() {
        // -1 means the clicked block is not a gas-output valve or its gas is unknown, 0 means no
        // drain gas is set, and i+1 marks the gas at list index i.
        if (valveSettings) {
            if (!(player.f_19853_.m_7702_(access) instanceof ChamberValveTile valve)
                    || valve.mode() != ChamberValveBlock.Port.GAS_OUTPUT) return -1;
            if (valve.drainGas() == null) return 0;
            for (int i = 0; i < gases.size(); i++) {
                if (valve.drainGas().equals(gases.get(i).getRegistryName())) return i + 1;
            }
            return -1;
        }
        // 0 when no recipe is selected or the selected one is not among the current choices.
        if (core.selectedRecipe() == null) return 0;
        List<ChamberRecipe> choices = recipeChoices();
        for (int i = 0; i < choices.size(); i++) {
            if (core.selectedRecipe().equals(choices.get(i).id())) return i + 1;
        }
        return 0;
    }

    public boolean valveSettings() { return valveSettings; }
    public int selection() { return data[Values.SELECTION.ordinal()]; }

    public List<ChamberRecipe> recipeChoices() {
        // Choices depend on the stack in slot 0, the input, so the selection number can change
        // when the input changes.
        return valveSettings ? List.of() : ChamberRecipe.choices(player.f_19853_, m_38853_(0).m_7993_());
    }

    public void select(Player sender, ResourceLocation selected) {
        // Ignored on the client copy and when the menu is no longer valid. A null selection in
        // valve mode clears the drain gas, and an unknown gas id is rejected.
        if (core == null || !m_6875_(sender)) return;
        if (valveSettings) {
            if (!(sender.f_19853_.m_7702_(access) instanceof ChamberValveTile valve)
                    || (selected != null && gases.stream().noneMatch(gas ->
                    selected.equals(gas.getRegistryName())))) return;
            valve.configurePort(ChamberValveBlock.Port.GAS_OUTPUT, selected);
        } else if (!core.selectRecipe(selected)) return;
        // Pushes the changed values to the client right away.
        m_38946_();
    }

    public List<Gas> gases() { return gases; } public int gasAmount(int slot) {
        return data[Values.values().length + slot];
    }
    public int capacity() { return data[Values.TANK_CAPACITY.ordinal()]; }
    public int energy() { return data[Values.ENERGY.ordinal()]; }
    public int energyCapacity() { return data[Values.ENERGY_CAPACITY.ordinal()]; }
    public int outputAmount() { return data[Values.OUTPUT_AMOUNT.ordinal()]; }
    public int ticks() { return data[Values.REMAINING_TICKS.ordinal()]; }
    public int progress() { return data[Values.PROGRESS.ordinal()]; }
    public int upgradeCount(MachineControls.Upgrade u) { return data[Values.SPEED.ordinal() + u.ordinal()]; }
    public MachineControls.Redstone redstone() {
        return MachineControls.Redstone.values()[data[Values.REDSTONE.ordinal()]];
    }
    public Gas outputGas() {
        // Reverses the plus-one encoding: 0, an unsynced value or an index outside the list all
        // return null.
        int stored = data[Values.OUTPUT_GAS.ordinal()] - 1;
        return stored < 0 || stored >= gases.size() ? null : gases.get(stored);
    }

    @Override public boolean m_6875_(Player player) {
        // The client copy always stays open. On the server the chamber must still be formed, the
        // player within 64 squared distance (8 blocks) of the valve centre, and the assembly at
        // that spot must still be this controller.
        if (core == null) return true;
        return player.f_19853_ instanceof ServerLevel level
                && core.isFormed() && !core.m_58901_()
                && player.m_20275_(access.m_123341_() + .5, access.m_123342_() + .5, access.m_123343_() + .5) <= 64
                && (!valveSettings || level.m_7702_(access) instanceof ChamberValveTile)
                && level.m_7966_(player, access) && ChamberStructure.isPart(level.m_8055_(access))
                && ChamberAssemblies.at(level, access) == core;
    }

    @Override public boolean m_6366_(Player sender, int button) {
        // No buttons apply in valve-settings mode.
        if (valveSettings || core == null || !m_6875_(sender)) return false;
        if (button == TOGGLE_REDSTONE) { core.controls().cycleRedstone(); return true; }
        if (button == INSTALL_UPGRADE) {
            ItemStack carried = m_142621_();
            int installed = core.controls().install(carried);
            // install reports how many items it took, and the carried stack shrinks by that
            // amount, becoming empty when it is used up.
            if (installed == 0) return false;
            carried.m_41774_(installed); m_142503_(carried.m_41619_() ? ItemStack.f_41583_ : carried);
            core.syncVisual(); m_38946_(); return true;
        }
        // Any other button is read as an Upgrade ordinal and removes that upgrade, giving it back
        // to the player.
        if (button < 0 || button >= MachineControls.Upgrade.values().length) return false;
        ItemStack removed = core.removeUpgrade(MachineControls.Upgrade.values()[button]);
        if (removed.m_41619_()) return false;
        ItemHandlerHelper.giveItemToPlayer(sender, removed); core.syncVisual(); return true;
    }

    @Override public ItemStack m_7648_(Player player, int index) {
        if (valveSettings) return ItemStack.f_41583_;
        Slot slot = f_38839_.get(index); if (!slot.m_6657_()) return ItemStack.f_41583_;
        ItemStack stack = slot.m_7993_(), original = stack.m_41777_(); boolean moved;
        // Machine slots 0..2 move into the player slots, filling from the end. Player items that
        // have the gas handler go to slot 2 first, and anything else goes to input slot 0.
        if (index < 3) moved = m_38903_(stack, 3, f_38839_.size(), true);
        else moved = stack.getCapability(MekanismGasEgg.GAS_HANDLER).isPresent()
                && m_38903_(stack, 2, 3, false) || m_38903_(stack, 0, 1, false);
        if (!moved) return ItemStack.f_41583_;
        // An emptied slot is cleared; otherwise it is marked changed so the shrunk stack syncs.
        if (stack.m_41619_()) slot.m_5852_(ItemStack.f_41583_); else slot.m_6654_();
        slot.m_142406_(player, stack); return original;
    }
}
