/*
 * Plants a tier-3 chicken food crop on right-click. The item from the entity's m_21205_ must be
 * CHICKEN_FOOD_TIER_3, the clicked block must carry forge:farmland, and the block above must carry
 * forge:air. When all three hold, the space above is set to air and then to CHICKENFOODCROP_30.
 * After planting, a player whose m_150110_().f_35937_ is false loses one TIER_3 item.
 */
package net.zenlavio.chickenroost.snippets;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.zenlavio.chickenroost.init.ChickenRoostModBlocks;
import net.zenlavio.chickenroost.init.ChickenRoostModItems;

public class Chickenfoodtier3rightclickedonblockProcedure {
   public static void execute(LevelAccessor world, int x, int y, int z, Entity entity) {
      if (entity != null) {
         // Non-living entities are compared through ItemStack.f_41583_, and both tag checks go
         // through BlockTags.create with the forge namespace.
         if ((entity instanceof LivingEntity ? ((LivingEntity)entity).m_21205_() : ItemStack.f_41583_).m_41720_()
                 == ChickenRoostModItems.CHICKEN_FOOD_TIER_3.get() && world.m_8055_(new BlockPos(x, y, z))
                 .m_204336_(BlockTags.create(new ResourceLocation("forge:farmland"))) && world.m_8055_(new BlockPos(x, y + 1, z)).m_204336_(BlockTags.create(new ResourceLocation("forge:air")))) {
            world.m_7731_(new BlockPos(x, y + 1, z), Blocks.f_50016_.m_49966_(), 3);
            world.m_7731_(new BlockPos(x, y + 1, z), ((Block)ChickenRoostModBlocks.CHICKENFOODCROP_30.get()).m_49966_(), 3);
            // A player with f_35937_ set plants without losing an item, and non-player entities
            // never lose one.
            if (!(entity instanceof Player abilityPlayer && abilityPlayer.m_150110_().f_35937_) && entity instanceof Player) {
               Player _player = (Player)entity;
               ItemStack _stktoremove = new ItemStack(ChickenRoostModItems.CHICKEN_FOOD_TIER_3.get());
               // The predicate compares only the item, so any stack of CHICKEN_FOOD_TIER_3 in the
               // inventory can supply the single removed item.
               _player.m_150109_().m_36022_(p -> _stktoremove.m_41720_() == p.m_41720_(), 1, ((Player)entity).f_36095_.m_39730_());
            }
         }

      }
   }
}
