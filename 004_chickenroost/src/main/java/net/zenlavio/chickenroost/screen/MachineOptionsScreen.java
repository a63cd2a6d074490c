/*
 * Adds the layout shared by the machine screens: a fixed 176x166 textured background, a progress
 * arrow and a button that switches between two background textures. The constructor takes both
 * texture names, the arrow position and a progress supplier, and the background pass reads the
 * display config each frame to choose which texture to draw. The extra toggle button's rectangle
 * is added to machineExtraAreas so that clicks on it stay inside the screen.
 */
package net.zenlavio.chickenroost.screen;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.awt.Rectangle;
import java.util.List;
import java.util.function.IntSupplier;

import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.zenlavio.chickenroost.util.RoostClientConfig;

abstract class MachineOptionsScreen<T extends AbstractContainerMenu> extends MachineContainerScreen<T> {
    static final String KEY = "roost_chicken.interface.";
    /**
     * Shared 54x33 progress arrow texture, resolved through texture() like the backgrounds.
     */
    private static final ResourceLocation ARROW = texture("newarrow");

    private final RoostClientConfig.Machine display;
    private final ResourceLocation standard;
    private final ResourceLocation vanilla;
    private final int arrowX;
    private final int arrowY;
    private final IntSupplier progress;

    protected MachineOptionsScreen(T menu, Inventory inventory, Component title, RoostClientConfig.Machine display,
                                   String background, String vanillaBackground, int arrowX, int arrowY, IntSupplier progress) {
        super(menu, inventory, title);
        this.display = display;
        this.standard = texture(background);
        this.vanilla = texture(vanillaBackground);
        this.arrowX = arrowX;
        this.arrowY = arrowY;
        this.progress = progress;
        this.f_97726_ = 176;
        this.f_97727_ = 166;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // The button sits 24 pixels left of the panel, starting 53 pixels above its bottom edge;
        // the rectangle in machineExtraAreas has to match these numbers.
        Button toggle = new Button(this.f_97735_ - 24, this.f_97736_ + this.f_97727_ - 53, 22, 20, new TextComponent("V"),
                b -> this.display.toggle(), (b, p, x, y) ->
                this.m_96602_(p, new TranslatableComponent(KEY + "uiswitch.info"), x, y));
        this.m_142416_(toggle);
    }

    @Override
    public List<Rectangle> machineExtraAreas() {
        List<Rectangle> result = super.machineExtraAreas();
        result.add(new Rectangle(this.f_97735_ - 24, this.f_97736_ + this.f_97727_ - 53, 22, 20));
        return result;
    }

    @Override
    protected void m_7286_(PoseStack pose, float partialTick, int mouseX, int mouseY) {
        RenderSystem.m_157429_(1F, 1F, 1F, 1F);
        RenderSystem.m_157456_(0, this.display.vanilla() ? this.vanilla : this.standard);
        m_93133_(pose, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_, this.f_97726_, this.f_97727_);
        // Progress runs on a 0 to 40 scale mapped onto 54 pixels and clamped; for example,
        // progress 20 gives 27 pixels, and 40 or more gives the full arrow.
        int width = Math.max(0, Math.min(54, this.progress.getAsInt() * 54 / 40));
        if (width > 0) {
            RenderSystem.m_69478_();
            RenderSystem.m_157456_(0, ARROW);
            // Drawing only the first width columns of the 54x33 texture makes the arrow fill from
            // left to right.
            m_93133_(pose, this.f_97735_ + this.arrowX, this.f_97736_ + this.arrowY, 0, 0, width, 33, 54, 33);
            RenderSystem.m_69461_();
        }
    }

    /**
     * Left empty so that the default title and inventory labels are not drawn over the custom
     * backgrounds.
     */
    @Override
    protected void m_7027_(PoseStack pose, int mouseX, int mouseY) {
    }

    @Override
    public void m_6305_(PoseStack pose, int mouseX, int mouseY, float partialTick) {
        // Dims the world behind the screen, then draws everything, then draws the hovered slot's
        // item tooltip last so it lies on top.
        m_7333_(pose);
        super.m_6305_(pose, mouseX, mouseY, partialTick);
        m_7025_(pose, mouseX, mouseY);
    }

    private static ResourceLocation texture(String name) {
        return new ResourceLocation("chicken_roost", "textures/screens/" + name + ".png");
    }
}
