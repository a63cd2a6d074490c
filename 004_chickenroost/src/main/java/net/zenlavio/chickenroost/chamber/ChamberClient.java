/*
 * Registers client-side pieces for the chamber: the screen for its menu type, a render layer for
 * the glass block, and the block entity renderer for its tile.
 */
package net.zenlavio.chickenroost.chamber;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.zenlavio.chickenroost.block.tile.render.ChamberRenderer;
import net.zenlavio.chickenroost.screen.ChamberScreen;

public final class ChamberClient {
    private ChamberClient() {}

    public static void register() {
        MenuScreens.m_96206_(Chamber.MENU.get(), ChamberScreen::new);
        ItemBlockRenderTypes.setRenderLayer(Chamber.GLASS.get(), RenderType.m_110466_());
    }

    public static void registerRenderer(EntityRenderersEvent.RegisterRenderers event) {
        event.registerBlockEntityRenderer(Chamber.TILE.get(), ChamberRenderer::new);
    }
}
