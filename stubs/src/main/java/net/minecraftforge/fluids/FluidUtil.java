// Stand-in for Forge's fluid helpers (1.18.2): moving fluid between handlers, containers and the world.
package net.minecraftforge.fluids;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandler.FluidAction;
import net.minecraftforge.fluids.capability.IFluidHandlerItem;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemHandlerHelper;

public final class FluidUtil {
    private FluidUtil() {}

    /** The fluid handler of one item of the stack (a copy, so the stack itself is untouched). */
    public static LazyOptional<IFluidHandlerItem> getFluidHandler(ItemStack stack) {
        return ItemHandlerHelper.copyStackWithSize(stack, 1).getCapability(CapabilityFluidHandler.FLUID_HANDLER_ITEM_CAPABILITY);
    }

    public static LazyOptional<IFluidHandler> getFluidHandler(Level level, BlockPos pos, Direction side) {
        BlockEntity tile = level.m_7702_(pos);
        return tile == null ? LazyOptional.empty() : tile.getCapability(CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY, side);
    }

    public static Optional<FluidStack> getFluidContained(ItemStack stack) {
        if (stack.m_41619_()) return Optional.empty();
        return getFluidHandler(stack).resolve().map(h -> h.drain(Integer.MAX_VALUE, FluidAction.SIMULATE)).filter(f -> !f.isEmpty());
    }

    /** Moves up to maxAmount from source to destination; returns what moved (or would move). */
    public static FluidStack tryFluidTransfer(IFluidHandler destination, IFluidHandler source, int maxAmount, boolean doTransfer) {
        FluidStack drainable = source.drain(maxAmount, FluidAction.SIMULATE);
        if (drainable.isEmpty()) return FluidStack.EMPTY;
        int fillable = destination.fill(drainable, FluidAction.SIMULATE);
        if (fillable <= 0) return FluidStack.EMPTY;
        FluidStack drained = source.drain(new FluidStack(drainable, fillable), doTransfer ? FluidAction.EXECUTE : FluidAction.SIMULATE);
        if (drained.isEmpty()) return FluidStack.EMPTY;
        if (doTransfer) drained.setAmount(destination.fill(drained, FluidAction.EXECUTE));
        return drained;
    }

    /**
     * The player is ignored here, while Forge plays the fluid's fill sound for a non-null player
     * when the fill is carried out.
     */
    public static FluidActionResult tryFillContainer(ItemStack container, IFluidHandler source, int maxAmount, Player player, boolean doFill) {
        IFluidHandlerItem handler = getFluidHandler(container).orElse(null);
        if (handler == null) return FluidActionResult.FAILURE;
        FluidStack moved = tryFluidTransfer(handler, source, maxAmount, doFill);
        return moved.isEmpty() ? FluidActionResult.FAILURE : new FluidActionResult(handler.getContainer());
    }

    /**
     * As with filling, no empty sound is played for the player, unlike Forge.
     */
    public static FluidActionResult tryEmptyContainer(ItemStack container, IFluidHandler destination, int maxAmount, Player player, boolean doDrain) {
        IFluidHandlerItem handler = getFluidHandler(container).orElse(null);
        if (handler == null) return FluidActionResult.FAILURE;
        FluidStack moved = tryFluidTransfer(destination, handler, maxAmount, doDrain);
        return moved.isEmpty() ? FluidActionResult.FAILURE : new FluidActionResult(handler.getContainer());
    }

    /** Fills one item of the held stack; the filled item goes to the inventory (or drops) and the stack shrinks. */
    public static FluidActionResult tryFillContainerAndStow(ItemStack container, IFluidHandler source, IItemHandler inventory, int maxAmount, Player player, boolean doFill) {
        // Forge leaves a creative player's held stack as it is; here creative players are not
        // treated apart.
        return stow(container, tryFillContainer(container, source, maxAmount, player, doFill), inventory, player, doFill);
    }

    public static FluidActionResult tryEmptyContainerAndStow(ItemStack container, IFluidHandler destination, IItemHandler inventory, int maxAmount, Player player, boolean doDrain) {
        return stow(container, tryEmptyContainer(container, destination, maxAmount, player, doDrain), inventory, player, doDrain);
    }

    private static FluidActionResult stow(ItemStack container, FluidActionResult result, IItemHandler inventory, Player player, boolean execute) {
        if (!result.isSuccess() || container.m_41613_() == 1) return result;
        if (execute) {
            ItemStack rest = ItemHandlerHelper.insertItemStacked(inventory, result.getResult(), false);
            if (!rest.m_41619_() && player != null) player.m_19983_(rest);
        }
        ItemStack remaining = container.m_41777_();
        remaining.m_41774_(1);
        return new FluidActionResult(remaining);
    }

    /** Takes up a source block of fluid into the container, leaving air. */
    public static FluidActionResult tryPickUpFluid(ItemStack container, Player player, Level level, BlockPos pos, Direction side) {
        // Only a LiquidBlock source is taken up here; Forge also takes fluid from other
        // bucket-pickup blocks such as waterlogged ones, and plays the pickup sound.
        BlockState state = level.m_8055_(pos);
        if (!(state.m_60734_() instanceof LiquidBlock liquid) || !level.m_6425_(pos).m_76170_()) return FluidActionResult.FAILURE;
        IFluidHandlerItem handler = getFluidHandler(container).orElse(null);
        FluidStack source = new FluidStack(liquid.m_54766_(), FluidAttributes.BUCKET_VOLUME);
        if (handler == null || handler.fill(source, FluidAction.SIMULATE) != source.getAmount()) return FluidActionResult.FAILURE;
        handler.fill(source, FluidAction.EXECUTE);
        level.m_46597_(pos, net.minecraft.world.level.block.Blocks.f_50016_.m_49966_());
        return new FluidActionResult(handler.getContainer());
    }

    /** Pours a bucket's worth from the container as a source block, where the fluid has one. */
    public static FluidActionResult tryPlaceFluid(Player player, Level level, InteractionHand hand, BlockPos pos, ItemStack container, FluidStack resource) {
        // Forge's version also lets water boil away in ultra-warm dimensions and plays the empty
        // sound; this stub does neither.
        LiquidBlock block = LiquidBlock.of(resource.getFluid());
        IFluidHandlerItem handler = getFluidHandler(container).orElse(null);
        if (block == null || handler == null || !level.m_8055_(pos).m_60795_()) return FluidActionResult.FAILURE;
        FluidStack drained = handler.drain(resource, FluidAction.SIMULATE);
        if (drained.getAmount() < FluidAttributes.BUCKET_VOLUME) return FluidActionResult.FAILURE;
        handler.drain(resource, FluidAction.EXECUTE);
        level.m_46597_(pos, block.m_49966_());
        return new FluidActionResult(handler.getContainer());
    }
}
