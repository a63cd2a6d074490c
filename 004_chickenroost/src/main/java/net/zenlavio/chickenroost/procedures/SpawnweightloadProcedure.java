/*
 * Exposes a procedure entry point that takes a dependencies map; the body only creates local
 * objects and changes no shared state.
 */
package net.zenlavio.chickenroost.procedures;

import com.google.gson.JsonObject;

import java.io.File;
import java.util.Map;

public class SpawnweightloadProcedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
		File cobble_config = new File("");
		JsonObject roost_cobblevalues = new JsonObject();
	}
}
