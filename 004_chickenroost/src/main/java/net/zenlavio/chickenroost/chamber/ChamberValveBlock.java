/*
 * Defines the chamber valve block, whose block state stores its port role, whether it is the
 * controller, and whether its chamber is formed. Right-clicking with the chicken stick cycles the
 * port. Any other right-click on a formed valve is passed to `ChamberAssemblies`, and a left-click
 * with the stick on a formed valve opens drain mode. Placing and removing the block tell
 * `ChamberAssemblies` to re-check, and a dropped valve carries its tile's contents in the item's
 * block entity data.
 */
package net.zenlavio.chickenroost.chamber;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.zenlavio.chickenroost.item.ModItems;

public final class ChamberValveBlock extends BaseEntityBlock {
    public enum Port implements StringRepresentable {
        /**
         * Each id is the value written for the `port` state property and the suffix of the port's
         * translation key.
         */
        GAS_INPUT("gas_input"),
        GAS_OUTPUT("gas_output"),
        ITEM_INPUT("item_input"),
        ITEM_OUTPUT("item_output"),
        ENERGY("energy");

        private final String id;

        Port(String id) {
            this.id = id;
        }

        @Override
        public String m_7912_() {
            return id;
        }
    }

    public static final EnumProperty<Port> PORT = EnumProperty.m_61587_("port", Port.class);
    public static final BooleanProperty CONTROLLER = BooleanProperty.m_61465_("controller");

    ChamberValveBlock() {
        super(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_).m_60978_(5.0F));
        // A freshly placed valve starts as a gas input, not a controller, and not part of a formed
        // chamber.
        m_49959_(f_49792_.m_61090_()
                .m_61124_(PORT, Port.GAS_INPUT)
                .m_61124_(CONTROLLER, false)
                .m_61124_(ChamberCasingBlock.FORMED, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> definition) {
        definition.m_61104_(PORT, CONTROLLER, ChamberCasingBlock.FORMED);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new ChamberValveTile(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // Ticking happens only on the server; client block entities get no ticker.
        return level.f_46443_ ? null
                : m_152132_(type, Chamber.TILE.get(),
                        (tickLevel, pos, tickState, tile) -> ChamberValveTile.tick(tickLevel, pos, tickState, tile));
    }

    @Override
    @SuppressWarnings("deprecation")
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Spectators and players who may not interact here get no valve interaction.
        if (player.m_5833_() || !level.m_7966_(player, pos)) {
            return InteractionResult.PASS;
        }
        if (!(level.m_7702_(pos) instanceof ChamberValveTile valve)) {
            return InteractionResult.PASS;
        }
        var held = player.m_21120_(hand);
        if (held.m_150930_(ModItems.CHICKEN_STICK.get())) {
            // On the client the click is only reported as handled. The port change and message
            // happen on the server.
            if (level.f_46443_) {
                return InteractionResult.SUCCESS;
            }
            // The port advances to the next value of PORT. For example, a GAS_INPUT valve becomes
            // GAS_OUTPUT and the player sees the `roost.chamber.port.gas_output` message.
            var next = state.m_61122_(PORT).m_61143_(PORT);
            valve.configurePort(next, null);
            player.m_5661_(new TranslatableComponent("roost.chamber.port." + next.m_7912_()), true);
            return InteractionResult.CONSUME;
        }
        // Unformed valves pass the click on, so normal item use continues.
        return state.m_61143_(ChamberCasingBlock.FORMED)
                ? ChamberAssemblies.use(level, pos, player, held)
                : InteractionResult.PASS;
    }

    /**
     * Left-clicking a formed valve with the chicken stick cancels the attack and, when the player is
     * in reach, opens the assembly in drain mode.
     */
    static void configureDrain(PlayerInteractEvent.LeftClickBlock event) {
        var player = event.getPlayer();
        var level = event.getWorld();
        var pos = event.getPos();
        if (player.m_5833_() || !event.getItemStack().m_150930_(ModItems.CHICKEN_STICK.get())
                || !level.m_46805_(pos)) {
            return;
        }
        var state = level.m_8055_(pos);
        if (!state.m_60713_(Chamber.VALVE.get()) || !state.m_61143_(ChamberCasingBlock.FORMED)) {
            return;
        }
        // The attack is cancelled before the reach and permission checks, so a formed valve is not
        // mined with the stick even when drain mode cannot open.
        event.setCanceled(true);
        if (!(player instanceof ServerPlayer serverPlayer)
                || !level.m_7966_(player, pos)
                || !pos.m_203195_(player.m_146892_(), player.getReachDistance() + 1.0D)) {
            return;
        }
        var controller = ChamberAssemblies.at(serverPlayer.m_183503_(), pos);
        if (controller != null) {
            ChamberAssemblies.open(serverPlayer, pos, controller, true);
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState previous, boolean moving) {
        // Only a real placement counts, not a state change on an existing valve such as a new PORT
        // or FORMED value. This keeps port cycling and forming from re-triggering assembly checks.
        if (!previous.m_60713_(this)) {
            ChamberAssemblies.changed(level, pos);
        }
        super.m_6807_(state, level, pos, previous, moving);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState next, boolean moving) {
        // Likewise, removal is reported only when a different block replaces the valve, not when
        // its own state properties change.
        if (!next.m_60713_(this)) {
            ChamberAssemblies.removed(level, pos);
        }
        super.m_6810_(state, level, pos, next, moving);
    }

    /**
     * Writes a valve's contents into the block entity data of its dropped item.
     */
    @Override
    public List<ItemStack> m_7381_(BlockState state, LootContext.Builder loot) {
        List<ItemStack> drops = super.m_7381_(state, loot);
        // Only a valve tile that reports contents gets data attached. An empty valve drops as a
        // plain item.
        if (loot.m_78982_(LootContextParams.f_81462_) instanceof ChamberValveTile valve && valve.hasContents()) {
            for (ItemStack drop : drops) {
                // Only the first drop that is this block's item gets the data; other drops are
                // left unchanged.
                if (drop.m_150930_(m_5456_())) {
                    BlockItem.m_186338_(drop, valve.m_58903_(), valve.portableData());
                    break;
                }
            }
        }
        return drops;
    }
}
