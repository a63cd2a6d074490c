/*
 * Handles right-clicks on blocks made with the chicken stick or with an item tagged
 * chicken_roost:pipe_tools. Without shift, a click on a PipeBlock calls changeMode for the side
 * that was hit. With shift, dismantle breaks the block and moves what it dropped into the player's
 * main inventory. While dismantle runs, the thread-local Removal record lets the HarvestCheck
 * handler allow the harvest and lets the entity-join handler collect item entities spawned nearby.
 * The record is set before the break and removed in a finally block, so the other handlers and
 * isDismantling only see it during that call on that thread.
 */
package net.zenlavio.chickenroost.pipe;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.items.wrapper.PlayerMainInvWrapper;
import net.minecraftforge.registries.ForgeRegistries;
import net.zenlavio.chickenroost.block.RotorPartBlock;
import net.zenlavio.chickenroost.item.ModItems;

@Mod.EventBusSubscriber(modid = "chicken_roost")
public final class PipeToolInteraction {
    /**
     * Items in this tag count as pipe tools alongside the chicken stick.
     */
    private static final TagKey<Item> PIPE_TOOLS = TagKey.m_203882_(
            Registry.f_122904_, new ResourceLocation("chicken_roost", "pipe_tools"));
    /**
     * Holds the removal in progress and is null at all other times; dismantle also reads it as a
     * guard against running nested on the same thread.
     */
    private static final ThreadLocal<Removal> REMOVAL = new ThreadLocal<>();

    private PipeToolInteraction() {
    }

    /**
     * LOWEST priority lets this handler run after the others, so the DENY results it checks
     * already reflect their decisions.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onRightClick(PlayerInteractEvent.RightClickBlock event) {
        boolean chicken = event.getItemStack().m_150930_(ModItems.CHICKEN_STICK.get());
        boolean shift = event.getPlayer().m_36341_();
        // In any of these cases the method returns without cancelling, and the event goes on as
        // normal.
        if (event.getPlayer().m_5833_()
                || event.getUseBlock() == Event.Result.DENY
                || event.getUseItem() == Event.Result.DENY
                || !(chicken || event.getItemStack().m_204117_(PIPE_TOOLS))) {
            return;
        }

        BlockPos pos = event.getPos();
        var state = event.getWorld().m_8055_(pos);
        var block = state.m_60734_();
        var blockId = ForgeRegistries.BLOCKS.getKey(block);
        // Only PipeBlocks are handled, with one exception: the chicken stick with shift also
        // accepts any block whose registry namespace is chicken_roost.
        if (!(block instanceof PipeBlock) && !(chicken && shift
                && blockId != null && blockId.m_135827_().equals("chicken_roost"))) {
            return;
        }

        // Starts as true so the non-server side reports success without doing any work.
        boolean done = true;
        if (event.getPlayer() instanceof ServerPlayer player
                && event.getWorld() instanceof ServerLevel level) {
            // The cast to PipeBlock is reached only when shift is false, and the check above then
            // guarantees that block is a PipeBlock.
            done = level.m_7966_(player, pos) && (shift
                    ? dismantle(level, pos, player, event.getItemStack())
                    : ((PipeBlock) block).changeMode(
                            level, pos, state, player, PipeBlock.sideAt(event.getHitVec())));
        }
        // The event is cancelled whatever the outcome, so the usual block and item use never run;
        // only the result differs, FAIL when the action was refused.
        event.setCancellationResult(done
                ? InteractionResult.m_19078_(event.getWorld().f_46443_)
                : InteractionResult.FAIL);
        event.setCanceled(true);
    }

    /**
     * Breaks the block for the player and moves its collected drops into the main inventory. It
     * returns false if the action is refused, if a dismantle is already running, or if the block
     * is still there after the break.
     */
    private static boolean dismantle(
            ServerLevel level, BlockPos clickedPos, ServerPlayer player, ItemStack tool) {
        BlockPos pos = clickedPos;
        var state = level.m_8055_(pos);
        // A clicked rotor part is redirected to its origin only when level.m_46805_(origin) holds
        // and isRoot accepts the pair; otherwise the clicked part itself is dismantled.
        if (state.m_60734_() instanceof RotorPartBlock) {
            var origin = RotorPartBlock.origin(state, pos);
            if (level.m_46805_(origin) && RotorPartBlock.isRoot(state, level.m_8055_(origin))) {
                pos = origin;
                state = level.m_8055_(pos);
            }
        }
        // The checks are repeated for pos because it may have moved to the rotor origin; a
        // negative m_60800_ value refuses the dismantle.
        if (!level.m_7966_(player, pos) || state.m_60800_(level, pos) < 0) {
            return false;
        }
        // A nested call returns here and leaves the outer call's record in place.
        if (REMOVAL.get() != null) {
            return false;
        }

        // The block entity is read before the break, for the drop computation further down.
        var tile = level.m_7702_(pos);
        // The area is the block's box widened by m_82400_(1); every item entity that joins this
        // box during the break is collected, whatever its source.
        var removal = new Removal(level, player, pos, state,
                new AABB(pos).m_82400_(1), new ArrayList<>());
        // The record must be set before the break, so that the harvest and entity-join events
        // fired during the break can see it.
        REMOVAL.set(removal);
        try {
            // Break through the regular game path; a block that remains was refused.
            if (!player.f_8941_.m_9280_(pos)
                    || level.m_8055_(pos).m_60713_(state.m_60734_())) {
                return false;
            }
            // If none of the collected drops is the block's own item, drops are computed from the
            // saved state and tile and spawned at pos. Because REMOVAL is still set,
            // collectBlockDrop adds these spawns to drops, so the loop below picks them up too.
            if (player.m_7500_() && !removal.hasBlockDrop()) {
                for (var drop : Block.m_49874_(state, level, pos, tile, player, tool)) {
                    Block.m_49840_(level, pos, drop);
                }
            }

            var inventory = new PlayerMainInvWrapper(player.m_150109_());
            // Only drops that are still in the world and pass m_6084_ are moved. A drop that fits
            // completely is removed; otherwise the entity keeps what did not fit.
            for (var drop : removal.drops()) {
                if (!drop.isAddedToWorld() || !drop.m_6084_()) {
                    continue;
                }
                var remainder = ItemHandlerHelper.insertItemStacked(
                        inventory, drop.m_32055_().m_41777_(), false);
                if (remainder.m_41619_()) {
                    drop.m_146870_();
                } else {
                    drop.m_32045_(remainder);
                }
            }
            return true;
        } finally {
            // Clearing the record in finally keeps later events from seeing a stale removal,
            // including after an early return or an exception.
            REMOVAL.remove();
        }
    }

    /** True while the given player dismantles the block at pos with a tool. */
    public static boolean isDismantling(Player player, BlockPos pos) {
        // The player is compared by identity and the position by equals.
        var removal = REMOVAL.get();
        return removal != null && removal.player() == player && removal.pos().equals(pos);
    }

    /**
     * HIGHEST priority runs this first. The state is compared by identity against the exact state
     * saved before the break.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void allowToolHarvest(PlayerEvent.HarvestCheck event) {
        var removal = REMOVAL.get();
        // The dismantling player may always harvest the block being removed.
        if (removal != null && removal.player() == event.getPlayer()
                && removal.state() == event.getTargetBlock()) {
            event.setCanHarvest(true);
        }
    }

    /**
     * Adds each item entity that joins the same level inside the removal area while a dismantle is
     * running.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void collectBlockDrop(EntityJoinWorldEvent event) {
        var removal = REMOVAL.get();
        if (removal == null || removal.level() != event.getWorld()
                || !(event.getEntity() instanceof ItemEntity drop)
                || !removal.area().m_82390_(drop.m_20182_())) {
            return;
        }
        removal.drops().add(drop);
    }

    /**
     * drops is a mutable list that collectBlockDrop fills and dismantle reads after the break.
     */
    private record Removal(
            ServerLevel level, ServerPlayer player, BlockPos pos, BlockState state,
            AABB area, List<ItemEntity> drops) {
        /**
         * Returns true when any live collected drop holds the block's own item; this keeps
         * dismantle from spawning the block's drops a second time.
         */
        boolean hasBlockDrop() {
            return drops.stream().anyMatch(drop -> drop.isAddedToWorld()
                    && drop.m_6084_()
                    && drop.m_32055_().m_150930_(state.m_60734_().m_5456_()));
        }
    }
}
