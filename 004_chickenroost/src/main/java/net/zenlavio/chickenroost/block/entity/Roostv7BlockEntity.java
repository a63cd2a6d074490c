/*
 * Holds a three-slot item container whose slot rules apply alike to menus and to neighbouring
 * blocks. Slot 0 accepts only items tagged forge:roost/tier7, slot 2 accepts only items tagged
 * forge:seeds/tier7, and slot 1 accepts nothing but is the one slot that can be taken from. The
 * stacks list backs the container methods, the ContainerHelper copies to and from a CompoundTag,
 * and the per-direction SidedInvWrapper handlers that getCapability hands out. m_7651_ invalidates
 * those handlers after its super call.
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
import net.zenlavio.chickenroost.world.inventory.Roostguiv7Menu;

public class Roostv7BlockEntity extends RandomizableContainerBlockEntity implements WorldlyContainer {
    /**
     * Starts as three ItemStack.f_41583_ entries; m_6643_ reports this list's size, so the slot
     * count follows any list swapped in through m_6520_.
     */
    private NonNullList<ItemStack> stacks = NonNullList.m_122780_(3, ItemStack.f_41583_);
    /**
     * One wrapper per Direction value in Direction.values() order, so facing.ordinal() indexes it;
     * the wrappers go through m_7071_, m_7155_ and m_7157_ to decide what may move.
     */
    private final LazyOptional<? extends IItemHandler>[] handlers = SidedInvWrapper.create(this, Direction.values());


    private final ItemStackHandler itemHandler = new ItemStackHandler(6) {
        @Override
        protected void onContentsChanged(int slot) {
            m_6596_();
        }
    };

    public Roostv7BlockEntity(BlockPos position, BlockState state) {
        super(ChickenRoostModBlockEntities.ROOSTV_7.get(), position , state);
    }

    @Override
    public void m_142466_(CompoundTag compound) {
        super.m_142466_(compound);
        // If m_59631_ returns false, the slots are replaced by the same number of empty stacks
        // (m_6643_ still reads the old list), so ContainerHelper.m_18980_ fills a list with no
        // leftover items.
        if (!this.m_59631_(compound)) {
            this.stacks = NonNullList.m_122780_(this.m_6643_(), ItemStack.f_41583_);
        }
        ContainerHelper.m_18980_(compound, this.stacks);
    }

    @Override
    public void m_183515_(CompoundTag compound) {
        super.m_183515_(compound);
        // Stacks go into the compound only when m_59634_ returns false; otherwise it holds only
        // what the super call wrote.
        if (!this.m_59634_(compound)) {
            ContainerHelper.m_18973_(compound, this.stacks);
        }
    }

    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public CompoundTag m_5995_() {
        return this.m_187480_();
    }

    @Override
    public int m_6643_() {
        return stacks.size();
    }

    @Override
    public boolean m_7983_() {
        for (ItemStack itemstack : this.stacks) {
            if (!itemstack.m_41619_())
                return false;
        }
        return true;
    }

    @Override
    public Component m_6820_() {
        return Component.m_130674_("roostv_7");
    }

    @Override
    public int m_6893_() {
        return 64;
    }

    @Override
    public AbstractContainerMenu m_6555_(int id, Inventory inventory) {
        // Each call writes f_58858_ with m_130064_ into a new FriendlyByteBuf over
        // Unpooled.buffer() and hands that buffer to Roostguiv7Menu.
        return new Roostguiv7Menu(id, inventory, new FriendlyByteBuf(Unpooled.buffer()).m_130064_(this.f_58858_));
    }

    @Override
    public Component m_5446_() {
        return Component.m_130674_("Roost V7");
    }

    @Override
    protected NonNullList<ItemStack> m_7086_() {
        return stacks;
    }

    @Override
    protected void m_6520_(NonNullList<ItemStack> stacks) {
        this.stacks = stacks;
    }

    @Override
    public boolean m_7013_(int index, ItemStack stack) {
        // Index 1 is never insertable, 0 needs the roost tag, 2 needs the seeds tag, and any other
        // index is refused; for example, an item tagged only forge:seeds/tier7 passes at 2 and
        // fails at 0.
        if (index == 1) {
            return false;
        } else if (index == 0) {
            if (!(stack.m_204117_(ItemTags.create(new ResourceLocation("forge:roost/tier7")))))
                return false;
        } else if (index == 2) {
            if (!(stack.m_204117_(ItemTags.create(new ResourceLocation("forge:seeds/tier7")))))
                return false;
        } else {
            return false;
        }
        return true;
    }

    @Override
    public int[] m_7071_(Direction side) {
        // Every side sees all indices, [0, 1, 2] for the three-slot list, so per-side limits come
        // only from m_7155_ and m_7157_.
        return IntStream.range(0, this.m_6643_()).toArray();
    }

    @Override
    public boolean m_7155_(int index, ItemStack stack, @Nullable Direction direction) {
        // The direction is ignored: insertion from any side, or from none, follows m_7013_
        // exactly.
        return this.m_7013_(index, stack);
    }

    @Override
    public boolean m_7157_(int index, ItemStack stack, Direction direction) {
        // Slots 0 and 2 refuse extraction and every other index allows it, so with three slots
        // only slot 1 can be emptied through the wrappers.
        if (index == 0)
            return false;
        else if (index == 2)
            return false;
        return true;
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> capability, @Nullable Direction facing) {
        // A handler is returned only while f_58859_ is false, for a non-null facing and the item
        // handler capability; a null facing or any other capability goes to the super call.
        if (!this.f_58859_ && facing != null && capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY)
            return this.handlers[facing.ordinal()].cast();
        return super.getCapability(capability, facing);
    }

    @Override
    public void m_7651_() {
        // After the super call every handler is invalidated, so holders of these LazyOptional
        // instances are notified.
        super.m_7651_();
        for (LazyOptional<? extends IItemHandler> handler : this.handlers)
            handler.invalidate();
    }

    /**
     * Delegates to getUpdatePacket, so both methods return the same packet.
     */
    public Packet m_58483_() {
        return getUpdatePacket();
    }
}
