/*
 * A horizontally facing machine block backed by a UtilityMachineTile, whose behaviour is chosen by
 * a Kind. Rotor kinds and SOLAR_LARGE also occupy extra RotorPartBlock positions given by
 * Kind.parts(facing). Placement is refused unless every part position passes the level checks. The
 * parts are then written while f_46443_ is unset, each carrying its index and the base's facing.
 * Removing the base clears only the parts whose origin resolves back to it. Interaction checks the
 * player, lets tank kinds exchange fluid with the held item and otherwise opens the tile's menu.
 */
package net.zenlavio.chickenroost.block;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;
import net.zenlavio.chickenroost.block.tile.AutoOutputTile;
import net.zenlavio.chickenroost.block.tile.ModBlockEntities;
import net.zenlavio.chickenroost.block.tile.UtilityMachineTile;
import net.zenlavio.chickenroost.item.base.FluidTankItem;

/**
 * Hydrochamber / Bio-Generator / Lava-Generator / Wind-Generator / Waterwheel / Solar-Generator.
 * The wind generator and waterwheel are multiblocks: a 3x3 (standard) or 5x5 (large) rotor built
 * from {@link RotorPartBlock} pieces above the base. The large solar generator places a 3x3 layer
 * of parts on top.
 */
public final class UtilityMachineBlock extends PortableMachineBlock {

    /**
     * Stored at placement and read again on removal, so parts() produces the same offsets both
     * times.
     */
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;
    private final Kind kind;

    public UtilityMachineBlock(Kind kind) {
        super(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_).m_60978_(2.5F).m_60955_());
        this.kind = kind;
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    public Kind kind() {
        return this.kind;
    }

    public RenderShape m_7514_(BlockState pState) {
        return RenderShape.MODEL;
    }

    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        return new UtilityMachineTile(pPos, pState);
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        pBuilder.m_61104_(new Property[]{FACING});
    }

    public BlockState m_5573_(BlockPlaceContext context) {
        // This one facing both lays out the checked parts and becomes the returned state's FACING,
        // so the check and the later part placement agree.
        Direction facing = context.m_8125_().m_122424_();
        List<BlockPos> parts = this.kind.parts(facing);

        // Every part position must be free, inside the world and editable by the placer.
        for(BlockPos offset : parts) {
            BlockPos target = context.m_8083_().m_141952_(offset);
            Level level = context.m_43725_();
            if (level.m_151570_(target) || !level.m_6857_().m_61937_(target) || !level.m_8055_(target).m_60767_().m_76336_() || !level.m_6425_(target).m_76178_() || context.m_43723_() != null && !level.m_7966_(context.m_43723_(), target)) {
                // A single failing position cancels the whole machine. Kinds with an empty part
                // list skip the loop and always get a state.
                return null;
            }
        }

        return this.m_49966_().m_61124_(FACING, facing);
    }

    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        super.m_6402_(level, pos, state, placer, stack);
        // Parts are written only while f_46443_ is unset. Index i goes into PART, and removal
        // depends on RotorPartBlock.origin mapping each part back to this base.
        if (!level.f_46443_) {
            Direction facing = state.m_61143_(FACING);
            List<BlockPos> parts = this.kind.parts(facing);

            for(int i = 0; i < parts.size(); ++i) {
                // SIZE is SOLAR for SOLAR_LARGE, LARGE for the other two large kinds and STANDARD
                // otherwise. WIND is true only for WIND and WIND_LARGE.
                level.m_7731_(pos.m_141952_(parts.get(i)), UtilityBlocks.ROTOR_PART.get().m_49966_().m_61124_(RotorPartBlock.FACING, facing).m_61124_(RotorPartBlock.WIND, this.kind.wind()).m_61124_(RotorPartBlock.SIZE, this.kind == Kind.SOLAR_LARGE ? RotorPartBlock.Size.SOLAR : (this.kind.large() ? RotorPartBlock.Size.LARGE : RotorPartBlock.Size.STANDARD)).m_61124_(RotorPartBlock.PART, i), 3);
            }
        }

    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // Cleanup is skipped when f_46443_ is set, or when state.m_60713_ accepts the new state's
        // block; in either case the parts stay in place.
        if (!level.f_46443_ && !state.m_60713_(newState.m_60734_())) {
            List<BlockPos> parts = this.kind.parts(state.m_61143_(FACING));

            for(BlockPos offset : parts) {
                BlockPos target = pos.m_141952_(offset);
                BlockState at = level.m_8055_(target);
                // A block is removed only if it is a RotorPartBlock whose origin equals this base,
                // so parts of an adjacent machine, or other blocks sitting in a gap, are left
                // alone.
                if (at.m_60734_() instanceof RotorPartBlock && RotorPartBlock.origin(at, target).equals(pos)) {
                    level.m_7471_(target, false);
                }
            }
        }

        super.m_6810_(state, level, pos, newState, isMoving);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        BlockEntity blockEntity = level.m_7702_(pos);
        if (blockEntity instanceof UtilityMachineTile) {
            UtilityMachineTile machine = (UtilityMachineTile)blockEntity;
            // A player rejected by m_7966_ gets FAIL before any fluid transfer or menu.
            if (!level.m_7966_(player, pos)) {
                return InteractionResult.FAIL;
            }

            // Only HYDRO and LAVA expose a tank. A successful transfer ends the interaction
            // without opening the menu.
            if (this.kind.tank() && FluidTankItem.transfer(player, hand, machine.tank())) {
                return InteractionResult.m_19078_(level.f_46443_);
            }

            // For a player who is not a ServerPlayer no menu opens, but the same result is
            // returned.
            if (player instanceof ServerPlayer) {
                ServerPlayer serverPlayer = (ServerPlayer)player;
                NetworkHooks.openGui(serverPlayer, machine, pos);
            }

            return InteractionResult.m_19078_(level.f_46443_);
        } else {
            return InteractionResult.PASS;
        }
    }

    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // Both branches of the f_46443_ flag get a ticker: tickClient runs unwrapped, while tick
        // is wrapped by AutoOutputTile.withMachineTick.
        return m_152132_(type, (BlockEntityType) ModBlockEntities.UTILITY_MACHINE.get(), level.f_46443_ ? (level1, pPos, pState, pBlockEntity) -> {
            UtilityMachineTile.tickClient(level1, pPos, pState, (UtilityMachineTile)pBlockEntity);
        } : (BlockEntityTicker) AutoOutputTile.withMachineTick((level1, pPos, pState, pBlockEntity) -> {
            UtilityMachineTile.tick(level1, pPos, pState, (UtilityMachineTile)pBlockEntity);
        }));
    }

    /**
     * Each value carries the id used for its block and item. The predicates below group the values
     * into families, which drive parts(), the part SIZE and WIND values, and whether a tank is
     * exposed.
     */
    public static enum Kind {
        HYDRO("hydrochamber"),
        BIO("bio_generator"),
        LAVA("lava_generator"),
        WIND("wind_generator"),
        WHEEL("waterwheel"),
        WIND_LARGE("wind_generator_large"),
        WHEEL_LARGE("waterwheel_large"),
        SOLAR("solar_generator"),
        SOLAR_LARGE("solar_generator_large");

        private final String id;

        private Kind(String id) {
            this.id = id;
        }

        public String id() {
            return this.id;
        }

        public boolean generator() {
            return this != HYDRO;
        }

        public boolean wind() {
            return this == WIND || this == WIND_LARGE;
        }

        public boolean wheel() {
            return this == WHEEL || this == WHEEL_LARGE;
        }

        public boolean rotor() {
            return this.wind() || this.wheel();
        }

        public boolean solar() {
            return this == SOLAR || this == SOLAR_LARGE;
        }

        public boolean large() {
            return this == WIND_LARGE || this == WHEEL_LARGE || this == SOLAR_LARGE;
        }

        /**
         * The half-width of the rotor square: 1 gives 3 columns and 2 gives 5, matching the 3x3
         * and 5x5 rotors.
         */
        public int rotorWidth() {
            return this.large() ? 2 : 1;
        }

        /**
         * Wind rotors start above a shaft, at 2 or 3. Waterwheel rotors start at 0, so the base
         * fills the middle of the bottom row.
         */
        public int rotorBottom() {
            if (this.wind()) {
                return this.large() ? 3 : 2;
            } else {
                return 0;
            }
        }

        /**
         * The rotor spans 2 * width + 1 rows: standard wind covers 2 to 4, large wind 3 to 7, the
         * standard wheel 0 to 2 and the large wheel 0 to 4.
         */
        public int rotorTop() {
            return this.rotorBottom() + 2 * this.rotorWidth();
        }

        public boolean tank() {
            return this == HYDRO || this == LAVA;
        }

        /** Offsets of the part blocks relative to the base, for the given facing. */
        public List<BlockPos> parts(Direction facing) {
            // HYDRO, BIO, LAVA and SOLAR get an empty list. WIND yields 1 shaft offset plus 3 rows
            // of 3, which is 10. WIND_LARGE yields 2 shaft offsets plus 5 x 5, which is 27. WHEEL
            // yields 9 minus the base's own spot, which is 8. WHEEL_LARGE yields 25 - 1, which is
            // 24. SOLAR_LARGE yields a 3x3 layer at y=1, which is 9.
            ArrayList<BlockPos> offsets = new ArrayList<>();
            int x;
            int z;
            if (this == SOLAR_LARGE) {
                for(x = -1; x <= 1; ++x) {
                    for(z = -1; z <= 1; ++z) {
                        offsets.add(new BlockPos(x, 1, z));
                    }
                }
            } else if (this.rotor()) {
                // The x steps run along side, which is derived from facing, so the rotor turns
                // with the machine.
                Direction side = facing.m_122427_();

                int y;
                // The shaft fills y=1 up to just below rotorBottom. For wheels, rotorBottom is 0,
                // so this loop adds nothing.
                for(y = 1; y < this.rotorBottom(); ++y) {
                    offsets.add(BlockPos.f_121853_.m_6630_(y));
                }

                for(y = this.rotorBottom(); y <= this.rotorTop(); ++y) {
                    for(x = -this.rotorWidth(); x <= this.rotorWidth(); ++x) {
                        // Excludes the base's own position, which only comes up for wheels because
                        // their rotor starts at y=0.
                        if (y != 0 || x != 0) {
                            offsets.add(BlockPos.f_121853_.m_6630_(y).m_5484_(side, x));
                        }
                    }
                }
            }

            return offsets;
        }
    }
}
