/*
 * Block entity for a tier-three roost with three item slots, saved to and loaded from NBT and
 * synced through a block entity data packet. Slot 0 accepts only items tagged forge:roost/tier3
 * and slot 2 only forge:seeds/tier3; slot 1 takes no inserts but is the one slot that can be
 * extracted from. Each face gets a SidedInvWrapper handler, and all of them are invalidated in
 * m_7651_. Opening the container builds a Roostguiv3Menu from a buffer holding this.f_58858_.
 */
package net.zenlavio.chickenroost.block.entity;

import io.netty.buffer.Unpooled;

import java.util.stream.IntStream;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.wrapper.SidedInvWrapper;
import net.zenlavio.chickenroost.init.ChickenRoostModBlockEntities;
import net.zenlavio.chickenroost.world.inventory.Roostguiv3Menu;

public class Roostv3BlockEntity extends RandomizableContainerBlockEntity implements WorldlyContainer {

	/**
	 * Three slots; m_6643_ follows this list's size, so a list set through m_6520_ defines the
	 * slot count.
	 */
	private NonNullList<ItemStack> stacks = NonNullList.m_122780_(3, ItemStack.f_41583_);
	/**
	 * One handler per Direction, ordered by ordinal for the lookup in getCapability.
	 */
	private final LazyOptional<? extends IItemHandler>[] handlers = SidedInvWrapper.create(this, Direction.values());
	/**
	 * A six-slot handler independent of stacks; content changes call m_6596_ on the outer entity.
	 */
	private final ItemStackHandler itemHandler = new ItemStackHandler(6) {
		@Override
		protected void onContentsChanged(int slot) {
			Roostv3BlockEntity.this.m_6596_();
		}
	};

	public Roostv3BlockEntity(BlockPos position, BlockState state) {
		super(ChickenRoostModBlockEntities.ROOSTV_3.get(), position, state);
	}

	/**
	 * When m_59631_ returns false, stacks is reset to an empty list of the current size first. The
	 * ContainerHelper read always follows, since only the reset sits under the if.
	 */
	@Override
	public void m_142466_(CompoundTag compound) {
		super.m_142466_(compound);
		if (!this.m_59631_(compound))
			this.stacks = NonNullList.m_122780_(this.m_6643_(), ItemStack.f_41583_);
		ContainerHelper.m_18980_(compound, this.stacks);
	}

	/**
	 * Writes items only if m_59634_ returns false.
	 */
	@Override
	public void m_183515_(CompoundTag compound) {
		super.m_183515_(compound);
		if (!this.m_59634_(compound))
			ContainerHelper.m_18973_(compound, this.stacks);
	}

	/**
	 * m_58483_ delegates to this method.
	 */
	public ClientboundBlockEntityDataPacket getUpdatePacket() {
		return ClientboundBlockEntityDataPacket.m_195640_(this);
	}

	@Override
	public CompoundTag m_5995_() {
		return m_187480_();
	}

	@Override
	public int m_6643_() {
		return this.stacks.size();
	}

	/**
	 * True only when all slots are empty; the first non-empty one ends the loop with false.
	 */
	@Override
	public boolean m_7983_() {
		for (ItemStack itemstack : this.stacks)
			if (!itemstack.m_41619_())
				return false;
		return true;
	}

	@Override
	public Component m_6820_() {
		return Component.m_130674_("roostv_3");
	}

	@Override
	public int m_6893_() {
		return 64;
	}

	/**
	 * A new unpooled buffer carries this.f_58858_ into the Roostguiv3Menu constructor.
	 */
	@Override
	public AbstractContainerMenu m_6555_(int id, Inventory inventory) {
		return new Roostguiv3Menu(id, inventory, new FriendlyByteBuf(Unpooled.buffer()).m_130064_(this.f_58858_));
	}

	@Override
	public Component m_5446_() {
		return Component.m_130674_("Roost V3");
	}

	@Override
	protected NonNullList<ItemStack> m_7086_() {
		return this.stacks;
	}

	@Override
	protected void m_6520_(NonNullList<ItemStack> stacks) {
		this.stacks = stacks;
	}

	/**
	 * Slot 0 takes forge:roost/tier3 items and slot 2 takes forge:seeds/tier3 items; slot 1 and
	 * any index from 3 upward always refuse. For example, a forge:roost/tier3 stack offered at
	 * index 2 is refused unless it is also tagged as tier3 seeds.
	 */
	@Override
	public boolean m_7013_(int index, ItemStack stack) {
		if (index == 1) {
			return false;
		}
		if (index == 0) {
			if (stack.m_204117_(ItemTags.create(new ResourceLocation("forge:roost/tier3")))){
				return true;
			} else return false;
		}
		if (index == 2) {
			if (stack.m_204117_(ItemTags.create(new ResourceLocation("forge:seeds/tier3")))){
				return true;
			} else return false;
		}
		return false;
	}

	/**
	 * All slots are exposed on every side, [0, 1, 2] for the three stacks.
	 */
	@Override
	public int[] m_7071_(Direction side) {
		return IntStream.range(0, this.m_6643_()).toArray();
	}

	/**
	 * Same answer as m_7013_, whatever the direction.
	 */
	@Override
	public boolean m_7155_(int index, ItemStack stack, @Nullable Direction direction) {
		return this.m_7013_(index, stack);
	}

	/**
	 * Indices 0 and 2 can never be extracted; every other index, in practice slot 1, can be
	 * extracted from any side.
	 */
	@Override
	public boolean m_7157_(int index, ItemStack stack, Direction direction) {
		if (index == 0) {
			return false;
		}
		if (index == 2) {
			return false;
		}
		return true;
	}

	/**
	 * Per-face wrappers are returned only while f_58859_ is false and a non-null facing asks for
	 * the item handler capability; other requests go to super.
	 */
	@Override
	public <T> LazyOptional<T> getCapability(Capability<T> capability, @Nullable Direction facing) {
		if (!this.f_58859_ && facing != null && capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY)
			return handlers[facing.ordinal()].cast();
		return super.getCapability(capability, facing);
	}

	/**
	 * After the super call, each side handler is invalidated so outside holders drop it.
	 */
	@Override
	public void m_7651_() {
		super.m_7651_();
		for (LazyOptional<? extends IItemHandler> handler : handlers)
			handler.invalidate();
	}

	@Override
	public Packet m_58483_() {
		return this.getUpdatePacket();
	}
}
