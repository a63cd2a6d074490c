/*
 * Item form of a gas tank block that keeps its gas in a "Gas" sub-tag on the stack, read with gas
 * and written with store, and copies that gas into the GasTankTile when the block is placed.
 * Right-clicking a face that has a gas port hands the stack to GasRoostSupport to move gas instead
 * of placing the block; any other click places it normally. The durability bar, its colour and the
 * tooltip all read the same sub-tag against the capacity taken from the block.
 */
package net.zenlavio.chickenroost.item.base;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.zenlavio.chickenroost.block.GasTankBlock;
import net.zenlavio.chickenroost.block.tile.GasTankTile;
import net.zenlavio.chickenroost.integration.GasRoostSupport;

public final class GasTankItem extends BlockItem {
    private static final String GAS = "Gas";

    private final int capacity;

    public GasTankItem(GasTankBlock block, Item.Properties properties) {
        super(block, properties.m_41487_(1));
        this.capacity = block.capacity();
    }

    public static CompoundTag gas(ItemStack stack) {
        CompoundTag gas = stack.m_41737_(GAS);
        // A missing sub-tag yields a fresh empty compound that is not attached to the stack, so
        // changes reach the stack only through store.
        return gas == null ? new CompoundTag() : gas;
    }

    public static void store(ItemStack stack, CompoundTag gas) {
        // A zero amount removes the sub-tag, so an empty tank carries no gas data; otherwise a
        // copy is stored, so later edits to the caller's tag do not reach the stack.
        if (GasRoostSupport.tankAmount(gas) == 0) {
            stack.m_41749_(GAS);
            return;
        }
        stack.m_41700_(GAS, gas.m_6426_());
    }

    public static Component amountLabel(CompoundTag gas, int capacity) {
        return new TranslatableComponent("roost.utility.tank_amount",
                GasRoostSupport.tankName(gas), GasRoostSupport.tankAmount(gas), capacity);
    }

    @Override
    public ICapabilityProvider initCapabilities(ItemStack stack, CompoundTag original) {
        return GasRoostSupport.itemStorage(stack, capacity);
    }

    @Override
    protected boolean m_7274_(BlockPos position, Level level, Player player, ItemStack stack, BlockState state) {
        boolean placed = super.m_7274_(position, level, player, stack, state);
        // Only the server copies the stack's gas into the new tile, and it returns true there even
        // when super returned false.
        if (!level.f_46443_ && level.m_7702_(position) instanceof GasTankTile tank) {
            tank.setGas(gas(stack));
            return true;
        }
        return placed;
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        Player player = context.m_43723_();
        BlockPos position = context.m_8083_();
        Direction face = context.m_43719_();
        BlockEntity entity = level.m_7702_(position);
        // A missing player, sneaking, or a face without a gas port falls through to ordinary
        // placement.
        if (player == null || player.m_6144_() || !GasRoostSupport.hasGasPort(entity, face)) {
            return super.m_6225_(context);
        }
        if (!level.m_7966_(player, position) || !player.m_36204_(position, face, context.m_43722_())) {
            return InteractionResult.FAIL;
        }
        return GasRoostSupport.interactWithGas(entity, face, context.m_43722_(), !level.f_46443_)
                ? InteractionResult.m_19078_(level.f_46443_)
                : InteractionResult.FAIL;
    }

    @Override
    public boolean m_142522_(ItemStack stack) {
        return GasRoostSupport.tankAmount(gas(stack)) > 0;
    }

    @Override
    public int m_142158_(ItemStack stack) {
        // Example: capacity 8000 with 1000 stored gives 13 × 1000 / 8000 = 1.625, rounded to 2; 10
        // stored rounds to 0 and is raised to 1, and overfill caps at 13.
        return Math.min(13, Math.max(1, Math.round(13.0F * GasRoostSupport.tankAmount(gas(stack)) / capacity)));
    }

    @Override
    public int m_142159_(ItemStack stack) {
        return GasRoostSupport.tankColor(gas(stack));
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(amountLabel(gas(stack), capacity));
    }
}
