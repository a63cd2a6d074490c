/*
 * Container menu for the breeder block. It adds 27 player inventory slots and 9 hotbar slots
 * first. Then, when the tile exposes an item handler, it adds seed and chicken inputs plus nine
 * outputs. A ContainerData carries the progress values for the arrow, and an EnergyReadout tracks
 * stored energy and usage through the tile's controls. Quick-move depends on this slot order:
 * player slots are menu indices 0-35 and tile slots start at 36.
 */
package net.zenlavio.chickenroost.handlers;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.SlotItemHandler;
import net.zenlavio.chickenroost.block.ModBlocks;
import net.zenlavio.chickenroost.block.tile.Breeder_Tile;
import net.zenlavio.chickenroost.block.tile.ChickenExperience;

public class Breeder_Handler extends AbstractContainerMenu {

    /**
     * Static, so one map is shared by every breeder menu.
     */
    public static final HashMap<String, Object> guistate = new HashMap<>();
    public final Breeder_Tile blockEntity;
    public final Level level;
    private final ContainerData data;
    /**
     * energy() and energyUsage() read their values from this readout.
     */
    private final MachineMenuSupport.EnergyReadout energy = new MachineMenuSupport.EnergyReadout();
    public int x, y, z;
    private final Map<Integer, Slot> customSlots = new HashMap<>();
    private boolean bound = false;
    private static final int HOTBAR_SLOT_COUNT = 9;
    private static final int PLAYER_INVENTORY_ROW_COUNT = 3;
    private static final int PLAYER_INVENTORY_COLUMN_COUNT = 9;
    private static final int PLAYER_INVENTORY_SLOT_COUNT = PLAYER_INVENTORY_COLUMN_COUNT * PLAYER_INVENTORY_ROW_COUNT;
    private static final int VANILLA_SLOT_COUNT = HOTBAR_SLOT_COUNT + PLAYER_INVENTORY_SLOT_COUNT;
    private static final int VANILLA_FIRST_SLOT_INDEX = 0;
    /**
     * Player slots are added before tile slots, so the tile range starts at 36, that is 9 + 27.
     */
    private static final int TE_INVENTORY_FIRST_SLOT_INDEX = VANILLA_FIRST_SLOT_INDEX + VANILLA_SLOT_COUNT;
    /**
     * Taken from Breeder_Tile.SLOTS; quick-move uses it as the size of the tile range.
     */
    private static final int TE_INVENTORY_SLOT_COUNT = Breeder_Tile.SLOTS;
    public int energy() { return energy.stored(); }
    public int energyUsage() { return energy.usage(); }

    @SuppressWarnings("unused")
    public Breeder_Handler(int id, Inventory inv, FriendlyByteBuf extraData) {
        // On the client the buffer supplies the block position, and a new SimpleContainerData
        // holding 10 values is used as data.
        this(id, inv, inv.f_35978_.f_19853_.m_7702_(extraData.m_130135_()), new SimpleContainerData(10));
    }

    public Breeder_Handler(int id, Inventory inv, BlockEntity blockEntity,
                       ContainerData data) {
        super(ModHandlers.BREEDER_MENU.get(), id);

        m_38869_(inv, 10);
        // The cast throws ClassCastException unless the block entity is a Breeder_Tile.
        this.blockEntity = ((Breeder_Tile) blockEntity);
        this.level = inv.f_35978_.f_19853_;
        this.data = data;
        // The readout is bound to the tile's controls and given this menu's m_38895_ as its
        // registration callback.
        energy.track(inv, this.blockEntity.controls(), this::m_38895_);
        // These must come before the tile slots so that menu indices 0-35 belong to the player.
        addPlayerInventory(inv);
        addPlayerHotbar(inv);

        // Tile slots exist only if the capability is present; without it the menu holds the 36
        // player slots alone.
        this.blockEntity.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY).ifPresent(handler -> {
            // The seed slot accepts only stacks in the forge:seeds/tiered item tag. The tag key is
            // created again on each check.
            this.m_38897_(new SlotItemHandler(handler, Breeder_Tile.SEEDS, 24, 43) { // seeds input
                @Override
                public boolean m_5857_(ItemStack stack) {
                    return stack.m_204117_(ItemTags.create(new ResourceLocation("forge:seeds/tiered")));
                }
            });
            // ChickenExperience.isChicken decides what fits the first chicken slot.
            this.m_38897_(new SlotItemHandler(handler, Breeder_Tile.CHICKEN, 11, 19) { // chicken input
                @Override
                public boolean m_5857_(ItemStack stack) {
                    return ChickenExperience.isChicken(stack);
                }
            });
            // Unlike the first chicken slot, this one keeps the default filter.
            this.m_38897_(new SlotItemHandler(handler, Breeder_Tile.SECOND_CHICKEN, 39, 19));

            // Each output slot overrides the filter to reject every stack. Together the outputs
            // form a 3x3 grid at x 100, 126 and 153 and y 7, 30 and 54.
            this.m_38897_(new SlotItemHandler(handler, 2, 100, 7) { // output
                @Override
                public boolean m_5857_(ItemStack stack) {
                    return false;
                }
            });
            this.m_38897_(new SlotItemHandler(handler, 3, 126, 7) { // output
                @Override
                public boolean m_5857_(ItemStack stack) {
                    return false;
                }
            });
            this.m_38897_(new SlotItemHandler(handler, 4, 153, 7) { // output
                @Override
                public boolean m_5857_(ItemStack stack) {
                    return false;
                }
            });

            this.m_38897_(new SlotItemHandler(handler, 5, 100, 30) { // output
                @Override
                public boolean m_5857_(ItemStack stack) {
                    return false;
                }
            });
            this.m_38897_(new SlotItemHandler(handler, 6, 126, 30) { // output
                @Override
                public boolean m_5857_(ItemStack stack) {
                    return false;
                }
            });
            this.m_38897_(new SlotItemHandler(handler, 7, 153, 30) { // output
                @Override
                public boolean m_5857_(ItemStack stack) {
                    return false;
                }
            });

            this.m_38897_(new SlotItemHandler(handler, 8, 100, 54) { // output
                @Override
                public boolean m_5857_(ItemStack stack) {
                    return false;
                }
            });
            this.m_38897_(new SlotItemHandler(handler, 9, 126, 54) { // output
                @Override
                public boolean m_5857_(ItemStack stack) {
                    return false;
                }
            });
            // The last output uses handler index 11, skipping 10.
            this.m_38897_(new SlotItemHandler(handler, 11, 153, 54) { // output
                @Override
                public boolean m_5857_(ItemStack stack) {
                    return false;
                }
            });


        });

        // The data is passed to m_38884_ only after all slots have been added.
        m_38884_(data);
    }

    public boolean isCrafting() {
        // Index 0 of data holds progress, and any positive value counts as crafting.
        return data.m_6413_(0) > 0;
    }

    public int getScaledProgress() {
        int progress = this.data.m_6413_(0);
        int maxProgress = this.data.m_6413_(1);  // Max Progress
        int progressArrowSize = 40; // Arrow size in pixels

        // Scales progress onto a 40-pixel arrow with integer division: progress 30 of 120 gives 30
        // × 40 / 120 = 10. A zero maximum returns 0 instead of dividing by zero.
        return maxProgress != 0 && progress != 0 ? progress * progressArrowSize / maxProgress : 0;
    }

    @Override

    public ItemStack m_7648_(Player playerIn, int index) {
        Slot sourceSlot = this.f_38839_.get(index);
        if (sourceSlot == null || !sourceSlot.m_6657_()) return ItemStack.f_41583_;
        ItemStack sourceStack = sourceSlot.m_7993_();
        ItemStack copyOfSourceStack = sourceStack.m_41777_();

        // A tile slot's stack is moved into the player range 0-35.
        if (index < VANILLA_SLOT_COUNT + TE_INVENTORY_SLOT_COUNT && index >= TE_INVENTORY_FIRST_SLOT_INDEX) {
            if (!this.m_38903_(sourceStack, VANILLA_FIRST_SLOT_INDEX, VANILLA_FIRST_SLOT_INDEX + VANILLA_SLOT_COUNT, false)) {
                return ItemStack.f_41583_;
            }
        } else if (index >= VANILLA_FIRST_SLOT_INDEX && index < VANILLA_FIRST_SLOT_INDEX + VANILLA_SLOT_COUNT) {
            // A player slot's stack is moved into the tile range, from 36 up to 36 + SLOTS - 1.
            if (!this.m_38903_(sourceStack, TE_INVENTORY_FIRST_SLOT_INDEX, TE_INVENTORY_FIRST_SLOT_INDEX + TE_INVENTORY_SLOT_COUNT, false)) {
                return ItemStack.f_41583_;
            }
        } else {
            // Any other index is printed and nothing moves.
            System.out.println("Invalid slotIndex:" + index);
            return ItemStack.f_41583_;
        }
        // The move shrank sourceStack in place, so a count of 0 means it was emptied and the slot
        // is cleared.
        if (sourceStack.m_41613_() == 0) {
            sourceSlot.m_5852_(ItemStack.f_41583_);
        } else {
            sourceSlot.m_6654_();
        }
        sourceSlot.m_142406_(playerIn, sourceStack);
        return copyOfSourceStack;
    }

    @Override
    public boolean m_6875_(Player player) {
        // Checks against ModBlocks.BREEDER at the tile's position, building a new access object on
        // each call.
        return m_38889_(ContainerLevelAccess.m_39289_(this.level, this.blockEntity.m_58899_()),
                player, ModBlocks.BREEDER.get());
    }

    private void addPlayerInventory(Inventory playerInventory) {
        for (int i = 0; i < 3; ++i) {
            for (int l = 0; l < 9; ++l) {
                // Inventory index l + 9i + 9 covers 9-35; for example, i = 1 and l = 2 give index
                // 20 at (44, 102).
                this.m_38897_(new Slot(playerInventory, l + i * 9 + 9, 8 + l * 18, 84 + i * 18));
            }
        }
    }

    private void addPlayerHotbar(Inventory playerInventory) {
        for (int i = 0; i < 9; ++i) {
            // Hotbar indices 0-8 share y = 142, below the main rows.
            this.m_38897_(new Slot(playerInventory, i, 8 + i * 18, 142));
        }
    }
}
