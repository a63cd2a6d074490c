// Stand-in for the game's block (1.18.2 SRG names): its state definition, default state, item and placement hooks.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;

public class Block extends BlockBehaviour implements ItemLike {
    protected final StateDefinition<Block, BlockState> f_49792_;
    private BlockState defaultState;

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        m_7926_(builder);
        f_49792_ = builder.m_61101_(Block::m_49966_, BlockState::new);
        m_49959_(f_49792_.m_61090_());
    }

    /** createBlockStateDefinition */
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {}

    /** registerDefaultState */
    protected final void m_49959_(BlockState state) { defaultState = state; }

    public final BlockState m_49966_() { return defaultState; }
    public StateDefinition<Block, BlockState> m_49965_() { return f_49792_; }

    /** getStateForPlacement */
    public BlockState m_5573_(BlockPlaceContext context) { return m_49966_(); }
    /** setPlacedBy */
    public void m_6402_(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {}
    /** playerWillDestroy */
    public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) {}
    /** getCloneItemStack */
    public ItemStack m_7397_(BlockGetter level, BlockPos pos, BlockState state) { return new ItemStack(this); }

    /** popResource: the stack drops as an item entity at the block. */
    public static void m_49840_(Level level, BlockPos pos, ItemStack stack) {
        // This stub checks no block-drop game rule and drops the stack exactly at the block's
        // centre, while the game checks that rule and adds a small random offset.
        if (!level.f_46443_ && !stack.m_41619_())
            level.m_7967_(new net.minecraft.world.entity.item.ItemEntity(level, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, stack));
    }

    /** asItem */
    @Override public Item m_5456_() { return Item.BY_BLOCK.getOrDefault(this, Items.AIR); }

    public String m_7705_() {
        return "block." + getRegistryName().m_135827_() + "." + getRegistryName().m_135815_().replace('/', '.');
    }

    /** getName */
    public MutableComponent m_49954_() { return new TranslatableComponent(m_7705_()); }

    @Override public String toString() { return "Block{" + getRegistryName() + "}"; }

    /** box, in sixteenths of a block */
    public static net.minecraft.world.phys.shapes.VoxelShape m_49796_(double x1, double y1, double z1, double x2, double y2, double z2) {
        return net.minecraft.world.phys.shapes.Shapes.m_83048_(x1 / 16, y1 / 16, z1 / 16, x2 / 16, y2 / 16, z2 / 16);
    }

    /** withPropertiesOf: this block's default state with the values it shares with the other state. */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public final BlockState m_152465_(BlockState other) {
        BlockState state = m_49966_();
        for (var property : other.m_60734_().m_49965_().m_61092_())
            if (state.m_61138_(property)) state = state.m_61124_((net.minecraft.world.level.block.state.properties.Property) property, (Comparable) other.m_61143_(property));
        return state;
    }

    /** getDrops(state, level, pos, blockEntity, breaker, tool) */
    public static java.util.List<ItemStack> m_49874_(BlockState state, net.minecraft.server.level.ServerLevel level, BlockPos pos, net.minecraft.world.level.block.entity.BlockEntity blockEntity, net.minecraft.world.entity.Entity breaker, ItemStack tool) {
        // Only the block entity goes into the loot builder here, and the level, position, breaker
        // and tool are ignored; the game puts them all into the loot context.
        return state.m_60734_().m_7381_(state, new net.minecraft.world.level.storage.loot.LootContext.Builder().withParameter(net.minecraft.world.level.storage.loot.parameters.LootContextParams.f_81462_, blockEntity));
    }
}
