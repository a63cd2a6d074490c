/*
 * Client screen for the soul extractor container. It has its own background texture but shares the
 * arrow with the other screens. Each update scales the container's progress against the extractor
 * speed timer config times 20 into a width of up to 40 pixels. The background method then draws
 * the 176×166 panel and the arrow cropped to that width at offset 59, 41.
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
import net.zenlavio.chickenroost.container.SoulExtractorContainer;

public class SoulExtractorScreen extends ContainerScreen<SoulExtractorContainer> {

    public static final ResourceLocation GUI = new ResourceLocation("chicken_roost:textures/screens/newsoulextractorgui.png");
    public static final ResourceLocation ARROW = new ResourceLocation("chicken_roost:textures/screens/arrow.png");
    private final World world = this.field_147002_h.level;
    private final int x, y, z;
    private double currentprogress;

    public SoulExtractorScreen(SoulExtractorContainer screenContainer, PlayerInventory inv, ITextComponent titleIn) {
        super(screenContainer, inv, titleIn);
        // Copies the container's x, y and z into the screen once at construction, and they are not
        // refreshed later.
        this.x = screenContainer.x; this.y = screenContainer.y; this.z = screenContainer.z;
    }

    @Override
    public void func_231023_e_() {
        super.func_231023_e_();
        // scale the container's progress (ticks) to the 40px arrow width
        Integer newextraprogress = field_147002_h.getNewProgress();
        // A timer of 20 gives 400, so a progress of 100 yields 100 / 400 * 40 = 10.0 pixels.
        Integer maxprogress = ModCommonConfigs.extractor_speedtimer.get()*20;
        Integer maxprogresssize = 40;
        currentprogress = (double)newextraprogress / maxprogress  * maxprogresssize;
    }

    @Override
    public void func_230430_a_(MatrixStack ms, int mouseX, int mouseY, float partialTicks) {

        // The screen dimming is drawn first and the tooltip last, so the dim layer stays under the
        // slots and the tooltip stays above them.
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
        this.func_238463_a_(ms, this.field_147003_i + 59, this.field_147009_r + 41, 0, 0, (int) currentprogress, 10, 40, 10);
    }
}
