/*
 * Battery block that takes its capacity and per-tick rate from its PipeTier and keeps its stored
 * energy when it turns back into an item. A use call reaches the inherited open only when an
 * EnergyBatteryTile sits at the position and m_7966_ allows the player. Both the loot drops and
 * the m_5707_ path copy the amount and side modes onto the item through copyStorage, so the same
 * two values travel either way.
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
import net.zenlavio.chickenroost.block.tile.EnergyBatteryTile;
import net.zenlavio.chickenroost.item.base.EnergyBatteryItem;
import net.zenlavio.chickenroost.pipe.PipeTier;

/** Energy battery; capacity is indexed by the pipe tier. */
public final class EnergyBatteryBlock extends ResourceStorageBlock {
    /**
     * Indexed by tier ordinal, so ordinal 0 gives 2,000,000 and ordinal 3 gives 25,000,000.
     */
    private static final int[] CAPACITIES = {2_000_000, 5_000_000, 10_000_000, 25_000_000, 50_000_000};

    private final PipeTier tier;

    public EnergyBatteryBlock(PipeTier tier) {
        super(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_).m_60978_(2.5f).m_60955_());
        this.tier = tier;
    }

    public int capacity() { return CAPACITIES[tier.ordinal()]; }
    public int rate() { return tier.energyPerTick; }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new EnergyBatteryTile(pos, state);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level world, BlockPos pos, Player player,
            InteractionHand hand, BlockHitResult hit) {
        // With m_6144_ true and a non-empty held stack the battery is not opened and PASS is
        // returned, while an empty hand still reaches the check below.
        if (player.m_6144_() && !player.m_21120_(hand).m_41619_()) return InteractionResult.PASS;

        // If either the tile type or m_7966_ fails, the result is PASS, not FAIL.
        return world.m_7702_(pos) instanceof EnergyBatteryTile battery && world.m_7966_(player, pos)
                ? open(world, pos, player, battery)
                : InteractionResult.PASS;
    }

    @Override
    public List<ItemStack> m_7381_(BlockState state, LootContext.Builder loot) {
        List<ItemStack> drops = super.m_7381_(state, loot);
        // Only the first drop matching m_5456_ gets the data, and the list comes back unchanged if
        // none matches or f_81462_ is not an EnergyBatteryTile.
        if (loot.m_78982_(LootContextParams.f_81462_) instanceof EnergyBatteryTile battery) {
            drops.stream()
                    .filter(stack -> stack.m_150930_(m_5456_()))
                    .findFirst()
                    .ifPresent(stack -> copyStorage(stack, battery));
        }
        return drops;
    }

    @Override
    public void m_5707_(Level world, BlockPos pos, BlockState state, Player player) {
        // Runs only where f_46443_ is false, for a player with m_7500_ true, and only for a
        // non-empty battery; super is called afterwards in every case.
        if (player.m_7500_() && !world.f_46443_
                && world.m_7702_(pos) instanceof EnergyBatteryTile battery
                && battery.amount() > 0) {
            ItemStack stack = new ItemStack(this);
            copyStorage(stack, battery);
            m_49840_(world, pos, stack);
        }
        super.m_5707_(world, pos, state, player);
    }

    /**
     * Writes the energy amount, then the side-mode int under the StorageSides key of the stack's
     * m_41784_ tag.
     */
    private static void copyStorage(ItemStack stack, EnergyBatteryTile battery) {
        EnergyBatteryItem.store(stack, battery.amount());
        stack.m_41784_().m_128405_("StorageSides", battery.sideModes());
    }
}
