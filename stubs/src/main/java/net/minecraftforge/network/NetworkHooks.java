// Stand-in for Forge's network hooks (1.18.2): the spawn packet of a modded entity, and opening a menu on both sides.
package net.minecraftforge.network;

import java.util.function.Consumer;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public final class NetworkHooks {
    private static int nextId = 1;

    private NetworkHooks() {}

    public static Packet<?> getEntitySpawningPacket(Entity entity) { return new PlayMessages.SpawnEntity(entity); }

    public static void openGui(ServerPlayer player, MenuProvider provider, BlockPos pos) { openGui(player, provider, buf -> buf.m_130064_(pos)); }

    /**
     * The server's menu opens for the player; the client builds its own from the menu type and the
     * buffer the server wrote, then the screen registered for that type, which is set up, gets the menu's data and is drawn once.
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public static void openGui(ServerPlayer player, MenuProvider provider, Consumer<FriendlyByteBuf> extraData) {
        player.f_36096_.m_6877_(player);
        // One counter for all players that never wraps, unlike Forge, which cycles each player's
        // own window counter.
        int id = nextId++;
        AbstractContainerMenu menu = provider.m_7208_(id, player.m_150109_(), player);
        if (menu == null) return;
        player.f_36096_ = menu;
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        // No size check here, unlike Forge, which refuses oversized extra data.
        extraData.accept(buf);
        Minecraft client = Minecraft.m_91087_();
        MenuType<?> type = menu.m_6772_();
        AbstractContainerMenu clientMenu = type.create(id, player.m_150109_(), buf);
        MenuScreens.ScreenConstructor constructor = MenuScreens.SCREENS.get(type);
        client.m_91152_(constructor == null ? null : constructor.m_96214_(clientMenu, player.m_150109_(), provider.m_5446_()));
        // The server sends all of the menu's data once it is open, then what changes; the client then draws its screen.
        for (int i = 0; i < Math.min(menu.dataSlots.size(), clientMenu.dataSlots.size()); i++) clientMenu.dataSlots.get(i).m_6422_((short) menu.dataSlots.get(i).m_6501_());
        menu.m_38946_();
        client.drawScreen(-1, -1);
    }
}
