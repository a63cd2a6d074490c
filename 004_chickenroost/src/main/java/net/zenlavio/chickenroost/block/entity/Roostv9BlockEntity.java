/*
 * Holds a three-slot inventory for the tier-9 roost block and rules which items may enter or leave
 * each slot via m_7013_, m_7155_ and m_7157_. getCapability serves one SidedInvWrapper handler per
 * Direction, all invalidated in m_7651_. The stacks list is replaced or written by m_142466_,
 * m_183515_ and m_6520_, getUpdatePacket and m_58483_ build the same data packet, and m_6555_
 * opens Roostguiv9Menu at this block's position.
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
import net.zenlavio.chickenroost.world.inventory.Roostguiv9Menu;

public class Roostv9BlockEntity extends RandomizableContainerBlockEntity implements WorldlyContainer {
    /**
     * Three slots of ItemStack.f_41583_ to start; m_6643_ returns this list's size, so swapping
     * the list through m_6520_ or m_142466_ changes the slot count m_7071_ reports.
     */
    private NonNullList<ItemStack> stacks = NonNullList.m_122780_(3, ItemStack.f_41583_);
    /**
     * Built in Direction.values() order so that facing.ordinal() in getCapability picks the
     * matching side's handler.
     */
    private final LazyOptional<? extends IItemHandler>[] handlers =
            SidedInvWrapper.create(this, Direction.values());
    private final ItemStackHandler itemHandler = new ItemStackHandler(6) {
        @Override
        protected void onContentsChanged(int slot) {
            // Any change in this six-slot handler calls m_6596_ on the enclosing block entity.
            Roostv9BlockEntity.this.m_6596_();
        }
    };

    public Roostv9BlockEntity(BlockPos position, BlockState state) {
        super(ChickenRoostModBlockEntities.ROOSTV_9.get(), position, state);


    }

    @Override
    public void m_142466_(CompoundTag compound) {
        super.m_142466_(compound);
        // When m_59631_ returns false, the list is replaced by m_6643_ fresh f_41583_ entries
        // before ContainerHelper.m_18980_ reads into it; for the default list that means three.
        if (!this.m_59631_(compound)) {
            this.stacks = NonNullList.m_122780_(this.m_6643_(), ItemStack.f_41583_);
        }

        ContainerHelper.m_18980_(compound, this.stacks);
    }
    @Override
    public void m_183515_(CompoundTag compound) {
        super.m_183515_(compound);
        // Nothing from this.stacks is written unless m_59634_ returns false.
        if (!this.m_59634_(compound)) {
            ContainerHelper.m_18973_(compound, this.stacks);
        }
    }
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }
    public CompoundTag m_5995_() {
        return this.m_187480_();
    }
    public int m_6643_() {
        return stacks.size();
    }

    public boolean m_7983_() {
        // Stops with false at the first stack whose m_41619_ is false; an empty list gives true.
        for (ItemStack itemstack : this.stacks)
            if (!itemstack.m_41619_())
                return false;
        return true;
    }
    public Component m_6820_() {
        return Component.m_130674_("roostv_9");
    }

    public int m_6893_() {
        return 64;
    }

    @Override
    public AbstractContainerMenu m_6555_(int id, Inventory inventory) {
        // A new unpooled buffer carrying only f_58858_, written with m_130064_, is what the menu
        // receives.
        return new Roostguiv9Menu(id, inventory, new FriendlyByteBuf(Unpooled.buffer()).m_130064_(this.f_58858_));
    }

    @Override
    public Component m_5446_() {
        return Component.m_130674_("Roost V9");
    }

    @Override
    protected NonNullList<ItemStack> m_7086_() {
        return this.stacks;
    }

    @Override
    protected void m_6520_(NonNullList<ItemStack> stacks) {
        this.stacks = stacks;
    }
    // slot 0 takes tier 9 chickens, slot 2 tier 9 seeds, slot 1 accepts nothing
    @Override
    public boolean m_7013_(int index, ItemStack stack) {
        // Indices other than 0, 1 and 2 land in the last branch and are refused; a
        // forge:seeds/tier9 stack passes at index 2 but not at index 0.
        if (index == 1) {

            return false;
        } else if (index == 0) {
            if(stack.m_204117_(ItemTags.create(new ResourceLocation("forge:roost/tier9"))) )
            {
                return true;
            }

            return false;

        }else if (index == 2) {
            if(stack.m_204117_(ItemTags.create(new ResourceLocation("forge:seeds/tier9"))) ) {
                return true;
            }
            return false;
        }else {
            return false;
        }
    }

    @Override
    public int[] m_7071_(Direction side) {
        // Each side gets all slot indices in order, {0, 1, 2} for three stacks.
        return IntStream.range(0, m_6643_()).toArray();
    }

    @Override
    public boolean m_7155_(int index, ItemStack stack, @Nullable Direction direction) {
        // Face insertion ignores direction and uses the m_7013_ rules unchanged.
        return m_7013_(index, stack);
    }
    @Override
    public boolean m_7157_(int index, ItemStack stack, Direction direction) {
        // Indices 0 and 2 are refused, any other allowed, without checking stack or direction;
        // with three slots only slot 1 can be extracted.
        if (index == 0) {

            return false;
        } else if (index == 2) {
            return false;

        }else {
            return true;
        }
    }
    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> capability, @Nullable Direction facing) {
        // Only while f_58859_ is false, facing is non-null and the item handler capability is
        // requested does the per-side handler come back; otherwise super answers.
        if (!this.f_58859_ && facing != null && capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY)
            return handlers[facing.ordinal()].cast();

        return super.getCapability(capability, facing);
    }

    @Override
    public void m_7651_() {
        super.m_7651_();
        // After super, every per-side optional is invalidated so ones handed out earlier by
        // getCapability stop resolving.
        for (LazyOptional<? extends IItemHandler> handler : handlers)
            handler.invalidate();
    }

    @Override
    public Packet m_58483_() {
        return getUpdatePacket();
    }
}
