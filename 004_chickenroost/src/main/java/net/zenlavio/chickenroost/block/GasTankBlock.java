/*
 * Gas tank block with a bucket-based capacity whose use hands the held item to GasRoostSupport
 * before opening the tank. Drops and the m_5707_ path copy the tile's gas onto the item through
 * GasTankItem.store, but both skip a tank whose amount is zero.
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
import net.zenlavio.chickenroost.block.tile.GasTankTile;
import net.zenlavio.chickenroost.integration.GasRoostSupport;
import net.zenlavio.chickenroost.item.base.GasTankItem;

public final class GasTankBlock extends ResourceStorageBlock {
    private final int capacity;

    public GasTankBlock(int buckets) {
        super(BlockBehaviour.Properties.m_60926_(Blocks.f_50058_).m_60978_(1.5f).m_60955_());
        // With the BUCKET_VOLUME of 1000, 4 buckets gives a capacity of 4000.
        this.capacity = buckets * FluidAttributes.BUCKET_VOLUME;
    }

    public int capacity() { return capacity; }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new GasTankTile(pos, state);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
                                     InteractionHand hand, BlockHitResult hit) {
        ItemStack held = player.m_21120_(hand);
        // The tile check comes before the permission check, so a missing GasTankTile or m_6144_
        // gives PASS, while a refused m_7966_ gives FAIL.
        if (!(level.m_7702_(pos) instanceof GasTankTile tank) || player.m_6144_()) {
            return InteractionResult.PASS;
        }
        if (!level.m_7966_(player, pos)) return InteractionResult.FAIL;
        // interactWithGas gets the clicked face, the held stack and !level.f_46443_, and it is
        // called only once m_36204_ accepts; true ends the click with m_19078_, otherwise the tank
        // is opened.
        if (player.m_36204_(pos, hit.m_82434_(), held)
                && GasRoostSupport.interactWithGas(tank, hit.m_82434_(), held, !level.f_46443_)) {
            return InteractionResult.m_19078_(level.f_46443_);
        }
        return open(level, pos, player, tank);
    }

    @Override
    public List<ItemStack> m_7381_(BlockState state, LootContext.Builder loot) {
        List<ItemStack> drops = super.m_7381_(state, loot);
        // Unlike the fluid tank, gas reaches a drop only when amount() is above zero, so an empty
        // tank drops a plain item.
        if (loot.m_78982_(LootContextParams.f_81462_) instanceof GasTankTile tank && tank.amount() > 0) {
            for (ItemStack stack : drops) {
                if (stack.m_150930_(m_5456_())) {
                    GasTankItem.store(stack, tank.gas());
                    break;
                }
            }
        }
        return drops;
    }

    @Override
    public void m_5707_(Level world, BlockPos pos, BlockState state, Player player) {
        // A filled stack is spawned only for a player with m_7500_ true where f_46443_ is false,
        // and super runs in every case afterwards.
        if (player.m_7500_() && !world.f_46443_
                && world.m_7702_(pos) instanceof GasTankTile tank
                && tank.amount() > 0) {
            ItemStack stack = new ItemStack(this);
            GasTankItem.store(stack, tank.gas());
            m_49840_(world, pos, stack);
        }
        super.m_5707_(world, pos, state, player);
    }
}
