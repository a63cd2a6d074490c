/*
 * Client-side container screen for NewSoulBreederMenu. The constructor copies the menu's level and
 * x, y, z, and fixes the panel size at 176 by 166. m_7286_ draws the background texture and then a
 * progress arrow whose width comes from the menu's getScaledProgress(). m_6305_ calls m_7333_,
 * then the superclass m_6305_, then m_7025_. The static guistate field holds the same map object
 * as NewSoulBreederMenu.guistate, so its entries are shared with the menu.
 */
package net.zenlavio.chickenroost.screen;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.HashMap;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.level.Level;

public class NewSoulBreederScreen extends AbstractContainerScreen<NewSoulBreederMenu> {

    private final static HashMap<String, Object> guistate = NewSoulBreederMenu.guistate;
    private final Level world;
    private final int x, y, z;


    public NewSoulBreederScreen(NewSoulBreederMenu container, Inventory inventory, Component text) {
        super(container, inventory, text);
        this.world = container.level;
        this.x = container.x;
        this.y = container.y;
        this.z = container.z;
        // This pair is passed twice to m_93133_ in m_7286_, so the background is drawn at 176 by
        // 166 from an image given the same dimensions.
        this.f_97726_ = 176;
        this.f_97727_ = 166;
    }

    private static final ResourceLocation TEXTURE = new ResourceLocation("chicken_roost:textures/screens/newsoulbreedergui.png");

    @Override
    protected void m_7856_() {
        super.m_7856_();
    }


    protected void m_7286_(PoseStack ms, float partialTicks, int gx, int gy) {
        RenderSystem.m_157429_(1, 1, 1, 1);
        RenderSystem.m_69478_();
        RenderSystem.m_69453_();
        RenderSystem.m_157456_(0, TEXTURE);
        this.m_93133_(ms, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_, this.f_97726_, this.f_97727_);

        // Binding the arrow texture to slot 0 replaces the background binding, so the background
        // must be drawn before this step.
        RenderSystem.m_157456_(0, new ResourceLocation("chicken_roost:textures/screens/arrow.png"));
        // The drawn width is getScaledProgress() while the source size is 40 by 10, so a value of
        // 20 shows the left half of the arrow. It sits 59 right and 41 down from the f_97735_ and
        // f_97736_ origin.
        this.m_93133_(ms, this.f_97735_ + 59, this.f_97736_ + 41, 0, 0, this.f_97732_.getScaledProgress(), 10, 40, 10);


        RenderSystem.m_69461_();

    }

    @Override
    public void m_6305_(PoseStack ms, int mouseX, int mouseY, float partialTicks) {
        this.m_7333_(ms);
        super.m_6305_(ms, mouseX, mouseY, partialTicks);
        this.m_7025_(ms, mouseX, mouseY);
    }

}
