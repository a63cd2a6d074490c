/*
 * Client-only container screen that draws a centred 176 by 166 background and a 40 by 10 progress
 * arrow that fills from left to right. Each func_231023_e_ call turns the container's
 * getNewProgress value and the configured training_speed_tick into a pixel width stored in
 * currentprogress. The next func_230450_a_ call uses that width to crop the arrow. The key handler
 * consumes Escape, and a flag on field_195559_v is set in func_231158_b_ and cleared in
 * func_231164_f_.
 */
package net.zenlavio.chickenroost.oldscreens;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.HashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.inventory.ContainerScreen;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.zenlavio.chickenroost.ModCommonConfigs;

import org.lwjgl.glfw.GLFW;

@OnlyIn(value = Dist.CLIENT)
public class TrainerGUIGuiWindow extends ContainerScreen<TrainerGUIGui.GuiContainerMod> {
	private World world;
	private int x, y, z;
	private PlayerEntity entity;
	private final static HashMap guistate = TrainerGUIGui.guistate;
	/**
	 * Arrow fill width in pixels, written in func_231023_e_ and read when the background is drawn;
	 * it starts at 0.0, so nothing is filled before the first update.
	 */
	private double currentprogress;

	public TrainerGUIGuiWindow(TrainerGUIGui.GuiContainerMod container, PlayerInventory inventory, ITextComponent text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		this.field_146999_f = 176;
		this.field_147000_g = 166;
	}
	private static final ResourceLocation texture = new ResourceLocation("chicken_roost:textures/trainer_gui.png");
	public static final ResourceLocation ARROW = new ResourceLocation("chicken_roost:textures/screens/arrow.png");
	public static final ResourceLocation ARROWBACK = new ResourceLocation("chicken_roost:textures/screens/arrowback.png");
	@Override
	public void func_230430_a_(MatrixStack ms, int mouseX, int mouseY, float partialTicks) {
		func_230446_a_(ms);
		super.func_230430_a_(ms, mouseX, mouseY, partialTicks);
		func_230459_a_(ms, mouseX, mouseY);
	}

	@Override
	protected void func_230450_a_(MatrixStack ms, float par1, int par2, int par3) {
		RenderSystem.color4f(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		Minecraft.func_71410_x().func_110434_K().func_110577_a(texture);
		int k = (this.field_230708_k_ - this.field_146999_f) / 2;
		int l = (this.field_230709_l_ - this.field_147000_g) / 2;
		this.func_238463_a_(ms, k, l, 0, 0, this.field_146999_f, this.field_147000_g, this.field_146999_f, this.field_147000_g);
		// The empty arrow is drawn first so that the filled arrow below lands on top of it at the
		// same spot.
		this.field_230706_i_.func_110434_K().func_110577_a(ARROWBACK);
		this.func_238463_a_(ms, this.field_147003_i + 65, this.field_147009_r + 50, 0, 0, 40, 10, 40, 10);
		this.field_230706_i_.func_110434_K().func_110577_a(ARROW);
		// Both calls pass a 40 by 10 texture size, so a width of currentprogress shows only that
		// many left-hand columns of the arrow, and the cast drops the fraction.
		this.func_238463_a_(ms, this.field_147003_i + 65, this.field_147009_r + 50, 0, 0, (int) currentprogress, 10, 40, 10);
		RenderSystem.disableBlend();
	}

	@Override
	public boolean func_231046_a_(int key, int scanCode, int modifiers) {
		// Returning true skips the default key handling.
		if (key == GLFW.GLFW_KEY_ESCAPE) {
			this.field_230706_i_.field_71439_g.func_71053_j();
			return true;
		}
		return super.func_231046_a_(key, scanCode, modifiers);
	}

	@Override
	public void func_231023_e_() {
		super.func_231023_e_();
		Integer newextraprogress = (int) field_147002_h.getNewProgress();
		Integer maxprogress = ModCommonConfigs.training_speed_tick.get();
		Integer maxprogresssize = 40;
		// Scales progress to the 40 pixel bar: 50 of 100 ticks gives 50 / 100 * 40 = 20.0, and 33
		// of 100 gives 13.2, which is drawn as 13.
		currentprogress = ((double) newextraprogress / maxprogress) * maxprogresssize;
	}

	/**
	 * Left empty, so no labels are drawn over the background.
	 */
	@Override
	protected void func_230451_b_(MatrixStack ms, int mouseX, int mouseY) {
	}

	@Override
	public void func_231164_f_() {
		super.func_231164_f_();
		Minecraft.func_71410_x().field_195559_v.func_197967_a(false);
	}

	@Override
	public void func_231158_b_(Minecraft minecraft, int width, int height) {
		super.func_231158_b_(minecraft, width, height);
		minecraft.field_195559_v.func_197967_a(true);
	}
}
