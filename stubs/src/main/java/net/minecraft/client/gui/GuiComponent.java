// Stand-in for the game's GUI drawing helpers (1.18.2 SRG names): what is drawn is noted for a run to print.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

public abstract class GuiComponent {
    /** Everything drawn since the list was last cleared. */
    public static final List<String> DRAWN = new ArrayList<>();

    /** fill */
    public static void m_93172_(PoseStack pose, int x1, int y1, int x2, int y2, int color) {
        DRAWN.add(String.format("fill %d,%d-%d,%d #%08X", x1, y1, x2, y2, color));
    }
}
