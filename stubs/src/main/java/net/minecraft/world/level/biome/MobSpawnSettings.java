// Stand-in for the game's biome spawn settings: the spawner entries per category.
package net.minecraft.world.level.biome;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.util.random.WeightedRandomList;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

public class MobSpawnSettings {
    private final Map<MobCategory, List<SpawnerData>> spawners;

    public MobSpawnSettings(Map<MobCategory, List<SpawnerData>> spawners) { this.spawners = new EnumMap<>(MobCategory.class); this.spawners.putAll(spawners); }

    /** getMobs */
    public WeightedRandomList<SpawnerData> m_151798_(MobCategory category) { return new WeightedRandomList<>(spawners.getOrDefault(category, List.of())); }

    public static class SpawnerData {
        public final EntityType<?> f_48404_;
        public final int f_48405_, f_48406_;
        /**
         * The weight is private with no getter in this stub, while the game's spawner entry
         * exposes its weight for weighted picks.
         */
        private final int weight;

        public SpawnerData(EntityType<?> type, int weight, int minCount, int maxCount) {
            this.f_48404_ = type;
            this.weight = weight;
            this.f_48405_ = minCount;
            this.f_48406_ = maxCount;
        }

        @Override public String toString() {
            return f_48404_.getRegistryName() + " weight " + weight + " group " + f_48405_ + "-" + f_48406_;
        }
    }
}
