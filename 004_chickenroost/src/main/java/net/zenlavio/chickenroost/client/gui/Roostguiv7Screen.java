/*
 * Draws a fixed 176 by 166 panel for a Roostguiv7Menu. The panel holds the roostgui.png
 * background, a 32 by 32 roost.png image over it, three fixed labels, and a live string. That
 * string is read from the block entity at the menu's position under "showtimertotext". World,
 * position and player are copied from the menu once, in the constructor. Escape is intercepted,
 * and m_90926_ is set true in m_7856_ and false in m_7379_.
 */
package net.zenlavio.chickenroost.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.HashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.zenlavio.chickenroost.world.inventory.Roostguiv7Menu;

import org.lwjgl.glfw.GLFW;

public class Roostguiv7Screen extends AbstractContainerScreen<Roostguiv7Menu> {

	/**
	 * Static alias of Roostguiv7Menu.guistate, so every instance of this screen and the menu class
	 * hold one and the same map object.
	 */
	private final static HashMap<String, Object> guistate = Roostguiv7Menu.guistate;
	private final Level world;
	private final int x, y, z;
	private final Player entity;


	public Roostguiv7Screen(Roostguiv7Menu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// Both sizes are passed twice to the background's m_93133_ call in m_7286_, so a change
		// here changes both size pairs of that call: 176 and 166 each appear twice.
		this.f_97726_ = 176;
		this.f_97727_ = 166;
	}

	private static final ResourceLocation texture = new ResourceLocation("chicken_roost:textures/screens/roostgui.png");

	@Override
	public void m_6305_(PoseStack ms, int mouseX, int mouseY, float partialTicks) {
		this.m_7333_(ms);
		super.m_6305_(ms, mouseX, mouseY, partialTicks);
		this.m_7025_(ms, mouseX, mouseY);
	}

	@Override
	protected void m_7286_(PoseStack ms, float partialTicks, int gx, int gy) {
		RenderSystem.m_157429_(1, 1, 1, 1);
		RenderSystem.m_69478_();
		RenderSystem.m_69453_();
		RenderSystem.m_157456_(0, texture);
		this.m_93133_(ms, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_, this.f_97726_, this.f_97727_);
		// The background is drawn before slot 0 is rebound to roost.png, so this rebinding must
		// stay after that draw. The image sits 25 right and 4 down from the background's
		// f_97735_/f_97736_ origin, for example at 125,54 when that origin is 100,50.
		RenderSystem.m_157456_(0, new ResourceLocation("chicken_roost:textures/roost.png"));
		this.m_93133_(ms, this.f_97735_ + 25, this.f_97736_ + 4, 0, 0, 32, 32, 32, 32);

		RenderSystem.m_69461_();
	}

	@Override
	public boolean m_7933_(int key, int b, int c) {
		// Escape is handled here and returns true, so the parent handler never sees it.
		if (key == GLFW.GLFW_KEY_ESCAPE) {
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		return super.m_7933_(key, b, c);
	}

	@Override
	public void m_181908_() {
		super.m_181908_();
	}

	@Override
	protected void m_7027_(PoseStack poseStack, int mouseX, int mouseY) {
		this.f_96547_.m_92883_(poseStack, "CHICKEN", 15,  61, -12829636);
		this.f_96547_.m_92883_(poseStack, "FOOD", 77, 61, -12829636);
		this.f_96547_.m_92883_(poseStack, "OUTPUT", 126,  61, -12829636);
		// The block entity is looked up again on every call, so the text follows its current
		// persistent data at the fixed position. If none is there, an empty string is drawn at
		// 100,46.
		this.f_96547_.m_92883_(poseStack, "" + (new Object() {
			public String getValue(BlockPos pos, String tag) {
				BlockEntity blockEntity = world.m_7702_(pos);
				if (blockEntity != null)
					return blockEntity.getPersistentData().m_128461_(tag);
				return "";
			}
		}.getValue(new BlockPos(x, y, z), "showtimertotext")), 100, 46, -16777216);
	}

	@Override
	public void m_7379_() {
		super.m_7379_();
		Minecraft.m_91087_().f_91068_.m_90926_(false);
	}

	@Override
	public void m_7856_() {
		super.m_7856_();
		this.f_96541_.f_91068_.m_90926_(true);
	}
}
