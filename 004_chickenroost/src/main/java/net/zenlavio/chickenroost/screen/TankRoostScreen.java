/*
 * Screen for the tank roost. It draws a furnace-textured background with two item frames, a
 * progress arrow and a vertical tank gauge. One rectangle, overTank, is shared by the gauge
 * position, the tooltip and the right-click action. Right-clicking the tank with a non-empty stack
 * sends the menu's fill-container button to the server instead of a normal click. The tooltip
 * shows the contents, the amount over capacity, and a hint line.
 */
package net.zenlavio.chickenroost.screen;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.zenlavio.chickenroost.block.tile.TankRoostTile;
import net.zenlavio.chickenroost.handlers.TankRoostMenu;

public final class TankRoostScreen extends MachineContainerScreen<TankRoostMenu> {
    private static final ResourceLocation FURNACE = new ResourceLocation("textures/gui/container/furnace.png");
    private static final String KEY = "roost_chicken.tank.";

    public TankRoostScreen(TankRoostMenu menu, Inventory inventory, Component title) { super(menu, inventory, title);
    }

    private boolean overTank(double mouseX, double mouseY) {
        // Covers x 118 to 144 and y 20 to 73 relative to the screen. This matches the 27 by 54
        // gauge drawn at (118, 20).
        return mouseX >= f_97735_ + 118 && mouseX < f_97735_ + 145 && mouseY >= f_97736_ + 20
                && mouseY < f_97736_ + 74;
    }

    @Override public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Only button 1 counts, and only when the stack the menu reports is not empty. Any other
        // click falls through to normal slot handling.
        if (button == 1 && overTank(mouseX, mouseY) && !f_97732_.m_142621_().m_41619_()) {
            // Returning true after sending the button id stops the click from also reaching a
            // slot.
            f_96541_.f_91072_.m_105208_(f_97732_.f_38840_, TankRoostMenu.FILL_CONTAINER);
            return true;
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override protected void m_7286_(PoseStack pose, float partialTick, int mouse_x, int mouse_y) {
        RenderSystem.m_157456_(0, FURNACE);
        m_93228_(pose, f_97735_, f_97736_, 0, 0, f_97726_, f_97727_);
        m_93172_(pose, f_97735_ + 7, f_97736_ + 15, f_97735_ + 169, f_97736_ + 74, 0xFFC6C6C6);
        frame(pose, 45, 22, 18, 18, 0xFF8B8B8B);
        frame(pose, 45, 54, 18, 18, 0xFF8B8B8B);
        m_93228_(pose, f_97735_ + 77, f_97736_ + 39, 79, 34, 24, 17);
        // Progress runs out of 1000 and scales to the 24-pixel arrow, so 500 draws 12 columns. A
        // result of 0 skips the overlay.
        int arrow = f_97732_.progress() * 24 / 1000;
        if (arrow > 0)
            m_93228_(pose, f_97735_ + 77, f_97736_ + 39, 176, 14, arrow, 17);
        TankGauge.draw(pose, f_97732_.tile(), f_97735_ + 118, f_97736_ + 20, 27, 54, false);
    }

    /**
     * Darkens the top and left edges and lightens the bottom and right ones by layering fills,
     * then fills the inside with the given colour.
     */
    private void frame(PoseStack pose, int x, int y, int w, int h, int fill) {
        x += f_97735_;
        y += f_97736_;
        m_93172_(pose, x, y, x + w, y + h, 0xFF373737);
        m_93172_(pose, x + 1, y + 1, x + w, y + h, 0xFFEEEEEE);
        m_93172_(pose, x + 1, y + 1, x + w - 1, y + h - 1, fill);
    }

    @Override public void m_6305_(PoseStack pose, int mouseX, int mouseY, float partialTick) {
        m_7333_(pose);
        super.m_6305_(pose, mouseX, mouseY, partialTick);
        m_7025_(pose, mouseX, mouseY);
        if (overTank(mouseX, mouseY)) {
            TankRoostTile tile = f_97732_.tile();
            // An empty tank shows the empty key instead of the tile's contents name.
            Component name = tile.amount() == 0 ? new TranslatableComponent(KEY + "empty") : tile.contentsName();
            m_96597_(pose, List.of(name, new TranslatableComponent(KEY + "amount", tile.amount(), tile.capacity()),
                    new TranslatableComponent(KEY + "fill_container")), mouseX, mouseY);
        }
    }
}
