/*
 * Sets the shared ChickenRoostModVariables.Spawn_Jungle flag to true each time the procedure runs.
 */
package net.zenlavio.chickenroost.procedures;

import java.util.Map;

import net.zenlavio.chickenroost.ChickenRoostModVariables;

public class EnableJungleSpawnProcedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
		ChickenRoostModVariables.Spawn_Jungle = true;
	}
}
