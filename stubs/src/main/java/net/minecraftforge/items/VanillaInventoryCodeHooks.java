// Stand-in for Forge's inventory hooks (1.18.2): the item handler of the block entity at a point.
package net.minecraftforge.items;

import java.util.Optional;

import org.apache.commons.lang3.tuple.ImmutablePair;
import org.apache.commons.lang3.tuple.Pair;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

public class VanillaInventoryCodeHooks {
    public static Optional<Pair<IItemHandler, Object>> getItemHandler(Level level, double x, double y, double z, Direction side) {
        BlockEntity entity = level.m_7702_(new BlockPos(x, y, z));
        if (entity == null) return Optional.empty();
        return entity.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, side).resolve().map(h -> ImmutablePair.of(h, entity));
    }
}
