/*
 * Client-only container screen for a block at a stored position: it draws a 176 by 166 background
 * texture centred on the screen and a 32 by 32 icon, writes three translated labels, and shows a
 * string read from the block's tile entity data under "showtimertotext". The world and coordinates
 * come from the container passed to the constructor. The key handler consumes Escape, and the last
 * two overrides set a flag on field_195559_v to true in func_231158_b_ and back to false in
 * func_231164_f_.
 */
package net.zenlavio.chickenroost.oldscreens;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.HashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.inventory.ContainerScreen;
import net.minecraft.client.resources.I18n;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.lwjgl.glfw.GLFW;

@OnlyIn(value = Dist.CLIENT)
public class Roostguiv9GuiWindow extends ContainerScreen<Roostguiv9Gui.GuiContainerMod> {
	private World world;
	private int x, y, z;
	private PlayerEntity entity;
	/**
	 * Same map object as Roostguiv9Gui.guistate, so changes made through either name are shared.
	 */
	private final static HashMap guistate = Roostguiv9Gui.guistate;

	public Roostguiv9GuiWindow(Roostguiv9Gui.GuiContainerMod container, PlayerInventory inventory, ITextComponent text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// These two sizes drive the centring in func_230450_a_ and also serve as the background's
		// drawn size and texture size.
		this.field_146999_f = 176;
		this.field_147000_g = 166;
	}

	private static final ResourceLocation texture = new ResourceLocation("chicken_roost:textures/roostguiv_9.png");
	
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
		// Centres the panel: with field_230708_k_ at 400, k is (400 - 176) / 2 = 112, and integer
		// division drops any leftover half pixel.
		int k = (this.field_230708_k_ - this.field_146999_f) / 2;
		int l = (this.field_230709_l_ - this.field_147000_g) / 2;
		this.func_238463_a_(ms, k, l, 0, 0, this.field_146999_f, this.field_147000_g, this.field_146999_f, this.field_147000_g);
		Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("chicken_roost:textures/roost.png"));
		// The icon is placed relative to field_147003_i and field_147009_r rather than to the k
		// and l computed above.
		this.func_238463_a_(ms, this.field_147003_i + 25, this.field_147009_r + 4, 0, 0, 32, 32, 32, 32);
		RenderSystem.disableBlend();
	}

	@Override
	public boolean func_231046_a_(int key, int scanCode, int modifiers) {
		// Returning true skips the default key handling.
		if (key == GLFW.GLFW_KEY_ESCAPE) {
			this.field_230706_i_.field_71439_g.func_71053_j();
			return true;
		}
		// Every key other than Escape reaches the superclass handler.
		return super.func_231046_a_(key, scanCode, modifiers);
	}

	@Override
	public void func_231023_e_() {
		super.func_231023_e_();
	}

	@Override
	protected void func_230451_b_(MatrixStack ms, int mouseX, int mouseY) {
		this.field_230712_o_.func_238421_b_(ms, I18n.func_135052_a("roost.collector.chicken", new Object[0]), 15, 61, -12829636);
		this.field_230712_o_.func_238421_b_(ms, I18n.func_135052_a("roost.collector.food", new Object[0]), 77, 61, -12829636);
		this.field_230712_o_.func_238421_b_(ms, I18n.func_135052_a("roost.collector.output", new Object[0]), 126, 61, -12829636);
		// Reads from the block at the container's coordinates on every label pass; if there is no
		// tile entity at that position, the text is empty.
		this.field_230712_o_.func_238421_b_(ms, ""+new Object() {
			public String getValue(BlockPos pos, String tag) {
				TileEntity tileEntity = world.func_175625_s(pos);
				if (tileEntity != null)
					return tileEntity.getTileData().func_74779_i(tag);
				return "";
			}
		}.getValue(new BlockPos(x, y, z), "showtimertotext") + "", 100, 46, -16777216);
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
