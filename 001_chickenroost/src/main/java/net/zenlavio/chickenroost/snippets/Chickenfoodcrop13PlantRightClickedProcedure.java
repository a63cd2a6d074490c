/*
 * Harvests the chicken food crop at x, y, z. It always spawns two CHICKEN_FOOD_TIER_1 item
 * entities, and spawns three more when a roll from Mth.m_216271_ with bounds 1 and 10 is at least
 * 5. The block is then set back to CHICKENFOODCROP_10. Spawning happens only when world is a Level
 * whose m_5776_ is false.
 */
package net.zenlavio.chickenroost.snippets;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.zenlavio.chickenroost.init.ChickenRoostModBlocks;
import net.zenlavio.chickenroost.init.ChickenRoostModItems;

public class Chickenfoodcrop13PlantRightClickedProcedure {
   public static void execute(LevelAccessor world, int x, int y, int z) {
      double tier = 0.0D;
      // The roll uses a fresh RandomSource from m_216327_ on each call, not the level's own
      // random, and is stored as a double only to compare it with 5.0.
      tier = (double) Mth.m_216271_(RandomSource.m_216327_(), 1, 10);
      if (world instanceof Level _level && !_level.m_5776_()) {
         ItemEntity entityToSpawn = new ItemEntity(_level, (double)x, (double)y, (double)z, new ItemStack((ItemLike) ChickenRoostModItems.CHICKEN_FOOD_TIER_1.get()));
         // Each of the five spawn blocks repeats these same steps under a new pattern variable, so
         // changing the drop means editing every copy.
         entityToSpawn.m_32010_(10);
         _level.m_7967_(entityToSpawn);
      }

      if (world instanceof Level _level1 && !_level1.m_5776_()) {
         ItemEntity entityToSpawn = new ItemEntity(_level1, (double)x, (double)y, (double)z, new ItemStack((ItemLike) ChickenRoostModItems.CHICKEN_FOOD_TIER_1.get()));
         entityToSpawn.m_32010_(10);
         _level1.m_7967_(entityToSpawn);
      }

      // half of the rolls drop three more
      if (tier >= 5.0D) {
         if (world instanceof Level _level2 && !_level2.m_5776_()) {
            ItemEntity entityToSpawn = new ItemEntity(_level2, (double)x, (double)y, (double)z, new ItemStack((ItemLike) ChickenRoostModItems.CHICKEN_FOOD_TIER_1.get()));
            entityToSpawn.m_32010_(10);
            _level2.m_7967_(entityToSpawn);
         }

         if (world instanceof Level _level3 && !_level3.m_5776_()) {
            ItemEntity entityToSpawn = new ItemEntity(_level3, (double)x, (double)y, (double)z, new ItemStack((ItemLike) ChickenRoostModItems.CHICKEN_FOOD_TIER_1.get()));
            entityToSpawn.m_32010_(10);
            _level3.m_7967_(entityToSpawn);
         }

         if (world instanceof Level _level4 && !_level4.m_5776_()) {
            ItemEntity entityToSpawn = new ItemEntity(_level4, (double)x, (double)y, (double)z, new ItemStack((ItemLike) ChickenRoostModItems.CHICKEN_FOOD_TIER_1.get()));
            entityToSpawn.m_32010_(10);
            _level4.m_7967_(entityToSpawn);
         }
      }

      // This reset sits outside the Level checks, so it runs for any LevelAccessor, even when no
      // items were spawned. It uses flag 3, as the planting procedures do.
      world.m_7731_(new BlockPos(x, y, z), ((Block)ChickenRoostModBlocks.CHICKENFOODCROP_10.get()).m_49966_(), 3);
   }
}
