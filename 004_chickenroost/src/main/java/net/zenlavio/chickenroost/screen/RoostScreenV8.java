/*
 * Client screen for the tier 8 roost container. Each update turns the container's progress count
 * into an arrow width, and each draw paints a 176×166 background and then that much of a 40×10
 * arrow. The maximum is the tier 8 speed config times 20, so progress equal to that maximum fills
 * all 40 pixels.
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
import net.zenlavio.chickenroost.container.RoostV8Container;

public class RoostScreenV8 extends ContainerScreen<RoostV8Container> {

    public static final ResourceLocation GUI = new ResourceLocation("chicken_roost:textures/screens/newsoulbreedergui.png");
    public static final ResourceLocation ARROW = new ResourceLocation("chicken_roost:textures/screens/arrow.png");
    /**
     * Field initializers run after the superclass constructor has stored the container, so the
     * container's level can be read here.
     */
    private final World world = this.field_147002_h.level;
    private final int x, y, z;
    private double currentprogress;

    public RoostScreenV8(RoostV8Container screenContainer, PlayerInventory inv, ITextComponent titleIn) {
        super(screenContainer, inv, titleIn);
        this.x = screenContainer.x; this.y = screenContainer.y; this.z = screenContainer.z;
    }

    @Override
    public void func_231023_e_() {
        super.func_231023_e_();
        // scale the container's progress (ticks) to the 40px arrow width
        Integer newextraprogress = field_147002_h.getNewProgress();
        // With a speed of 30 this is 600, and a progress of 150 then gives 150 / 600 * 40 = 10.0
        // pixels of arrow.
        Integer maxprogress = ModCommonConfigs.roost_tier_8_speed.get()*20;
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
        RenderSystem.color4f(1, 1, 1, 1);
        this.field_230706_i_.func_110434_K().func_110577_a(GUI);
        this.func_238463_a_(ms, this.field_147003_i, this.field_147009_r, 0, 0, 176, 166, 176, 166);
        this.field_230706_i_.func_110434_K().func_110577_a(ARROW);
        // The arrow sits 59 right and 41 down from the screen origin, and the int cast truncates,
        // so a width of 9.9 draws 9 pixels.
        this.func_238463_a_(ms, this.field_147003_i + 59, this.field_147009_r + 41, 0, 0, (int) currentprogress, 10, 40, 10);
    }
}
