/*
 * Portable tank item whose single fluid lives in a Fluid NBT compound; contents reads it and store
 * writes it, and Forge's FluidHandlerItemStack over the same capacity is attached as its handler.
 * Using it on a block without sneaking exchanges fluid with that block's handler through transfer.
 * Using it in the air handles pickup, bucket placement, or an exchange with the container in the
 * other hand. Placing the block copies the stack's fluid into the new FluidTankTile and syncs it,
 * and the bar, colour and tooltip measure contents against capacity.
 */
package net.zenlavio.chickenroost.item.base;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.fluids.FluidAttributes;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidUtil;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandlerItem;
import net.minecraftforge.fluids.capability.templates.FluidHandlerItemStack;
import net.minecraftforge.items.wrapper.PlayerMainInvWrapper;
import net.zenlavio.chickenroost.block.FluidTankBlock;
import net.zenlavio.chickenroost.block.tile.FluidTankTile;

/**
 * The portable tank. Its fluid is stored as an NBT tag, so only one fluid at a
 * time can be carried. Right clicking takes fluid directly from a source, or
 * places a full bucket of fluid; sneaking places the tank as a block.
 */
public final class FluidTankItem extends BlockItem {
    /**
     * Taken from the block; it bounds the handler, the pickup room check and the bar scale.
     */
    private final int capacity;

    public FluidTankItem(FluidTankBlock block, Item.Properties properties) {
        super(block, properties.m_41487_(1));
        this.capacity = block.capacity();
    }

    public static FluidStack contents(ItemStack stack) {
        // A missing Fluid compound reads as FluidStack.EMPTY.
        CompoundTag nbt = stack.m_41737_("Fluid");
        return nbt == null ? FluidStack.EMPTY : FluidStack.loadFluidStackFromNBT(nbt);
    }

    public static void store(ItemStack stack, FluidStack fluid) {
        // An empty fluid removes the compound, so contents returns EMPTY again.
        if (fluid.isEmpty()) stack.m_41749_("Fluid");
        else stack.m_41700_("Fluid", fluid.writeToNBT(new CompoundTag()));
    }

    public int capacity() { return capacity; }

    @Override
    public ICapabilityProvider initCapabilities(ItemStack stack, CompoundTag nbt) {
        return new FluidHandlerItemStack(stack, capacity);
    }

    @Override
    protected boolean m_7274_(BlockPos pos, Level level, Player player, ItemStack stack, BlockState state) {
        // After super places the block, the server sets the new tile's tank to the stack's fluid
        // and syncs it. true is returned whenever a FluidTankTile is at pos, whatever super
        // returned.
        boolean placed = super.m_7274_(pos, level, player, stack, state);
        if (!level.f_46443_ && level.m_7702_(pos) instanceof FluidTankTile tank) {
            tank.tank().setFluid(contents(stack));
            tank.syncContents();
            return true;
        }
        return placed;
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Player player = context.m_43723_();
        // Sneak is tested before null, so a sneaking player gets BlockItem placement while a null
        // player gets PASS.
        if (player != null && player.m_6144_()) return super.m_6225_(context);
        if (player == null) return InteractionResult.PASS;

        Level level = context.m_43725_();
        BlockPos pos = context.m_8083_();
        Direction face = context.m_43719_();
        if (!level.m_7966_(player, pos) || !player.m_36204_(pos, face, context.m_43722_())) {
            return InteractionResult.FAIL;
        }
        // A clicked face with no fluid handler gives PASS; a failed transfer gives FAIL.
        IFluidHandler target = FluidUtil.getFluidHandler(level, pos, face).orElse(null);
        if (target == null) return InteractionResult.PASS;
        return transfer(player, context.m_43724_(), target)
                ? InteractionResult.m_19078_(level.f_46443_) : InteractionResult.FAIL;
    }

    /**
     * Moves fluid between the held container and the target handler: the
     * container is emptied into the target if the target accepts its fluid,
     * otherwise it is filled from the target.
     */
    public static boolean transfer(Player player, InteractionHand hand, IFluidHandler target) {
        ItemStack held = player.m_21120_(hand);
        if (held.m_41619_()) return false;
        IFluidHandlerItem source = FluidUtil.getFluidHandler(held).orElse(null);
        if (source == null) return false;

        FluidStack available = source.drain(Integer.MAX_VALUE, IFluidHandler.FluidAction.SIMULATE);
        // empty is true only when the held container has fluid and a simulated fill of the target
        // accepts more than 0.
        boolean empty = !available.isEmpty()
                && target.fill(available, IFluidHandler.FluidAction.SIMULATE) > 0;
        // When not emptying, the method gives up if a simulated FluidUtil.tryFluidTransfer(source,
        // target, ...) would move nothing.
        if (!empty && FluidUtil.tryFluidTransfer(source, target, Integer.MAX_VALUE, false).isEmpty()) {
            return false;
        }
        // The client returns true once the simulated checks pass; stacks change only on the
        // server.
        if (player.f_19853_.f_46443_) return true;

        // The player's main inventory is wrapped so that the Forge helpers can put a resulting
        // container there.
        var inventory = new PlayerMainInvWrapper(player.m_150109_());
        var result = empty
                ? FluidUtil.tryEmptyContainerAndStow(held, target, inventory, Integer.MAX_VALUE, player, true)
                : FluidUtil.tryFillContainerAndStow(held, target, inventory, Integer.MAX_VALUE, player, true);
        // On success the hand gets the helper's result stack; on failure the hand is left as it
        // was.
        if (result.isSuccess()) player.m_21008_(hand, result.getResult());
        return result.isSuccess();
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Sneaking returns the stack untouched through m_19098_.
        if (player.m_6144_()) return InteractionResultHolder.m_19098_(stack);

        FluidStack stored = contents(stack);
        BlockHitResult hit = m_41435_(level, player, ClipContext.Fluid.SOURCE_ONLY);
        if (hit.m_6662_() == HitResult.Type.MISS) {
            // Aiming at nothing: exchange fluid with the container held in the
            // other hand.
            InteractionHand other = hand == InteractionHand.MAIN_HAND
                    ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
            // The tank's own handler becomes the target, so the other hand's container is emptied
            // into the tank when the tank accepts its fluid, and is otherwise filled from it.
            IFluidHandlerItem held = FluidUtil.getFluidHandler(stack).orElse(null);
            if (held != null && transfer(player, other, held)) {
                return InteractionResultHolder.m_19092_(stack, level.f_46443_);
            }
            return InteractionResultHolder.m_19098_(stack);
        }
        BlockPos pos = hit.m_82425_();
        Direction face = hit.m_82434_();
        if (!level.m_7966_(player, pos) || !player.m_36204_(pos, face, stack)) {
            return InteractionResultHolder.m_19100_(stack);
        }

        FluidState fluid = level.m_6425_(pos);
        // Pick up a matching source block if a bucket of it still fits.
        if (fluid.m_76170_() && (stored.isEmpty() || fluid.m_76152_() == stored.getFluid())
                && capacity - stored.getAmount() >= FluidAttributes.BUCKET_VOLUME) {
            // The client answers early; pickup runs only on the server.
            if (level.f_46443_) return InteractionResultHolder.m_19090_(stack);
            var picked = FluidUtil.tryPickUpFluid(stack, player, level, pos, face);
            // A failed pickup falls through to the placement steps below.
            if (picked.isSuccess()) return InteractionResultHolder.m_19096_(picked.getResult());
        }

        // Otherwise place a bucket's worth of the stored fluid.
        if (stored.getAmount() < FluidAttributes.BUCKET_VOLUME) return InteractionResultHolder.m_19098_(stack);
        // If the hit block's state passes m_60767_().m_76336_(), fluid goes into that block;
        // otherwise it goes into the neighbour on the hit face. That spot is checked again below.
        BlockPos place = level.m_8055_(pos).m_60767_().m_76336_() ? pos : pos.m_142300_(face);
        if (!level.m_7966_(player, place) || !player.m_36204_(place, face, stack)) {
            return InteractionResultHolder.m_19100_(stack);
        }
        // A fluid source already at the target spot stops placement and returns the stack
        // unchanged.
        if (level.m_6425_(place).m_76170_()) return InteractionResultHolder.m_19098_(stack);
        if (level.f_46443_) return InteractionResultHolder.m_19090_(stack);
        // Exactly one BUCKET_VOLUME of the stored fluid is offered. The helper's result replaces
        // the stack unless the player's m_150110_().f_35937_ flag is set, in which case the tank
        // keeps its fluid.
        var placed = FluidUtil.tryPlaceFluid(player, level, hand, place, stack,
                new FluidStack(stored, FluidAttributes.BUCKET_VOLUME));
        if (!placed.isSuccess()) return InteractionResultHolder.m_19100_(stack);
        return InteractionResultHolder.m_19096_(player.m_150110_().f_35937_ ? stack : placed.getResult());
    }

    @Override
    public boolean m_142522_(ItemStack stack) { return !contents(stack).isEmpty(); }

    @Override
    public int m_142158_(ItemStack stack) {
        // Rounds the amount onto 13 and clamps it to 1..13. For example, 3500 of 16000 gives
        // round(2.84) = 3, and an overfilled stack still stops at 13.
        return Math.min(13, Math.max(1, Math.round(13f * contents(stack).getAmount() / capacity)));
    }

    @Override
    public int m_142159_(ItemStack stack) {
        FluidStack fluid = contents(stack);
        // The colour comes from the fluid's attributes, masked to its low 24 bits.
        return fluid.getFluid().getAttributes().getColor(fluid) & 0xFFFFFF;
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        FluidStack fluid = contents(stack);
        // An empty stack shows the empty key with an amount of 0 over capacity.
        tooltip.add(new TranslatableComponent("roost.utility.tank_amount",
                fluid.isEmpty() ? new TranslatableComponent("roost_chicken.tank.empty") : fluid.getDisplayName(),
                fluid.getAmount(), capacity));
        // A second grey line with the tank_place key is always added.
        tooltip.add(new TranslatableComponent("roost.utility.tank_place").m_130940_(net.minecraft.ChatFormatting.GRAY));
    }
}
