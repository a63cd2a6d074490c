// Stand-in for the game's block state (1.18.2 SRG names): a block with one value per property, shared per combination.
package net.minecraft.world.level.block.state;

import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockState extends StateHolder<Block, BlockState> {
    public BlockState(Block block, Map<Property<?>, Comparable<?>> values) { super(block, values); }

    public Block m_60734_() { return owner; }
    public Material m_60767_() { return owner.f_60439_.material; }
    public boolean m_60795_() { return m_60767_() == Material.AIR; }
    public boolean m_60713_(Block block) { return owner == block; }
    /** hasBlockEntity */
    public boolean m_155947_() { return owner instanceof EntityBlock; }
    /** getCollisionShape */
    public VoxelShape m_60812_(BlockGetter level, BlockPos pos) { return owner.m_5939_(this, level, pos, CollisionContext.m_82749_()); }
    /** isFaceSturdy: a full collision box holds up what stands on it. */
    public boolean m_60783_(BlockGetter level, BlockPos pos, Direction side) { return !m_60812_(level, pos).m_83281_(); }

    @Override public String toString() {
        // The game starts this string with the block's own form, Block{name}, but this stub starts
        // with the bare registry name; both leave out the brackets when there are no properties.
        String props = values.entrySet().stream().map(e -> e.getKey().m_61708_() + "=" + e.getValue()).collect(Collectors.joining(","));
        return owner.getRegistryName() + (props.isEmpty() ? "" : "[" + props + "]");
    }

    /** getDestroySpeed */
    public float m_60800_(BlockGetter level, BlockPos pos) { return owner.f_60439_.destroyTime; }
}
