// Stand-in for the game's natural spawn placement rules: registered once per entity type.
package net.minecraft.world.entity;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;

public final class SpawnPlacements {
    private static final Set<EntityType<?>> REGISTERED = new HashSet<>();

    private SpawnPlacements() {}

    /** register: a type gets one rule only. */
    public static <T extends Mob> void m_21754_(EntityType<T> type, Type placement, Heightmap.Types heightmap, SpawnPredicate<T> predicate) {
        // Only the type is kept, so the placement, heightmap and predicate are dropped, unlike the
        // game, which stores the rule.
        if (!REGISTERED.add(type))
            throw new IllegalStateException("Duplicate spawn placement for " + type.getRegistryName());
    }

    public enum Type { ON_GROUND, IN_WATER, NO_RESTRICTIONS, IN_LAVA }

    @FunctionalInterface
    public interface SpawnPredicate<T extends Entity> {
        boolean m_21765_(EntityType<T> type, LevelAccessor level, MobSpawnType reason, BlockPos pos, Random random);
    }
}
