/*
 * Menu for the breeder block that joins the player's inventory with the breeder block entity's ten
 * item slots. Both constructors end in the four-argument one. It adds the 27 main-inventory slots,
 * then the 9 hotbar slots, then the breeder slots from the block entity's item-handler capability,
 * so menu indices 0–35 belong to the player and 36–45 to the breeder. m_7648_ relies on that order
 * to move a clicked stack from one range to the other, and isCrafting and getScaledProgress read
 * progress from the ContainerData passed in.
 */
package net.zenlavio.chickenroost.handler;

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
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.SlotItemHandler;
import net.zenlavio.chickenroost.block.ModBlocks;
import net.zenlavio.chickenroost.block.tile.Breeder_Tile;
import net.zenlavio.chickenroost.item.base.AnimatedChicken_1;
import net.zenlavio.chickenroost.item.base.AnimatedChicken_2;
import net.zenlavio.chickenroost.item.base.AnimatedChicken_3;
import net.zenlavio.chickenroost.item.base.AnimatedChicken_4;
import net.zenlavio.chickenroost.item.base.AnimatedChicken_5;
import net.zenlavio.chickenroost.item.base.AnimatedChicken_6;
import net.zenlavio.chickenroost.item.base.AnimatedChicken_7;
import net.zenlavio.chickenroost.item.base.AnimatedChicken_8;
import net.zenlavio.chickenroost.item.base.AnimatedChicken_9;

public class Breeder_Handler extends AbstractContainerMenu {

	/**
	 * Static, so one map is shared by every Breeder_Handler instance instead of being held per
	 * menu.
	 */
	public static final HashMap<String, Object> guistate = new HashMap<>();
	public final Breeder_Tile blockEntity;
	public final Level level;
	/**
	 * Index 0 holds the current progress and index 1 the maximum progress, as read by isCrafting
	 * and getScaledProgress.
	 */
	private final ContainerData data;
	public int x, y, z;
	private final Map<Integer, Slot> customSlots = new HashMap<>();
	private boolean bound = false;
	public IItemHandler internal;

	private static final int HOTBAR_SLOT_COUNT = 9;
	private static final int PLAYER_INVENTORY_ROW_COUNT = 3;
	private static final int PLAYER_INVENTORY_COLUMN_COUNT = 9;
	private static final int PLAYER_INVENTORY_SLOT_COUNT = 27;
	/**
	 * Equals HOTBAR_SLOT_COUNT plus PLAYER_INVENTORY_SLOT_COUNT (9 + 27), which is why the breeder
	 * range starts right after it at TE_INVENTORY_FIRST_SLOT_INDEX 36.
	 */
	private static final int VANILLA_SLOT_COUNT = 36;
	private static final int VANILLA_FIRST_SLOT_INDEX = 0;
	private static final int TE_INVENTORY_FIRST_SLOT_INDEX = 36;
	private static final int TE_INVENTORY_SLOT_COUNT = 10;

	/**
	 * Builds the menu from extraData: the block entity is looked up in the player's level from a
	 * value read out of extraData, and a new SimpleContainerData with 10 values, all starting at
	 * zero, is used for progress.
	 */
	public Breeder_Handler(int id, Inventory inv, final FriendlyByteBuf extraData) {
		this(id, inv, inv.f_35978_.f_19853_.m_7702_(extraData.m_130135_()), new SimpleContainerData(10));
	}

	public Breeder_Handler(int id, Inventory inv, BlockEntity entity, ContainerData data) {
		super(ModHandlers.BREEDER_MENU.get(), id);
		m_38869_(inv, TE_INVENTORY_SLOT_COUNT);
		// Throws ClassCastException if the entity is not a Breeder_Tile; a null entity passes the
		// cast and then fails with NullPointerException at getCapability below.
		blockEntity = ((Breeder_Tile) entity);
		this.level = inv.f_35978_.f_19853_;
		this.data = data;
		// The player slots have to be added before the breeder slots, because the index ranges in
		// m_7648_ assume that 0–35 are the player's.
		addPlayerInventory(inv);
		addPlayerHotbar(inv);

		// If the block entity exposes no item handler, no breeder slots are added and the menu
		// holds only the 36 player slots.
		blockEntity.getCapability(ForgeCapabilities.ITEM_HANDLER).ifPresent((handler) -> {
			// Handler index 1 is added first, so it becomes menu index 36. It accepts only stacks
			// in the forge:seeds/tiered tag.
			this.m_38897_(new SlotItemHandler(handler, 1, 35, 26) {
				@Override
				public boolean m_5857_(ItemStack itemstack) {
					return itemstack.m_204117_(ItemTags.create(new ResourceLocation("forge:seeds/tiered")));
				}
			});
			// Handler index 0 becomes menu index 37 and accepts only items of the nine
			// AnimatedChicken classes.
			this.m_38897_(new SlotItemHandler(handler, 0, 7, 26) {
				@Override
				public boolean m_5857_(ItemStack itemstack) {
					return (itemstack.m_41720_() instanceof AnimatedChicken_1
							|| itemstack.m_41720_() instanceof AnimatedChicken_2
							|| itemstack.m_41720_() instanceof AnimatedChicken_3
							|| itemstack.m_41720_() instanceof AnimatedChicken_4
							|| itemstack.m_41720_() instanceof AnimatedChicken_5
							|| itemstack.m_41720_() instanceof AnimatedChicken_6
							|| itemstack.m_41720_() instanceof AnimatedChicken_7
							|| itemstack.m_41720_() instanceof AnimatedChicken_8
							|| itemstack.m_41720_() instanceof AnimatedChicken_9);
				}
			});
			// Handler indices 2–9 become menu indices 38–45, in two rows of four at x 97, 115, 133
			// and 151 and y 26 and 44. Each of their filters returns false for any stack.
			this.m_38897_(new SlotItemHandler(handler, 2, 97, 26) {
				@Override
				public boolean m_5857_(ItemStack itemstack) {
					return false;
				}
			});
			this.m_38897_(new SlotItemHandler(handler, 3, 115, 26) {
				@Override
				public boolean m_5857_(ItemStack itemstack) {
					return false;
				}
			});
			this.m_38897_(new SlotItemHandler(handler, 4, 133, 26) {
				@Override
				public boolean m_5857_(ItemStack itemstack) {
					return false;
				}
			});
			this.m_38897_(new SlotItemHandler(handler, 5, 151, 26) {
				@Override
				public boolean m_5857_(ItemStack itemstack) {
					return false;
				}
			});
			this.m_38897_(new SlotItemHandler(handler, 6, 97, 44) {
				@Override
				public boolean m_5857_(ItemStack itemstack) {
					return false;
				}
			});
			this.m_38897_(new SlotItemHandler(handler, 7, 115, 44) {
				@Override
				public boolean m_5857_(ItemStack itemstack) {
					return false;
				}
			});
			this.m_38897_(new SlotItemHandler(handler, 8, 133, 44) {
				@Override
				public boolean m_5857_(ItemStack itemstack) {
					return false;
				}
			});
			this.m_38897_(new SlotItemHandler(handler, 9, 151, 44) {
				@Override
				public boolean m_5857_(ItemStack itemstack) {
					return false;
				}
			});
		});

		this.m_38884_(data);
	}

	/**
	 * True while the progress in data index 0 is above zero.
	 */
	public boolean isCrafting() {
		return data.m_6413_(0) > 0;
	}

	/**
	 * Scales progress to the 40-pixel arrow with integer division, so progress 50 of a maximum of
	 * 200 gives 50 * 40 / 200 = 10. Zero progress or a zero maximum returns 0, which also keeps it
	 * from dividing by zero.
	 */
	public int getScaledProgress() {
		int progress = this.data.m_6413_(0);
		int maxProgress = this.data.m_6413_(1);  // Max Progress
		int progressArrowSize = 40; // Width in pixels of the progress arrow

		return maxProgress != 0 && progress != 0 ? progress * progressArrowSize / maxProgress : 0;
	}


	// Player inventory - 0-26
	// Hotbar - 27-35
	// Breeder slots - 36-45
	@Override
	public ItemStack m_7648_(Player playerIn, int index) {
		// Moves the clicked slot's stack to the other side: a player slot (index below 36) merges
		// into breeder indices 36–45, and a breeder slot merges into player indices 0–35. An empty
		// slot, a merge call that returns false, or an index of 46 or more returns the empty
		// stack. Otherwise it returns a copy of the stack as it was before the move.
		Slot sourceSlot = f_38839_.get(index);
		if (sourceSlot == null || sourceSlot.m_6657_() == false) return ItemStack.f_41583_;  //EMPTY_ITEM
		ItemStack sourceStack = sourceSlot.m_7993_();
		// The copy is taken before merging because the merge shrinks sourceStack in place, as the
		// count check below depends on.
		ItemStack copyOfSourceStack = sourceStack.m_41777_();

		// Check if the slot clicked is one of the vanilla container slots
		if (index < VANILLA_FIRST_SLOT_INDEX + VANILLA_SLOT_COUNT) {
			// This is a vanilla container slot so merge the stack into the tile inventory
			if (!m_38903_(sourceStack, TE_INVENTORY_FIRST_SLOT_INDEX, TE_INVENTORY_FIRST_SLOT_INDEX
					+ TE_INVENTORY_SLOT_COUNT, false)) {
				return ItemStack.f_41583_;  // EMPTY_ITEM
			}
		} else if (index < TE_INVENTORY_FIRST_SLOT_INDEX + TE_INVENTORY_SLOT_COUNT) {
			// This is a TE slot so merge the stack into the players inventory
			if (!m_38903_(sourceStack, VANILLA_FIRST_SLOT_INDEX, VANILLA_FIRST_SLOT_INDEX + VANILLA_SLOT_COUNT, false)) {
				return ItemStack.f_41583_;
			}
		} else {
			// Indices of 46 or more have no slot in this layout, so the index is printed to
			// standard output and nothing moves.
			System.out.println("Invalid slotIndex:" + index);
			return ItemStack.f_41583_;
		}
		// If stack size == 0 (the entire stack was moved) set slot contents to empty
		if (sourceStack.m_41613_() == 0) {
			sourceSlot.m_5852_(ItemStack.f_41583_);
		} else {
			sourceSlot.m_6654_();
		}
		sourceSlot.m_142406_(playerIn, sourceStack);
		return copyOfSourceStack;
	}

	/**
	 * The check is tied to this menu's level, the block entity's position and ModBlocks.BREEDER.
	 */
	@Override
	public boolean m_6875_(Player player) {
		return m_38889_(ContainerLevelAccess.m_39289_(this.level, this.blockEntity.m_58899_()), player,
				ModBlocks.BREEDER.get());
	}

	private void addPlayerInventory(Inventory playerInventory) {
		for (int i = 0; i < PLAYER_INVENTORY_ROW_COUNT; ++i) {
			for (int l = 0; l < PLAYER_INVENTORY_COLUMN_COUNT; ++l) {
				// Inventory index l + i * 9 + 9 skips the nine hotbar entries, so the rows cover
				// inventory indices 9–35. For example, i = 2 and l = 8 gives index 35 at x 8 + 8 *
				// 18 = 152 and y 84 + 2 * 18 = 120.
				this.m_38897_(new Slot(playerInventory, l + i * PLAYER_INVENTORY_COLUMN_COUNT + HOTBAR_SLOT_COUNT, 8 + l * 18, 84 + i * 18));
			}
		}
	}

	private void addPlayerHotbar(Inventory playerInventory) {
		for (int i = 0; i < HOTBAR_SLOT_COUNT; ++i) {
			// The hotbar uses inventory indices 0–8 in one row at y 142, below the last main row
			// at y 120.
			this.m_38897_(new Slot(playerInventory, i, 8 + i * 18, 142));
		}
	}
}
