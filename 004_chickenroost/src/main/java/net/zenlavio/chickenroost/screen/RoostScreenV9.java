/*
 * Client screen for the tier 9 roost container, built the same way as the tier 8 one but sized by
 * the tier 9 speed config. Each update scales the container's progress against that speed times 20
 * into a width of up to 40 pixels. The background method then draws the shared 176×166 texture and
 * crops the 40×10 arrow texture to that width.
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
import net.zenlavio.chickenroost.container.RoostV9Container;

public class RoostScreenV9 extends ContainerScreen<RoostV9Container> {

    public static final ResourceLocation GUI = new ResourceLocation("chicken_roost:textures/screens/newsoulbreedergui.png");
    public static final ResourceLocation ARROW = new ResourceLocation("chicken_roost:textures/screens/arrow.png");
    /**
     * Field initializers run after the superclass constructor, so the container stored there is
     * already set when its level is read.
     */
    private final World world = this.field_147002_h.level;
    private final int x, y, z;
    private double currentprogress;

    public RoostScreenV9(RoostV9Container screenContainer, PlayerInventory inv, ITextComponent titleIn) {
        super(screenContainer, inv, titleIn);
        this.x = screenContainer.x; this.y = screenContainer.y; this.z = screenContainer.z;
    }

    @Override
    public void func_231023_e_() {
        super.func_231023_e_();
        // scale the container's progress (ticks) to the 40px arrow width
        Integer newextraprogress = field_147002_h.getNewProgress();
        // With a speed of 10 this is 200, so a progress of 50 gives 50 / 200 * 40 = 10.0 pixels.
        Integer maxprogress = ModCommonConfigs.roost_tier_9_speed.get()*20;
        Integer maxprogresssize = 40;
        currentprogress = (double)newextraprogress / maxprogress  * maxprogresssize;
    }

    @Override
    public void func_230430_a_(MatrixStack ms, int mouseX, int mouseY, float partialTicks) {

        this.func_230446_a_(ms);
        super.func_230430_a_(ms, mouseX, mouseY, partialTicks);
        this.func_230459_a_(ms, mouseX, mouseY);
    }

    @Override
    protected void func_230450_a_(MatrixStack ms, float partialTicks, int x, int y) {
        // Resets the draw color to opaque white so neither texture is tinted by color state left
        // over from earlier drawing.
        RenderSystem.color4f(1, 1, 1, 1);
        this.field_230706_i_.func_110434_K().func_110577_a(GUI);
        this.func_238463_a_(ms, this.field_147003_i, this.field_147009_r, 0, 0, 176, 166, 176, 166);
        this.field_230706_i_.func_110434_K().func_110577_a(ARROW);
        this.func_238463_a_(ms, this.field_147003_i + 59, this.field_147009_r + 41, 0, 0, (int) currentprogress, 10, 40, 10);
    }
}
