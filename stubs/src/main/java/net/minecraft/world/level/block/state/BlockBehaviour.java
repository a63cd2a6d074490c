// Stand-in for the game's block behaviour base (1.18.2 SRG names): block properties and the overridable hooks.
package net.minecraft.world.level.block.state;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootTables;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.ForgeRegistryEntry;

public abstract class BlockBehaviour extends ForgeRegistryEntry<Block> {
    protected final Properties f_60439_;

    protected BlockBehaviour(Properties properties) { this.f_60439_ = properties; }

    /** use */
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) { return InteractionResult.PASS; }
    /** neighborChanged */
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block block, BlockPos fromPos, boolean moving) {}
    /** tick: what a block does when its scheduled tick comes. */
    public void m_7458_(BlockState state, net.minecraft.server.level.ServerLevel level, BlockPos pos, java.util.Random random) {}
    /** onPlace */
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState old, boolean moving) {}
    /** onRemove: a block entity goes with its block. */
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moving) {
        if (state.m_155947_() && !state.m_60713_(newState.m_60734_())) level.m_46747_(pos);
    }
    /** updateShape */
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighbor, LevelAccessor level, BlockPos pos, BlockPos neighborPos) { return state; }
    public RenderShape m_7514_(BlockState state) { return RenderShape.MODEL; }
    /** getShape */
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) { return Shapes.m_83144_(); }
    /** getCollisionShape */
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return f_60439_.collision ? m_5940_(state, level, pos, context) : Shapes.m_83040_();
    }
    /** skipRendering: the face against the neighbour is drawn. */
    public boolean m_6104_(BlockState state, BlockState adjacent, Direction side) { return false; }
    /** getShadeBrightness: a block that blocks movement shades its neighbours. */
    public float m_7749_(BlockState state, BlockGetter level, BlockPos pos) { return f_60439_.collision ? 0.2F : 1.0F; }
    /** propagatesSkylightDown: only a block that lets light through. */
    public boolean m_7420_(BlockState state, BlockGetter level, BlockPos pos) { return !f_60439_.occlusion; }
    /** getDrops: the block's loot table from the loaded data, if it has one. */
    public List<ItemStack> m_7381_(BlockState state, LootContext.Builder builder) { return LootTables.drops((Block) this, builder); }

    /**
     * Only material, strength, occlusion and collision are modelled; the game's properties also
     * carry sound, light, friction, random ticking and more.
     */
    public static class Properties {
        public final Material material;
        public float destroyTime, explosionResistance;
        public boolean occlusion = true, collision = true;

        private Properties(Material material) { this.material = material; }

        /** of */
        public static Properties m_60939_(Material material) { return new Properties(material); }

        /** copy */
        public static Properties m_60926_(BlockBehaviour block) {
            Properties p = new Properties(block.f_60439_.material);
            p.destroyTime = block.f_60439_.destroyTime;
            p.explosionResistance = block.f_60439_.explosionResistance;
            p.occlusion = block.f_60439_.occlusion;
            p.collision = block.f_60439_.collision;
            return p;
        }

        /** strength */
        public Properties m_60978_(float strength) { destroyTime = strength; explosionResistance = strength; return this; }
        /** noOcclusion */
        public Properties m_60955_() { occlusion = false; return this; }
        /** noCollission */
        public Properties m_60910_() { collision = false; occlusion = false; return this; }
    }
}
