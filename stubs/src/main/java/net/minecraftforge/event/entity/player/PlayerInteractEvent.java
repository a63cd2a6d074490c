// Stand-in for Forge's interaction events (1.18.2): a right click on a block or an entity, which a listener may take over.
package net.minecraftforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.eventbus.api.Cancelable;

/**
 * The world starts as the player's level; only the extra RightClickBlock constructor replaces it.
 */
public class PlayerInteractEvent extends PlayerEvent {
    private final InteractionHand hand;
    private final BlockPos pos;
    private final Direction face;
    private Level world;
    private InteractionResult cancellationResult = InteractionResult.PASS;

    protected PlayerInteractEvent(Player player, InteractionHand hand, BlockPos pos, Direction face) {
        super(player);
        this.hand = hand;
        this.pos = pos;
        this.face = face;
        this.world = player.f_19853_;
    }

    public InteractionHand getHand() { return hand; }
    public ItemStack getItemStack() { return getPlayer().m_21120_(hand); }
    public BlockPos getPos() { return pos; }
    public Direction getFace() { return face; }
    public Level getWorld() { return world; }
    public InteractionResult getCancellationResult() { return cancellationResult; }
    public void setCancellationResult(InteractionResult result) { cancellationResult = result; }

    /** A right click on an entity. */
    @Cancelable
    public static class EntityInteract extends PlayerInteractEvent {
        private final Entity target;

        public EntityInteract(Player player, InteractionHand hand, Entity target) {
            super(player, hand, target.m_142538_(), null);
            this.target = target;
        }

        public Entity getTarget() { return target; }
    }

    @Cancelable
    public static class RightClickBlock extends PlayerInteractEvent {
        private final BlockHitResult hit;
        /**
         * Always DEFAULT here: this stub has no setUseBlock or setUseItem, and cancelling does not
         * set them to DENY as Forge does.
         */
        private Result useBlock = Result.DEFAULT, useItem = Result.DEFAULT;

        public RightClickBlock(Player player, InteractionHand hand, BlockPos pos, BlockHitResult hit) {
            super(player, hand, pos, hit.m_82434_());
            this.hit = hit;
        }

        /** The click as the client sees it first, in its own level (the host's one player stands in both). */
        public RightClickBlock(Player player, Level level, InteractionHand hand, BlockPos pos, BlockHitResult hit) {
            // This constructor exists only in this stub; Forge's event takes no level.
            this(player, hand, pos, hit);
            ((PlayerInteractEvent) this).world = level;
        }

        public BlockHitResult getHitVec() { return hit; }
        public Result getUseBlock() { return useBlock; }
        public Result getUseItem() { return useItem; }
    }

    /** A left click on a block: cancelled, the block is not hit. */
    @Cancelable
    public static class LeftClickBlock extends PlayerInteractEvent {
        public LeftClickBlock(Player player, BlockPos pos, Direction face) { super(player, InteractionHand.MAIN_HAND, pos, face); }
    }
}
