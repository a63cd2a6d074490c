// Stand-in for the game's bucket: empty or holding one fluid, with Forge's bucket fluid handler; used, it takes up or pours a source.
package net.minecraft.world.item;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.fluids.FluidActionResult;
import net.minecraftforge.fluids.FluidAttributes;
import net.minecraftforge.fluids.FluidUtil;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandlerItem;

public class BucketItem extends Item {
    private final Fluid content;

    public BucketItem(Fluid content, Properties properties) {
        super(properties);
        this.content = content;
    }

    /** use: an empty bucket takes up the source the player looks at; a full one pours its fluid against the face looked at. */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        BlockHitResult hit = m_41435_(level, player, content == Fluids.EMPTY ? ClipContext.Fluid.SOURCE_ONLY : ClipContext.Fluid.NONE);
        // The game also checks that the player may interact at the hit block and may use the item
        // on that face; this stub checks neither.
        if (hit.m_6662_() != HitResult.Type.BLOCK) return InteractionResultHolder.m_19098_(stack);
        // The game pours into the hit block itself when that block can hold the fluid, such as a
        // waterloggable one; this stub always pours at the neighbour on the hit face.
        FluidActionResult result = content == Fluids.EMPTY
                ? FluidUtil.tryPickUpFluid(stack, player, level, hit.m_82425_(), hit.m_82434_())
                : FluidUtil.tryPlaceFluid(player, level, hand, hit.m_82425_().m_142300_(hit.m_82434_()), stack, new FluidStack(content, FluidAttributes.BUCKET_VOLUME));
        return result.isSuccess() ? InteractionResultHolder.m_19092_(result.getResult(), level.f_46443_) : InteractionResultHolder.m_19100_(stack);
    }

    /**
     * Forge finds the filled bucket through the fluid's attributes; this stub takes the first
     * registered bucket item that holds the fluid.
     */
    static Item filled(Fluid fluid) {
        for (Item item : net.minecraftforge.registries.ForgeRegistries.ITEMS)
            if (item instanceof BucketItem bucket && bucket.content == fluid) return item;
        return null;
    }

    @Override
    public ICapabilityProvider initCapabilities(ItemStack stack, CompoundTag nbt) { return new Wrapper(stack); }

    /** A bucket holds exactly 1000 mB or nothing; filling or draining swaps the item. */
    private static final class Wrapper implements IFluidHandlerItem, ICapabilityProvider {
        private ItemStack container;
        private final LazyOptional<IFluidHandlerItem> holder = LazyOptional.of(() -> this);

        Wrapper(ItemStack container) { this.container = container; }

        private FluidStack fluid() {
            Fluid fluid = container.m_41720_() instanceof BucketItem b ? b.content : Fluids.EMPTY;
            return fluid == Fluids.EMPTY ? FluidStack.EMPTY : new FluidStack(fluid, FluidAttributes.BUCKET_VOLUME);
        }

        @Override public ItemStack getContainer() { return container; }
        @Override public int getTanks() { return 1; }
        @Override public FluidStack getFluidInTank(int tank) { return fluid(); }
        @Override public int getTankCapacity(int tank) { return FluidAttributes.BUCKET_VOLUME; }
        @Override public boolean isFluidValid(int tank, FluidStack stack) { return true; }

        @Override public int fill(FluidStack resource, FluidAction action) {
            Item filled = filled(resource.getFluid());
            if (container.m_41613_() != 1 || resource.getAmount() < FluidAttributes.BUCKET_VOLUME || !fluid().isEmpty() || filled == null) return 0;
            if (action.execute()) container = new ItemStack(filled);
            return FluidAttributes.BUCKET_VOLUME;
        }

        @Override public FluidStack drain(FluidStack resource, FluidAction action) {
            return resource.isFluidEqual(fluid()) ? drain(resource.getAmount(), action) : FluidStack.EMPTY;
        }

        @Override public FluidStack drain(int maxDrain, FluidAction action) {
            FluidStack fluid = fluid();
            if (container.m_41613_() != 1 || maxDrain < FluidAttributes.BUCKET_VOLUME || fluid.isEmpty()) return FluidStack.EMPTY;
            if (action.execute()) container = new ItemStack(Items.BUCKET);
            return fluid;
        }

        @Override public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
            return cap == CapabilityFluidHandler.FLUID_HANDLER_ITEM_CAPABILITY ? holder.cast() : LazyOptional.empty();
        }
    }
}
