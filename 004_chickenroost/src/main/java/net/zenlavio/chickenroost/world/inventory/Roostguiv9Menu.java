package net.zenlavio.chickenroost.world.inventory;

import java.util.HashMap;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

/** An MCreator-style menu like {@link BreederguiMenu}, with its own screen state. */
public class Roostguiv9Menu extends BreederguiMenu {
	/**
	 * This map hides BreederguiMenu.guistate, so code naming Roostguiv9Menu gets this map, not the
	 * parent's.
	 */
	public static final HashMap<String, Object> guistate = new HashMap<>();

	public Roostguiv9Menu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(id, inv, extraData);
	}
}
