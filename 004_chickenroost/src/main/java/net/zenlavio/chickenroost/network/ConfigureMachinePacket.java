/*
 * Carries machine configuration requests from a client menu to the server and applies them to the
 * block entity behind the player's open menu. One record covers every action. WORKSHOP reads value
 * as a page index, NAME uses name, LEVEL passes value through, and OUTPUT, REDSTONE and SORT
 * toggle or cycle settings. handle first checks the menu id and m_6875_, then finds the tile
 * through MachineMenuSupport, and drops the request if there is no tile or m_58901_ is true for
 * it.
 */
package net.zenlavio.chickenroost.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.StringUtil;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.network.NetworkEvent;
import net.zenlavio.chickenroost.block.tile.AutoOutputTile;
import net.zenlavio.chickenroost.block.tile.NamedMachineTile;
import net.zenlavio.chickenroost.block.tile.Trainer_Tile;
import net.zenlavio.chickenroost.handlers.MachineMenuSupport;
import net.zenlavio.chickenroost.handlers.MachineWorkshopMenu;

public record ConfigureMachinePacket(int id, Action action, String name, int value) {
    public ConfigureMachinePacket(FriendlyByteBuf buffer) {
        // The name is limited to 32 on both read and write, and the field order stays id, action,
        // name, value.
        this(buffer.m_130242_(), buffer.m_130066_(Action.class), buffer.m_130136_(32), buffer.m_130242_());
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130130_(id);
        buffer.m_130068_(action);
        buffer.m_130072_(name, 32);
        buffer.m_130130_(value);
    }

    public void handle(Supplier<NetworkEvent.Context> source) {
        NetworkEvent.Context context = source.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player == null || player.f_36096_.f_38840_ != id
                    || !player.f_36096_.m_6875_(player)) return;
            BlockEntity tile = MachineMenuSupport.tile(player.f_36096_);
            if (tile == null || tile.m_58901_()) return;
            if (action == Action.WORKSHOP) {
                // The bounds check keeps a bad value from indexing past the enum. For example, -1,
                // or a value equal to the page count, opens nothing.
                if (value >= 0 && value < MachineWorkshopMenu.Page.values().length) {
                    MachineWorkshopMenu.Page page = MachineWorkshopMenu.Page.values()[value];
                    // SIDES, UPGRADES and RENAME open for any tile, while OUTPUT needs a
                    // Trainer_Tile. Because && binds tighter than ||, the Trainer_Tile check
                    // applies to OUTPUT alone.
                    if (page == MachineWorkshopMenu.Page.SIDES || page == MachineWorkshopMenu.Page.UPGRADES
                            || page == MachineWorkshopMenu.Page.RENAME
                            || page == MachineWorkshopMenu.Page.OUTPUT && tile instanceof Trainer_Tile) {
                        MachineWorkshopMenu.open(player, tile, page);
                    }
                }
                return;
            }
            // Every action below needs a NamedMachineTile.
            if (!(tile instanceof NamedMachineTile named)) return;
            // A rename is accepted only while the workshop is on the RENAME page. The text passes
            // through StringUtil.m_14406_ and is then trimmed.
            if (action == Action.NAME && player.f_36096_ instanceof MachineWorkshopMenu workshop
                    && workshop.page() == MachineWorkshopMenu.Page.RENAME) {
                named.setCustomName(StringUtil.m_14406_(name).trim());
            }
            else if (action == Action.OUTPUT && tile instanceof AutoOutputTile output
                    && MachineWorkshopMenu.Page.OUTPUT.allowed(named)) {
                // Flips the current configured state, so sending the packet twice restores the
                // original setting.
                output.setAutoOutput(!output.isAutoOutputConfigured());
            }
            else if (action == Action.REDSTONE && tile instanceof AutoOutputTile controlled) {
                controlled.controls().cycleRedstone();
            }
            else if (action == Action.SORT && tile instanceof AutoOutputTile sorted
                    && MachineWorkshopMenu.Page.SORT.allowed(named)) {
                sorted.controls().setAutoSort(!sorted.controls().autoSort());
            }
            else if (action == Action.LEVEL && tile instanceof Trainer_Tile trainer) {
                // value reaches the trainer unchanged, with no range check here.
                trainer.setAutoOutputLevel(value);
            }
        });
        context.setPacketHandled(true);
    }

    public enum Action {
        NAME,
        OUTPUT,
        LEVEL,
        WORKSHOP,
        REDSTONE,
        SORT
    }
}
