// Stand-in for the game's dispenser (1.18.2 SRG names): nine slots, filled through its item handler, and a behaviour per item
// that its scheduled tick (what a redstone pulse makes it run) uses on the item of one filled slot, picked at random.
package net.minecraft.world.level.block;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.stream.IntStream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.dispenser.AbstractProjectileDispenseBehavior;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

public class DispenserBlock extends BaseEntityBlock {
    /** FACING */
    public static final DirectionProperty f_52659_ = DirectionProperty.m_61546_("facing", Direction.values());
    /**
     * Only projectile behaviours fit this map, and an unregistered item gives null, while the
     * game's map takes any dispense behaviour and falls back to a default one.
     */
    private static final Map<Item, AbstractProjectileDispenseBehavior> BEHAVIOURS = new HashMap<>();
    private static final BlockEntityType<Tile> TILE = BlockEntityType.Builder.<Tile>m_155273_(Tile::new).m_58966_(null);

    static { ((ForgeRegistry<BlockEntityType<?>>) ForgeRegistries.BLOCK_ENTITIES).add(new ResourceLocation("dispenser"), TILE); }

    public DispenserBlock(BlockBehaviour.Properties properties) { super(properties); }

    /**
     * Only facing is defined here; the game's dispenser also has a triggered property.
     */
    @Override protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) { builder.m_61104_(f_52659_); }

    /** registerBehavior */
    public static void m_52672_(ItemLike item, AbstractProjectileDispenseBehavior behaviour) { BEHAVIOURS.put(item.m_5456_(), behaviour); }

    /** It faces the player who places it. */
    @Override public BlockState m_5573_(BlockPlaceContext context) { return m_49966_().m_61124_(f_52659_, context.m_8125_().m_122424_()); }
    @Override public BlockEntity m_142194_(BlockPos pos, BlockState state) { return new Tile(pos, state); }
    @Override public RenderShape m_7514_(BlockState state) { return RenderShape.MODEL; }

    /** tick: dispenses from 0.7 blocks out of its face; an item without a behaviour stays in its slot. */
    @Override
    public void m_7458_(BlockState state, ServerLevel level, BlockPos pos, Random random) {
        ItemStackHandler items = ((Tile) level.m_7702_(pos)).items;
        List<Integer> filled = IntStream.range(0, items.getSlots()).filter(slot -> !items.getStackInSlot(slot).m_41619_()).boxed().toList();
        // With every slot empty this stub just returns, while the game plays the dispenser's
        // failure sound.
        if (filled.isEmpty()) return;
        int slot = filled.get(random.nextInt(filled.size()));
        Direction facing = state.m_61143_(f_52659_);
        AbstractProjectileDispenseBehavior behaviour = BEHAVIOURS.get(items.getStackInSlot(slot).m_41720_());
        if (behaviour != null) items.setStackInSlot(slot, behaviour.dispense(level, new Vec3(pos.m_123341_() + 0.5 + 0.7 * facing.m_122429_(),
                pos.m_123342_() + 0.5 + 0.7 * facing.m_122430_(), pos.m_123343_() + 0.5 + 0.7 * facing.m_122431_()), facing, items.getStackInSlot(slot)));
    }

    /** The dispenser's block entity: its nine slots. */
    public static class Tile extends BlockEntity {
        private final ItemStackHandler items = new ItemStackHandler(9);
        private final LazyOptional<ItemStackHandler> capability = LazyOptional.of(() -> items);

        public Tile(BlockPos pos, BlockState state) { super(TILE, pos, state); }

        /**
         * No load override reads these items back, so a reloaded Tile starts empty, while the
         * game's dispenser restores its slots.
         */
        @Override protected void m_183515_(CompoundTag tag) { tag.m_128391_(items.serializeNBT()); }
        @Override public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
            return cap == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY ? capability.cast() : super.getCapability(cap, side);
        }
    }
}
