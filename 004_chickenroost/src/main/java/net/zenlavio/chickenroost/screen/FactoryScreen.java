/*
 * Draws a factory machine panel with one column per lane: an optional seed slot, a chicken slot,
 * an optional output slot and a small progress bar. The slot layout comes from the menu's
 * layout(). When the menu's tile is a TankRoostTile, the screen also shows a tank gauge with a
 * tooltip. Right-clicking that gauge while holding a stack sends the FILL action to the server.
 */
package net.zenlavio.chickenroost.screen;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.world.entity.player.Inventory;
import net.zenlavio.chickenroost.block.tile.TankRoostTile;
import net.zenlavio.chickenroost.handlers.FactoryMenu;

public final class FactoryScreen extends MachineContainerScreen<FactoryMenu> {
    public FactoryScreen(FactoryMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        f_97727_ = 210;
        f_97731_ = 116;
    }

    @Override
    protected void m_7027_(PoseStack pose, int x, int y) {
        // The title is trimmed to the panel width minus 16 so it stays inside the frame.
        f_96547_.m_92883_(pose, f_96547_.m_92834_(f_96539_.getString(), f_97726_ - 16), 8, 10, 0x404040);
        f_96547_.m_92889_(pose, f_169604_, 8, f_97731_, 0x404040);
    }

    @Override
    protected void m_7286_(PoseStack pose, float partial, int x, int y) {
        MachinePanel.panel(pose, f_97735_, f_97736_, f_97726_, f_97727_);
        MachinePanel.inventory(pose, f_97735_ + 7, f_97736_ + FactoryMenu.PLAYER_Y - 1);
        for (int lane = 0; lane < f_97732_.lanes(); lane++) {
            int at = f_97735_ + f_97732_.laneX(lane) - 1;
            // Layout entries of -1 or below mean the lane has no slot of that kind, so no slot is
            // drawn.
            if (f_97732_.layout().seed(lane) >= 0) {
                MachinePanel.slot(pose, at, f_97736_ + FactoryMenu.SEED_Y - 1, 18, 18, -6516369);
            }
            MachinePanel.slot(pose, at, f_97736_ + FactoryMenu.CHICKEN_Y - 1, 18, 18, -7046020);
            if (f_97732_.layout().output(lane) >= 0) {
                MachinePanel.slot(pose, at, f_97736_ + FactoryMenu.OUTPUT_Y - 1, 18, 18, -9075813);
            }
            // Progress is scaled from thousandths to pixels with integer division; for example 500
            // gives 7.
            int filled = f_97732_.progress(lane) * 14 / 1000;
            m_93172_(pose, at + 7, f_97736_ + 73, at + 11, f_97736_ + 84, -7697782);
            m_93172_(pose, at + 5, f_97736_ + 82, at + 13, f_97736_ + 85, -7697782);
            // The fill grows downward from the top of the bar's stem.
            m_93172_(pose, at + 7, f_97736_ + 73, at + 11, f_97736_ + 73 + filled, -11360403);
        }

        if (f_97732_.tile() instanceof TankRoostTile tank) {
            TankGauge.draw(pose, tank, f_97735_ + 8, f_97736_ + 91, 160, 15, true);
        }
    }

    private boolean overTank(double x, double y) {
        return x >= f_97735_ + 8 && x < f_97735_ + 168 && y >= f_97736_ + 91 && y < f_97736_ + 106;
    }

    @Override
    public boolean m_6375_(double x, double y, int button) {
        // Only a right click counts, and only with a tank tile, a pointer over the gauge and a
        // non-empty stack from m_142621_. Everything else goes to the normal click handling.
        if (button == 1 && f_97732_.tile() instanceof TankRoostTile && overTank(x, y)
                && !f_97732_.m_142621_().m_41619_()) {
            f_96541_.f_91072_.m_105208_(f_97732_.f_38840_, FactoryMenu.FILL);
            return true;
        }
        return super.m_6375_(x, y, button);
    }

    @Override
    public void m_6305_(PoseStack pose, int x, int y, float partial) {
        m_7333_(pose);
        super.m_6305_(pose, x, y, partial);
        m_7025_(pose, x, y);
        if (f_97732_.tile() instanceof TankRoostTile tank && overTank(x, y)) {
            // The first line names the contents, or shows an empty label when amount() is 0. It is
            // followed by amount against capacity and a fill hint.
            m_96597_(pose, List.of(tank.amount() > 0 ? tank.contentsName()
                            : new TranslatableComponent("roost_chicken.tank.empty"),
                    new TranslatableComponent("roost_chicken.tank.amount", tank.amount(), tank.capacity()),
                    new TranslatableComponent("roost_chicken.tank.fill_container")), x, y);
        }
    }
}
