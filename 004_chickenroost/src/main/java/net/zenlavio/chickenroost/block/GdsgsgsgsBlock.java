/*
 * Defines a block whose FACING value starts at NORTH and is set at placement from a direction
 * derived from the placement context. Rotation and mirroring remap that value. The shape is the
 * union of three boxes that step inward from one edge, and that edge changes with FACING. Loot
 * falls back to one item of the block itself when the base loot is empty. A client-only static
 * method registers the block with a render-layer predicate.
 */
package net.zenlavio.chickenroost.block;

import java.util.Collections;
import java.util.List;

import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.zenlavio.chickenroost.init.ChickenRoostModBlocks;

public class GdsgsgsgsBlock extends Block {

    /**
     * FACING is the same property object HorizontalDirectionalBlock holds, so this block's states
     * take their allowed values from it.
     */
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

    public GdsgsgsgsBlock() {
        super(BlockBehaviour.Properties.m_60939_(Material.f_76278_).m_60918_(SoundType.f_56739_)
                .m_60913_(1f, 10f).m_60955_()
                .m_60924_((bs, br, bp) -> false));
        // The default state sets FACING, which works only because m_7926_ adds FACING to the state
        // definition; a property missing from the definition could not be set here.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }


    @Override
    public boolean m_7420_(BlockState state, BlockGetter reader, BlockPos pos) {
            return true;
    }
    @Override
    public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
        return 0;
    }
    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        VoxelShape shape;
        // Each branch unions three boxes that differ on one side. For NORTH, the low-x edges are
        // 1, 3, 4 and the low-y edges are 2, 3, 5, while z spans the full 0 to 16.
        switch (state.m_61143_(FACING)) {
            case NORTH -> shape = Shapes.m_83124_(m_49796_(1, 2, 0, 16, 16, 16),
                    m_49796_(3, 3, 0, 16, 16, 16),
                    m_49796_(4, 5, 0, 16, 16, 16));
            // EAST applies the same steps to the low-z edge (1, 3, 4).
            case EAST -> shape = Shapes.m_83124_(m_49796_(0, 2, 1, 16, 16, 16),
                    m_49796_(0, 3, 3, 16, 16, 16),
                    m_49796_(0, 5, 4, 16, 16, 16));
            // WEST instead trims the high-z edge, ending at 15, 13 and 12.
            case WEST -> shape = Shapes.m_83124_(m_49796_(0, 2, 0, 16, 16, 15),
                    m_49796_(0, 3, 0, 16, 16, 13),
                    m_49796_(0, 5, 0, 16, 16, 12));
            // The default branch handles SOUTH and any other value, trimming the high-x edge to
            // 15, 13 and 12.
            default -> shape = Shapes.m_83124_(m_49796_(0, 2, 0, 15, 16,16),
                    m_49796_(0, 3, 0, 13, 16,16),
                    m_49796_(0, 5, 0, 12, 16,16));
        }
        return shape;
    }
    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        return m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rot) {
        return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
    }

    @Override
    public BlockState m_6943_(BlockState state, Mirror mirrorIn) {
        // Mirroring is done by turning the Mirror into a rotation of the current FACING and
        // applying that rotation to the state.
        return state.m_60717_(mirrorIn.m_54846_(state.m_61143_(FACING)));
    }
    @Override
    public List<ItemStack> m_7381_(BlockState state, LootContext.Builder builder) {
        // The base loot wins whenever it yields anything; the single self-item is used only when
        // that list is empty.
        List<ItemStack> dropsOriginal = super.m_7381_(state, builder);
        if (!dropsOriginal.isEmpty())
            return dropsOriginal;
        return Collections.singletonList(new ItemStack(this, 1));
    }

    @OnlyIn(Dist.CLIENT)
    public static void registerRenderLayer() {
        // The predicate accepts exactly one render type and rejects all others.
        ItemBlockRenderTypes.setRenderLayer(ChickenRoostModBlocks.GDSGSGSGS.get(), renderType -> renderType == RenderType.m_110463_());
    }
}
