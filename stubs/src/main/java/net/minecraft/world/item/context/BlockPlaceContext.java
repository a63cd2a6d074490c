// Stand-in for the game's block placement (1.18.2 SRG names): the clicked block if it can be replaced, else its neighbour.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockPlaceContext extends UseOnContext {
    private final BlockPos pos;

    public BlockPlaceContext(UseOnContext context) { this(context.m_43725_(), context.m_43723_(), context.m_43724_(), context.m_43722_(), context.hit()); }

    public BlockPlaceContext(net.minecraft.world.entity.player.Player player, net.minecraft.world.InteractionHand hand, net.minecraft.world.item.ItemStack stack, net.minecraft.world.phys.BlockHitResult hit) {
        this(player.f_19853_, player, hand, stack, hit);
    }

    private BlockPlaceContext(net.minecraft.world.level.Level level, net.minecraft.world.entity.player.Player player, net.minecraft.world.InteractionHand hand, net.minecraft.world.item.ItemStack stack, net.minecraft.world.phys.BlockHitResult hit) {
        super(level, player, hand, stack, hit);
        BlockPos clicked = hit.m_82425_();
        // Only air is replaced here; the game asks the clicked block whether it can be replaced,
        // so tall grass or water is overwritten there.
        pos = level.m_8055_(clicked).m_60795_() ? clicked : clicked.m_142300_(hit.m_82434_());
    }

    @Override public BlockPos m_8083_() { return pos; }
    /** canPlace */
    public boolean m_7059_() { return m_43725_().m_8055_(pos).m_60795_(); }
}
