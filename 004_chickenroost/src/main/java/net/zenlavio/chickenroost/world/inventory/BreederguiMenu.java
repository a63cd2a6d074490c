package net.zenlavio.chickenroost.world.inventory;

import java.util.HashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;

/**
 * The menu of an MCreator-style screen of another version of the mod: the block it was opened for,
 * read from the buffer, with the player and its level. The other such menus of this package are
 * alike and share this body. Nothing in the built mod gives them a menu type or opens them.
 */
public class BreederguiMenu extends AbstractContainerMenu {
	/**
	 * This map is static, so one map serves every menu of this class. Subclasses hide it with maps
	 * of their own rather than sharing it.
	 */
	public static final HashMap<String, Object> guistate = new HashMap<>();
	public final Level world;
	public final Player entity;
	public final int x, y, z;

	/**
	 * extraData must start with the position of the block the menu was opened for. Only its x, y
	 * and z are kept.
	 */
	public BreederguiMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(null, id);
		this.entity = inv.f_35978_;
		this.world = entity.f_19853_;
		BlockPos pos = extraData.m_130135_();
		this.x = pos.m_123341_();
		this.y = pos.m_123342_();
		this.z = pos.m_123343_();
	}

	@Override
	public boolean m_6875_(Player player) {
		return true;
	}
}
