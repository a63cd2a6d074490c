/*
 * Switches the block at x, y, z between the "bratwurst" and "bockwurst" values of an enum property
 * named "mynnewparty". It decides from the passed blockstate but writes onto the state read from
 * the world.
 */
package net.zenlavio.chickenroost.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.EnumProperty;

public class GdsgdsgsgOnBlockRightClickedProcedure {
	// Toggles the "mynnewparty" property of the clicked block between its two values.
	public static void execute(LevelAccessor world, double x, double y, double z, BlockState blockstate) {
		String am = "";
		// The value is compared through its toString. If the block has no such enum property, the
		// result is "", so neither branch runs.
		if ((blockstate.m_60734_().m_49965_().m_61081_("mynnewparty") instanceof EnumProperty _getip33 ? blockstate.m_61143_(_getip33).toString()
				: "").equals("bratwurst")) {
			am = "bockwurst";
			BlockPos _pos = new BlockPos(x, y, z);
			// The state is read again from the world, so the new value lands on the live state
			// instead of the argument.
			BlockState _bs = world.m_8055_(_pos);
			if (_bs.m_60734_().m_49965_().m_61081_("mynnewparty") instanceof EnumProperty _ep) {
				// The value is parsed twice, once to check it and once to get it, and the write
				// happens only if the property accepts the name.
				if (_ep.m_6215_(am).isPresent())
					world.m_7731_(_pos, _bs.m_61124_(_ep, (Enum) _ep.m_6215_(am).get()), 3);
			}
		} else if ((blockstate.m_60734_().m_49965_().m_61081_("mynnewparty") instanceof EnumProperty _getip54 ? blockstate.m_61143_(_getip54).toString()
				: "").equals("bockwurst")) {
			// This branch mirrors the first one, setting the value back to "bratwurst".
			am = "bratwurst";
			BlockPos _pos = new BlockPos(x, y, z);
			BlockState _bs = world.m_8055_(_pos);
			if (_bs.m_60734_().m_49965_().m_61081_("mynnewparty") instanceof EnumProperty _ep) {
				if (_ep.m_6215_(am).isPresent())
					world.m_7731_(_pos, _bs.m_61124_(_ep, (Enum) _ep.m_6215_(am).get()), 3);
			}
		}
	}
}
