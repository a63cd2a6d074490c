/*
 * Fluid tank block with a capacity fixed in buckets that lets a player move fluid between the held
 * item and the tank before falling back to opening it. FluidTankItem.transfer works on the tile's
 * fluid handler for the clicked face. When the tank breaks, through loot drops or the m_5707_
 * path, its FluidStack is written onto the item with FluidTankItem.store.
 */
package net.zenlavio.chickenroost.block;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.fluids.FluidAttributes;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.zenlavio.chickenroost.block.tile.FluidTankTile;
import net.zenlavio.chickenroost.item.base.FluidTankItem;

public final class FluidTankBlock extends ResourceStorageBlock {
    private final int capacity;

    public FluidTankBlock(int buckets) {
        super(BlockBehaviour.Properties.m_60926_(Blocks.f_50058_).m_60978_(1.5f).m_60955_());
        // Capacity is in millibuckets, so 16 buckets times the BUCKET_VOLUME of 1000 gives 16000.
        this.capacity = buckets * FluidAttributes.BUCKET_VOLUME;
    }

    public int capacity() { return capacity; }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new FluidTankTile(pos, state);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
            InteractionHand hand, BlockHitResult hit) {
        // Unlike the battery, m_6144_ alone gives PASS whatever is held, and a player refused by
        // m_7966_ gets FAIL.
        if (player.m_6144_()) return InteractionResult.PASS;
        if (!level.m_7966_(player, pos)) return InteractionResult.FAIL;

        if (level.m_7702_(pos) instanceof FluidTankTile tank) {
            IFluidHandler storage = tank
                    .getCapability(CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY, hit.m_82434_())
                    .orElse(null);
            // The && order means transfer runs only when the face's handler exists and m_36204_
            // accepts the held stack; any failure falls through to open instead of returning.
            if (storage != null
                    && player.m_36204_(pos, hit.m_82434_(), player.m_21120_(hand))
                    && FluidTankItem.transfer(player, hand, storage)) {
                return InteractionResult.m_19078_(level.f_46443_);
            }
            return open(level, pos, player, tank);
        }
        return InteractionResult.PASS;
    }

    @Override
    public List<ItemStack> m_7381_(BlockState state, LootContext.Builder loot) {
        List<ItemStack> drops = super.m_7381_(state, loot);
        // The fluid is written on the first matching drop even when the tank is empty, while
        // m_5707_ below skips empty tanks.
        if (loot.m_78982_(LootContextParams.f_81462_) instanceof FluidTankTile tank) {
            for (ItemStack stack : drops) {
                if (stack.m_150930_(m_5456_())) {
                    FluidTankItem.store(stack, tank.tank().getFluid());
                    break;
                }
            }
        }
        return drops;
    }

    @Override
    public void m_5707_(Level world, BlockPos pos, BlockState state, Player player) {
        // Only for a player with m_7500_ true, where f_46443_ is false, and with fluid present is
        // a filled stack spawned via m_49840_; super still runs in every case.
        if (player.m_7500_() && !world.f_46443_
                && world.m_7702_(pos) instanceof FluidTankTile tank
                && !tank.tank().isEmpty()) {
            ItemStack stack = new ItemStack(this);
            FluidTankItem.store(stack, tank.tank().getFluid());
            m_49840_(world, pos, stack);
        }
        super.m_5707_(world, pos, state, player);
    }
}
