/*
 * Draws the client screen for FasfasMenu: a 200 by 100 panel filled with fasfas.png and no text of
 * its own. The constructor copies the menu's world, x, y, z and player, and m_7856_ and m_7379_
 * call m_90926_ on f_91068_ with true on init and false on removal.
 */
package net.zenlavio.chickenroost.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.HashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.zenlavio.chickenroost.world.inventory.FasfasMenu;

import org.lwjgl.glfw.GLFW;

public class FasfasScreen extends AbstractContainerScreen<FasfasMenu> {
	private final static HashMap<String, Object> guistate = FasfasMenu.guistate;
	private final Level world;
	private final int x, y, z;
	private final Player entity;

	public FasfasScreen(FasfasMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		this.f_97726_ = 200;
		// The same 200 by 100 is given to m_93133_ as texture size, so the image is drawn whole at
		// 1:1.
		this.f_97727_ = 100;
	}

	private static final ResourceLocation texture = new ResourceLocation("chicken_roost:textures/screens/fasfas.png");

	@Override
	public void m_6305_(PoseStack ms, int mouseX, int mouseY, float partialTicks) {
		// Drawn in order m_7333_, container contents, then m_7025_, each above the one before.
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
		m_93133_(ms, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_, this.f_97726_, this.f_97727_);
		RenderSystem.m_69461_();
	}

	@Override
	public boolean m_7933_(int key, int b, int c) {
		// Escape is handled here and returns true, so super never receives it.
		if (key == GLFW.GLFW_KEY_ESCAPE) {
			// Escape calls m_6915_ on f_96541_.f_91074_, which must be non-null here.
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		return super.m_7933_(key, b, c);
	}

	@Override
	public void m_181908_() {
		super.m_181908_();
	}


	/**
	 * Empty override: this layer draws no labels, not even the title.
	 */
	@Override
	protected void m_7027_(PoseStack poseStack, int mouseX, int mouseY) {
	}

	@Override
	public void m_7379_() {
		super.m_7379_();
		Minecraft.m_91087_().f_91068_.m_90926_(false);
	}

	@Override
	public void m_7856_() {
		super.m_7856_();
		// Paired with the false in m_7379_; keep both calls together.
		this.f_96541_.f_91068_.m_90926_(true);
	}
}
