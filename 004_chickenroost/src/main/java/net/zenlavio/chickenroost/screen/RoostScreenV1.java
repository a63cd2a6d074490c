/*
 * Screen for a RoostV1Container that shows progress as a growing arrow: each tick stores a scaled
 * width in currentprogress, and the background pass draws the 176 by 166 panel and then the arrow
 * at that width, which stays 0 until the first tick.
 */
package net.zenlavio.chickenroost.screen;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.screen.inventory.ContainerScreen;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;
import net.zenlavio.chickenroost.ModCommonConfigs;
import net.zenlavio.chickenroost.container.RoostV1Container;

public class RoostScreenV1 extends ContainerScreen<RoostV1Container> {
    public static final ResourceLocation GUI = new ResourceLocation("chicken_roost:textures/screens/newsoulbreedergui.png");
    public static final ResourceLocation ARROW = new ResourceLocation("chicken_roost:textures/screens/arrow.png");
    private final World world;
    private final int x, y, z;

    private double currentprogress;

    public RoostScreenV1(RoostV1Container screenContainer, PlayerInventory inv, ITextComponent titleIn) {
        super(screenContainer, inv, titleIn);
        world = screenContainer.level;
        x  = screenContainer.x;
        y  = screenContainer .y;
        z  = screenContainer .z;
    }
    @Override
    public void func_231023_e_() {
        super.func_231023_e_();

        Integer newextraprogress = field_147002_h.getNewProgress();
        Integer maxprogress = ModCommonConfigs.roost_tier_1_speed.get() * 20;
        Integer maxprogresssize = 40;

        // Maps progress onto 40 units against roost_tier_1_speed times 20: config 10 and progress
        // 100 give 100 / 200 * 40 = 20, half the arrow. Config 0 gives infinity, or NaN at
        // progress 0, which the int cast turns into Integer.MAX_VALUE or 0.
        currentprogress = (double)newextraprogress/(double)maxprogress*(double)maxprogresssize;

    }

    @Override
    public void func_230430_a_(MatrixStack ms, int mouseX, int mouseY, float partialTicks) {
        // Called before super so it draws beneath the container's drawing; the call after super
        // draws on top.
        this.func_230446_a_(ms);
        super.func_230430_a_(ms, mouseX, mouseY, partialTicks);
        this.func_230459_a_(ms, mouseX, mouseY);
    }
    @Override
    protected void func_230450_a_(MatrixStack ms, float partialTicks, int x, int y) {
        RenderSystem.color4f(1,1,1,1);
        field_230706_i_.func_110434_K().func_110577_a(GUI);
        func_238463_a_(ms, field_147003_i, field_147009_r, 0, 0, 176, 166, 176, 166);
        field_230706_i_.func_110434_K().func_110577_a(ARROW);
        // Placed at 59, 41 from the panel corner; the width is currentprogress cut to an int
        // against the 40 by 10 size given last, so 20 covers half.
        func_238463_a_(ms, field_147003_i+59, field_147009_r+41, 0, 0, (int)currentprogress, 10, 40, 10);
    }
}
