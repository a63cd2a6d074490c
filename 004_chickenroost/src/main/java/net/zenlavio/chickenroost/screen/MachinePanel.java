/*
 * Static drawing helpers built only from solid rectangle fills, used by the machine screens and
 * tab buttons for bevelled panels, slots, the player inventory grid and horizontal meters.
 */
package net.zenlavio.chickenroost.screen;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.GuiComponent;

final class MachinePanel extends GuiComponent {
    private MachinePanel() {}

    static void panel(PoseStack pose, int x, int y, int width, int height) {
        // The first two fills make a dark cross whose union leaves the four corner pixels empty,
        // which rounds the outline.
        m_93172_(pose, x + 1, y, x + width - 1, y + height, 0xFF101010);
        m_93172_(pose, x, y + 1, x + width, y + height - 1, 0xFF101010);
        m_93172_(pose, x + 1, y + 1, x + width - 1, y + height - 1, 0xFF555555);
        // A light fill toward the top left followed by the face colour leaves a highlight on the
        // top and left and the mid-grey on the bottom and right.
        m_93172_(pose, x + 1, y + 1, x + width - 3, y + height - 3, 0xFFEEEEEE);
        m_93172_(pose, x + 3, y + 3, x + width - 3, y + height - 3, 0xFFC6C6C6);
    }

    static void slot(PoseStack pose, int x, int y, int width, int height, int fill) {
        m_93172_(pose, x, y, x + width, y + height, 0xFF373737);
        // Drawing the light fill offset by one pixel leaves a 1-pixel dark edge on the top and
        // left.
        m_93172_(pose, x + 1, y + 1, x + width, y + height, 0xFFEDEDED);
        m_93172_(pose, x + 1, y + 1, x + width - 1, y + height - 1, fill);
    }

    static void inventory(PoseStack pose, int x, int y) {
        for (int row = 0; row < 3; row++)
            for (int column = 0; column < 9; column++)
                slot(pose, x + column * 18, y + row * 18, 18, 18, 0xFF8B8B8B);
        for (int column = 0; column < 9; column++)
            slot(pose, x + column * 18, y + 58, 18, 18, 0xFF8B8B8B);
    }

    static void meter(PoseStack pose, int x, int y, int width, int height, double ratio, int color) {
        slot(pose, x, y, width, height, 0xFF313131);
        // Ratio is clamped to the range 0 to 1 and spread over the inner width; for example, width
        // 52 at ratio 0.5 gives 25 pixels.
        int amount = (int) Math.round(Math.max(0D, Math.min(1D, ratio)) * (width - 2));
        // The colour's alpha is forced to opaque whatever the caller passed.
        if (amount > 0) m_93172_(pose, x + 1, y + 1, x + 1 + amount, y + height - 1, 0xFF000000 | (color & 0xFFFFFF));
    }
}
