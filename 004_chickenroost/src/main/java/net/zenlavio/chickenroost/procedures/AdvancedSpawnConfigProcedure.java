/*
 * Runs during Forge common setup and makes sure a JSON file of per-entry spawn weights and minimum
 * and maximum group sizes exists under the game directory's config/roostultimate folder. If the
 * file is missing, the code creates it and writes default values. If it exists, the code reads it,
 * parses it with Gson and copies each number into a matching static field of
 * ChickenRoostModVariables. The writer and reader branches look up the same key strings, so a key
 * renamed in one branch must be renamed in the other. On the run that creates the file, the static
 * fields are left as they were; only later runs load them from disk.
 */
package net.zenlavio.chickenroost.procedures;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Collections;
import java.util.Map;

import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.loading.FMLPaths;
import net.zenlavio.chickenroost.ChickenRoostModVariables;

/**
 * Holds only static members; the nested subscriber is the only thing in this class that calls
 * executeProcedure.
 */
public class AdvancedSpawnConfigProcedure {
	/**
	 * FMLCommonSetupEvent is posted on the mod event bus, so the MOD bus must be named here;
	 * without it the handler would not receive the event.
	 */
	@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
	private static class GlobalTrigger {
		@SubscribeEvent
		public static void init(FMLCommonSetupEvent event) {


			executeProcedure(Collections.emptyMap());
		}
	}

	/**
	 * Picks one of two branches from whether the config file exists. If it is absent, the method
	 * writes defaults and assigns no static fields. If it is present, it parses the file and
	 * assigns static fields in a fixed order: weights, then minimum sizes, then maximum sizes.
	 * Every I/O or parse failure is caught and printed, so the method never throws to its caller.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		File modconfig = new File("");
		File MOD = new File("");
		JsonObject roost_advancedspawn = new JsonObject();
		JsonObject advancedspawn = new JsonObject();
		// Builds the path from FMLPaths.GAMEDIR plus a child that starts with a separator.
		// java.io.File normalises the doubled separator, so a game directory of /home/u/game
		// resolves to /home/u/game/config/roostultimate/spawnweight_config.json.
		modconfig = new File((FMLPaths.GAMEDIR.get().toString() + "/config/roostultimate/"), (File.separator + "spawnweight_config.json"));
		// Existence is the only test; a file that exists but is empty or partial takes the read
		// branch, not this one.
		if (!modconfig.exists()) {
			try {
				// The parent folders must exist first, because createNewFile throws IOException
				// when the directory is missing. mkdirs returns false when the folders already
				// exist, and that result is ignored.
				modconfig.getParentFile().mkdirs();
				modconfig.createNewFile();
			} catch (IOException exception) {
				// A failure here is only printed, and the method goes on to build defaults;
				// FileWriter below will try to create the file again.
				exception.printStackTrace();
			}
			roost_advancedspawn.addProperty("cobble_spawnweight", 15);
			roost_advancedspawn.addProperty("Stone Spawnweight", 8);
			roost_advancedspawn.addProperty("Sand Spawnweight", 20); //Sand
			roost_advancedspawn.addProperty("Snow Spawnweight", 8);
			roost_advancedspawn.addProperty("Apple Spawnweight", 8);
			roost_advancedspawn.addProperty("Beetroot Spawnweight", 8);
			roost_advancedspawn.addProperty("Carrot_Spawnweight", 8);
			roost_advancedspawn.addProperty("Melon_Spawnweight", 8);
			roost_advancedspawn.addProperty("Sugar_Spawnweight", 20);
			roost_advancedspawn.addProperty("Netherrack_Spawnweight", 40); //Nether
			roost_advancedspawn.addProperty("Birch_Spawnweight", 20); //Logs Birch
			roost_advancedspawn.addProperty("Oak_Spawnweight", 20); //Logs Oak
			roost_advancedspawn.addProperty("DarkOak_Spawnweight", 20); //Logs DarkOak
			roost_advancedspawn.addProperty("Jungle_Spawnweight", 20); //Logs Jungle
			roost_advancedspawn.addProperty("Spruce_Spawnweight", 20); //Logs Spruce
			roost_advancedspawn.addProperty("Wool_Spawnweight", 8);
			roost_advancedspawn.addProperty("Acacia_Spawnweight", 20);
			roost_advancedspawn.addProperty("Honeycomb_Spawnweight", 8);
			roost_advancedspawn.addProperty("Rabbithide_Spawnweight", 8);
			roost_advancedspawn.addProperty("Leather_Spawnweight", 8);
			roost_advancedspawn.addProperty("String_Spawnweight", 8);
			roost_advancedspawn.addProperty("Sponge_Spawnweight", 8);
			roost_advancedspawn.addProperty("Glowberries_Spawnweight", 8);
			roost_advancedspawn.addProperty("Sweetberries_Spawnweight", 8);
			roost_advancedspawn.addProperty("SpiderEye_Spawnweight", 10);
			roost_advancedspawn.addProperty("Rotten_Spawnweight", 8);





			// Every entry gets a default minimum group size of 1. The list has the same 26
			// prefixes in the same order as the weight block.
			roost_advancedspawn.addProperty("Cobble_MinGroupsize", 1);
			roost_advancedspawn.addProperty("Stone_MinGroupsize", 1);
			roost_advancedspawn.addProperty("Sand_MinGroupsize", 1); //Sand
			roost_advancedspawn.addProperty("Snow_MinGroupsize", 1);
			roost_advancedspawn.addProperty("Apple_MinGroupsize", 1);
			roost_advancedspawn.addProperty("Beetroot_MinGroupsize", 1);
			roost_advancedspawn.addProperty("Carrot_MinGroupsize", 1);
			roost_advancedspawn.addProperty("Melon_MinGroupsize", 1);
			roost_advancedspawn.addProperty("Sugar_MinGroupsize", 1);
			roost_advancedspawn.addProperty("Netherrack_MinGroupsize", 1); //Nether
			roost_advancedspawn.addProperty("Birch_MinGroupsize", 1); //Logs Birch
			roost_advancedspawn.addProperty("Oak_MinGroupsize", 1); //Logs Oak
			roost_advancedspawn.addProperty("DarkOak_MinGroupsize", 1); //Logs DarkOak
			roost_advancedspawn.addProperty("Jungle_MinGroupsize", 1); //Logs Jungle
			roost_advancedspawn.addProperty("Spruce_MinGroupsize", 1); //Logs Spruce
			roost_advancedspawn.addProperty("Wool_MinGroupsize", 1);
			roost_advancedspawn.addProperty("Acacia_MinGroupsize", 1);
			roost_advancedspawn.addProperty("Honeycomb_MinGroupsize", 1);
			roost_advancedspawn.addProperty("Rabbithide_MinGroupsize", 1);
			roost_advancedspawn.addProperty("Leather_MinGroupsize", 1);
			roost_advancedspawn.addProperty("String_MinGroupsize", 1);
			roost_advancedspawn.addProperty("Sponge_MinGroupsize", 1);
			roost_advancedspawn.addProperty("Glowberries_MinGroupsize", 1);
			roost_advancedspawn.addProperty("Sweetberries_MinGroupsize", 1);
			roost_advancedspawn.addProperty("SpiderEye_MinGroupsize", 1);
			roost_advancedspawn.addProperty("Rotten_MinGroupsize", 1);



			// Every entry gets a default maximum group size of 2, so each default pair satisfies
			// minimum 1 ≤ maximum 2.
			roost_advancedspawn.addProperty("Cobble_MaxGroupsize", 2);
			roost_advancedspawn.addProperty("Stone_MaxGroupsize", 2);
			roost_advancedspawn.addProperty("Sand_MaxGroupsize", 2); //Sand
			roost_advancedspawn.addProperty("Snow_MaxGroupsize", 2);
			roost_advancedspawn.addProperty("Apple_MaxGroupsize", 2);
			roost_advancedspawn.addProperty("Beetroot_MaxGroupsize", 2);
			roost_advancedspawn.addProperty("Carrot_MaxGroupsize", 2);
			roost_advancedspawn.addProperty("Melon_MaxGroupsize", 2);
			roost_advancedspawn.addProperty("Sugar_MaxGroupsize", 2);
			roost_advancedspawn.addProperty("Netherrack_MaxGroupsize", 2); //Nether
			roost_advancedspawn.addProperty("Birch_MaxGroupsize", 2); //Logs Birch
			roost_advancedspawn.addProperty("Oak_MaxGroupsize", 2); //Logs Oak
			roost_advancedspawn.addProperty("DarkOak_MaxGroupsize", 2); //Logs DarkOak
			roost_advancedspawn.addProperty("Jungle_MaxGroupsize", 2); //Logs Jungle
			roost_advancedspawn.addProperty("Spruce_MaxGroupsize", 2); //Logs Spruce
			roost_advancedspawn.addProperty("Wool_MaxGroupsize", 2);
			roost_advancedspawn.addProperty("Acacia_MaxGroupsize", 2);
			roost_advancedspawn.addProperty("Honeycomb_MaxGroupsize", 2);
			roost_advancedspawn.addProperty("Rabbithide_MaxGroupsize", 2);
			roost_advancedspawn.addProperty("Leather_MaxGroupsize", 2);
			roost_advancedspawn.addProperty("String_MaxGroupsize", 2);
			roost_advancedspawn.addProperty("Sponge_MaxGroupsize", 2);
			roost_advancedspawn.addProperty("Glowberries_MaxGroupsize", 2);
			roost_advancedspawn.addProperty("Sweetberries_MaxGroupsize", 2);
			roost_advancedspawn.addProperty("SpiderEye_MaxGroupsize", 2);
			roost_advancedspawn.addProperty("Rotten_MaxGroupsize", 2);

			// Pretty printing puts one key per line so the file can be edited by hand; the reader
			// uses a plain Gson because whitespace does not affect parsing.
			Gson mainGSONBuilderVariable = new GsonBuilder().setPrettyPrinting().create();
			try {
				// FileWriter creates the file if needed and truncates any content. It uses the
				// platform default charset, which matters only if non-ASCII text is ever added.
				FileWriter fileWriter = new FileWriter(modconfig);
				fileWriter.write(mainGSONBuilderVariable.toJson(roost_advancedspawn));
				fileWriter.close();
			} catch (IOException exception) {
				exception.printStackTrace();
			}
		} else if (modconfig.exists()) {
			try {
				// readLine strips line terminators, so the lines are joined without newlines. JSON
				// allows no raw newlines inside strings and ignores whitespace between tokens, so
				// the joined text parses the same as the file.
				BufferedReader bufferedReader = new BufferedReader(new FileReader(modconfig));
				StringBuilder jsonstringbuilder = new StringBuilder();
				String line;
				while ((line = bufferedReader.readLine()) != null) {
					jsonstringbuilder.append(line);
				}
				bufferedReader.close();
				// An empty file makes fromJson return null, and the first get below then throws
				// NullPointerException. Malformed JSON throws JsonSyntaxException. Both are
				// caught below, so neither leaves this method.
				roost_advancedspawn = new Gson().fromJson(jsonstringbuilder.toString(), JsonObject.class);
				// Each assignment reads one key by exact name. get returns null for a missing key,
				// so the getAsDouble call throws NullPointerException. A value that is not a
				// number makes getAsDouble throw, for example NumberFormatException for a string
				// such as "abc". Either way the catch stops the sequence, fields assigned earlier
				// keep their new values and the rest keep their old ones. For example, if "Sand
				// Spawnweight" is missing, cobble_spawnweight and Stone_Spawnweight are updated
				// and everything after them is not. Integers written by the default branch come
				// back as doubles, so 15 becomes 15.0.
				ChickenRoostModVariables.cobble_spawnweight = roost_advancedspawn.get("cobble_spawnweight").getAsDouble();
				ChickenRoostModVariables.Stone_Spawnweight = roost_advancedspawn.get("Stone Spawnweight").getAsDouble();
				ChickenRoostModVariables.Sand_Spawnweight = roost_advancedspawn.get("Sand Spawnweight").getAsDouble();
				ChickenRoostModVariables.Snow_Spawnweight = roost_advancedspawn.get("Snow Spawnweight").getAsDouble();
				ChickenRoostModVariables.Apple_Spawnweight = roost_advancedspawn.get("Apple Spawnweight").getAsDouble();
				ChickenRoostModVariables.Beetroot_Spawnweight = roost_advancedspawn.get("Beetroot Spawnweight").getAsDouble();
				ChickenRoostModVariables.Carrot_Spawnweight = roost_advancedspawn.get("Carrot_Spawnweight").getAsDouble();
				ChickenRoostModVariables.Melon_Spawnweight = roost_advancedspawn.get("Melon_Spawnweight").getAsDouble();
				ChickenRoostModVariables.Sugar_Spawnweight = roost_advancedspawn.get("Sugar_Spawnweight").getAsDouble();
				ChickenRoostModVariables.Netherrack_Spawnweight = roost_advancedspawn.get("Netherrack_Spawnweight").getAsDouble();
				ChickenRoostModVariables.Birch_Spawnweight = roost_advancedspawn.get("Birch_Spawnweight").getAsDouble();
				ChickenRoostModVariables.Oak_Spawnweight = roost_advancedspawn.get("Oak_Spawnweight").getAsDouble();
				ChickenRoostModVariables.DarkOak_Spawnweight = roost_advancedspawn.get("DarkOak_Spawnweight").getAsDouble();
				ChickenRoostModVariables.Jungle_Spawnweight = roost_advancedspawn.get("Jungle_Spawnweight").getAsDouble();
				ChickenRoostModVariables.Spruce_Spawnweight = roost_advancedspawn.get("Spruce_Spawnweight").getAsDouble();
				ChickenRoostModVariables.Wool_Spawnweight = roost_advancedspawn.get("Wool_Spawnweight").getAsDouble();
				ChickenRoostModVariables.Acacia_Spawnweight = roost_advancedspawn.get("Acacia_Spawnweight").getAsDouble();
				ChickenRoostModVariables.Honeycomb_Spawnweight = roost_advancedspawn.get("Honeycomb_Spawnweight").getAsDouble();
				ChickenRoostModVariables.Rabbithide_Spawnweight = roost_advancedspawn.get("Rabbithide_Spawnweight").getAsDouble();
				ChickenRoostModVariables.Leather_Spawnweight = roost_advancedspawn.get("Leather_Spawnweight").getAsDouble();
				ChickenRoostModVariables.String_Spawnweight = roost_advancedspawn.get("String_Spawnweight").getAsDouble();
				ChickenRoostModVariables.Sponge_Spawnweight = roost_advancedspawn.get("Sponge_Spawnweight").getAsDouble();
				ChickenRoostModVariables.Glowberries_Spawnweight = roost_advancedspawn.get("Glowberries_Spawnweight").getAsDouble();
				ChickenRoostModVariables.Sweetberries_Spawnweight = roost_advancedspawn.get("Sweetberries_Spawnweight").getAsDouble();
				ChickenRoostModVariables.SpiderEye_Spawnweight = roost_advancedspawn.get("SpiderEye_Spawnweight").getAsDouble();
				ChickenRoostModVariables.Rotten_Spawnweight = roost_advancedspawn.get("Rotten_Spawnweight").getAsDouble();



				// Minimum group sizes are read only after all 26 weights succeed, so any failure
				// in the weight block leaves every minimum untouched.
				ChickenRoostModVariables.Cobble_MinGroupsize = roost_advancedspawn.get("Cobble_MinGroupsize").getAsDouble();
				ChickenRoostModVariables.Stone_MinGroupsize = roost_advancedspawn.get("Stone_MinGroupsize").getAsDouble();
				ChickenRoostModVariables.Sand_MinGroupsize = roost_advancedspawn.get("Sand_MinGroupsize").getAsDouble();
				ChickenRoostModVariables.Snow_MinGroupsize = roost_advancedspawn.get("Snow_MinGroupsize").getAsDouble();
				ChickenRoostModVariables.Apple_MinGroupsize = roost_advancedspawn.get("Apple_MinGroupsize").getAsDouble();
				ChickenRoostModVariables.Beetroot_MinGroupsize = roost_advancedspawn.get("Beetroot_MinGroupsize").getAsDouble();
				ChickenRoostModVariables.Carrot_MinGroupsize = roost_advancedspawn.get("Carrot_MinGroupsize").getAsDouble();
				ChickenRoostModVariables.Melon_MinGroupsize = roost_advancedspawn.get("Melon_MinGroupsize").getAsDouble();
				ChickenRoostModVariables.Sugar_MinGroupsize = roost_advancedspawn.get("Sugar_MinGroupsize").getAsDouble();
				ChickenRoostModVariables.Netherrack_MinGroupsize = roost_advancedspawn.get("Netherrack_MinGroupsize").getAsDouble();
				ChickenRoostModVariables.Birch_MinGroupsize = roost_advancedspawn.get("Birch_MinGroupsize").getAsDouble();
				ChickenRoostModVariables.Oak_MinGroupsize = roost_advancedspawn.get("Oak_MinGroupsize").getAsDouble();
				ChickenRoostModVariables.DarkOak_MinGroupsize = roost_advancedspawn.get("DarkOak_MinGroupsize").getAsDouble();
				ChickenRoostModVariables.Jungle_MinGroupsize = roost_advancedspawn.get("Jungle_MinGroupsize").getAsDouble();
				ChickenRoostModVariables.Spruce_MinGroupsize = roost_advancedspawn.get("Spruce_MinGroupsize").getAsDouble();
				ChickenRoostModVariables.Wool_MinGroupsize = roost_advancedspawn.get("Wool_MinGroupsize").getAsDouble();
				ChickenRoostModVariables.Acacia_MinGroupsize = roost_advancedspawn.get("Acacia_MinGroupsize").getAsDouble();
				ChickenRoostModVariables.Honeycomb_MinGroupsize = roost_advancedspawn.get("Honeycomb_MinGroupsize").getAsDouble();
				ChickenRoostModVariables.Rabbithide_MinGroupsize = roost_advancedspawn.get("Rabbithide_MinGroupsize").getAsDouble();
				ChickenRoostModVariables.Leather_MinGroupsize = roost_advancedspawn.get("Leather_MinGroupsize").getAsDouble();
				ChickenRoostModVariables.String_MinGroupsize = roost_advancedspawn.get("String_MinGroupsize").getAsDouble();
				ChickenRoostModVariables.Sponge_MinGroupsize = roost_advancedspawn.get("Sponge_MinGroupsize").getAsDouble();
				ChickenRoostModVariables.Glowberries_MinGroupsize = roost_advancedspawn.get("Glowberries_MinGroupsize").getAsDouble();
				ChickenRoostModVariables.Sweetberries_MinGroupsize = roost_advancedspawn.get("Sweetberries_MinGroupsize").getAsDouble();
				ChickenRoostModVariables.SpiderEye_MinGroupsize = roost_advancedspawn.get("SpiderEye_MinGroupsize").getAsDouble();
				ChickenRoostModVariables.Rotten_MinGroupsize = roost_advancedspawn.get("Rotten_MinGroupsize").getAsDouble();

				// Maximum sizes are read last. Nothing here checks that a loaded minimum is no
				// greater than its maximum; a file with a Cobble minimum of 3 and maximum of 2
				// loads as written.
				ChickenRoostModVariables.Cobble_MaxGroupsize = roost_advancedspawn.get("Cobble_MaxGroupsize").getAsDouble();
				ChickenRoostModVariables.Stone_MaxGroupsize = roost_advancedspawn.get("Stone_MaxGroupsize").getAsDouble();
				ChickenRoostModVariables.Sand_MaxGroupsize = roost_advancedspawn.get("Sand_MaxGroupsize").getAsDouble();
				ChickenRoostModVariables.Snow_MaxGroupsize = roost_advancedspawn.get("Snow_MaxGroupsize").getAsDouble();
				ChickenRoostModVariables.Apple_MaxGroupsize = roost_advancedspawn.get("Apple_MaxGroupsize").getAsDouble();
				ChickenRoostModVariables.Beetroot_MaxGroupsize = roost_advancedspawn.get("Beetroot_MaxGroupsize").getAsDouble();
				ChickenRoostModVariables.Carrot_MaxGroupsize = roost_advancedspawn.get("Carrot_MaxGroupsize").getAsDouble();
				ChickenRoostModVariables.Melon_MaxGroupsize = roost_advancedspawn.get("Melon_MaxGroupsize").getAsDouble();
				ChickenRoostModVariables.Sugar_MaxGroupsize = roost_advancedspawn.get("Sugar_MaxGroupsize").getAsDouble();
				ChickenRoostModVariables.Netherrack_MaxGroupsize = roost_advancedspawn.get("Netherrack_MaxGroupsize").getAsDouble();
				ChickenRoostModVariables.Birch_MaxGroupsize = roost_advancedspawn.get("Birch_MaxGroupsize").getAsDouble();
				ChickenRoostModVariables.Oak_MaxGroupsize = roost_advancedspawn.get("Oak_MaxGroupsize").getAsDouble();
				ChickenRoostModVariables.DarkOak_MaxGroupsize = roost_advancedspawn.get("DarkOak_MaxGroupsize").getAsDouble();
				ChickenRoostModVariables.Jungle_MaxGroupsize = roost_advancedspawn.get("Jungle_MaxGroupsize").getAsDouble();
				ChickenRoostModVariables.Spruce_MaxGroupsize = roost_advancedspawn.get("Spruce_MaxGroupsize").getAsDouble();
				ChickenRoostModVariables.Wool_MaxGroupsize = roost_advancedspawn.get("Wool_MaxGroupsize").getAsDouble();
				ChickenRoostModVariables.Acacia_MaxGroupsize = roost_advancedspawn.get("Acacia_MaxGroupsize").getAsDouble();
				ChickenRoostModVariables.Honeycomb_MaxGroupsize = roost_advancedspawn.get("Honeycomb_MaxGroupsize").getAsDouble();
				ChickenRoostModVariables.Rabbithide_MaxGroupsize = roost_advancedspawn.get("Rabbithide_MaxGroupsize").getAsDouble();
				ChickenRoostModVariables.Leather_MaxGroupsize = roost_advancedspawn.get("Leather_MaxGroupsize").getAsDouble();
				ChickenRoostModVariables.String_MaxGroupsize = roost_advancedspawn.get("String_MaxGroupsize").getAsDouble();
				ChickenRoostModVariables.Sponge_MaxGroupsize = roost_advancedspawn.get("Sponge_MaxGroupsize").getAsDouble();
				ChickenRoostModVariables.Glowberries_MaxGroupsize = roost_advancedspawn.get("Glowberries_MaxGroupsize").getAsDouble();
				ChickenRoostModVariables.Sweetberries_MaxGroupsize = roost_advancedspawn.get("Sweetberries_MaxGroupsize").getAsDouble();
				ChickenRoostModVariables.SpiderEye_MaxGroupsize = roost_advancedspawn.get("SpiderEye_MaxGroupsize").getAsDouble();
				ChickenRoostModVariables.Rotten_MaxGroupsize = roost_advancedspawn.get("Rotten_MaxGroupsize").getAsDouble();

			} catch (IOException | RuntimeException e) {
				// Read, parse and lookup errors reach here. Fields not yet assigned keep their values.
				e.printStackTrace();
			}

		}
	}
}
