/*
 * Egg item tied to one entity id, built as chicken_roost:c_ plus the registration path. Using it
 * plays a sound, spawns a RoostThrownEgg that carries this stack, awards the use stat and takes
 * one egg unless the player is in instant-build mode. Dispensers fire the same projectile only
 * after registerDispenserBehavior has been called for this item.
 */
package net.zenlavio.chickenroost.item;

import net.minecraft.core.Position;
import net.minecraft.core.dispenser.AbstractProjectileDispenseBehavior;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.EggItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.DispenserBlock;

/** Chicken-style egg paired by input chicken. */
public final class RoostEgg extends EggItem {
    private final ResourceLocation hatchling;

    public RoostEgg(Item.Properties properties, String path) {
        super(properties);
        // For example, the path red gives chicken_roost:c_red, which RoostThrownEgg falls back to
        // when no throw-egg recipe matches.
        hatchling = new ResourceLocation("chicken_roost", "c_" + path);
    }

    public ResourceLocation hatchling() { return hatchling; }
    @Override public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Pitch is 0.4 divided by a random value in 0.8 to 1.2, so it lands between about 0.33 and
        // 0.5; a roll of 0.5 gives 0.4.
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11877_,
                SoundSource.PLAYERS, 0.5F, 0.4F / (level.f_46441_.nextFloat() * 0.4F + 0.8F));
        // Only the logical server creates the projectile, so just one entity exists; the client
        // still plays the sound and counts the use.
        if (!level.f_46443_) {
            // The egg starts 0.1 below the player's eye height.
            RoostThrownEgg egg = new RoostThrownEgg(level, player.m_20185_(), player.m_20188_() - 0.1, player.m_20189_());
            egg.m_5602_(player);
            egg.m_37446_(stack);
            // Launches along the player's facing at speed 1.5 with an inaccuracy of 1.0.
            egg.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, 1.5F, 1.0F);
            level.m_7967_(egg);
        }
        player.m_36246_(Stats.f_12982_.m_12902_(this));
        // Players in instant-build mode keep the egg.
        if (!player.m_150110_().f_35937_) stack.m_41774_(1);
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }

    public static void registerDispenserBehavior(RoostEgg item) {
        DispenserBlock.m_52672_(item, new AbstractProjectileDispenseBehavior() {
            @Override
            protected Projectile m_6895_(Level level, Position position, ItemStack stack) {
                // A dispensed egg has no owner, but the stack is still attached so the hatch logic
                // can read the paired egg.
                RoostThrownEgg egg = new RoostThrownEgg(level, position.m_7096_(), position.m_7098_(), position.m_7094_());
                egg.m_37446_(stack);
                return egg;
            }
        });
    }
}
