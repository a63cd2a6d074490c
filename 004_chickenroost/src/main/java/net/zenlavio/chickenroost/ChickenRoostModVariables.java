/*
 * Holds mutable global state as public static fields, with no instance and no methods. There is
 * one spawn weight, one minimum group size and one maximum group size for each of twenty-six
 * chicken kinds, plus one jungle switch. Every number starts at 0, and every reader sees the same
 * value across the whole game, with no locking. A value read before a procedure has filled it is
 * therefore 0. The numbers are doubles, so a reader that needs a whole count has to convert them.
 */
package net.zenlavio.chickenroost;

/**
 * Variables shared by the MCreator procedures: procedures/AdvancedSpawnConfigProcedure reads the
 * spawn weights and group sizes of spawnweight_config.json into the doubles, and
 * procedures/EnableJungleSpawnProcedure sets Spawn_Jungle.
 */
public class ChickenRoostModVariables {
	/**
	 * Spawn weights, one per kind. Only the cobble field starts lower-case, so it must be named
	 * exactly as written. Acacia and Netherrack also have fields of these names in SpawnConfig;
	 * those are separate values from these.
	 */
	public static double cobble_spawnweight = 0;
	public static double Stone_Spawnweight = 0;
	public static double Sand_Spawnweight = 0;
	public static double Snow_Spawnweight = 0;
	public static double Apple_Spawnweight = 0;
	public static double Beetroot_Spawnweight = 0;
	public static double Carrot_Spawnweight = 0;
	public static double Melon_Spawnweight = 0;
	public static double Sugar_Spawnweight = 0;
	public static double Netherrack_Spawnweight = 0;
	public static double Birch_Spawnweight = 0;
	public static double Oak_Spawnweight = 0;
	public static double DarkOak_Spawnweight = 0;
	public static double Jungle_Spawnweight = 0;
	public static double Spruce_Spawnweight = 0;
	public static double Wool_Spawnweight = 0;
	public static double Acacia_Spawnweight = 0;
	public static double Honeycomb_Spawnweight = 0;
	public static double Rabbithide_Spawnweight = 0;
	public static double Leather_Spawnweight = 0;
	public static double String_Spawnweight = 0;
	public static double Sponge_Spawnweight = 0;
	public static double Glowberries_Spawnweight = 0;
	public static double Sweetberries_Spawnweight = 0;
	public static double SpiderEye_Spawnweight = 0;
	public static double Rotten_Spawnweight = 0;
	/**
	 * Smallest group size per kind, in the same order of kinds as the weights above.
	 */
	public static double Cobble_MinGroupsize = 0;
	public static double Stone_MinGroupsize = 0;
	public static double Sand_MinGroupsize = 0;
	public static double Snow_MinGroupsize = 0;
	public static double Apple_MinGroupsize = 0;
	public static double Beetroot_MinGroupsize = 0;
	public static double Carrot_MinGroupsize = 0;
	public static double Melon_MinGroupsize = 0;
	public static double Sugar_MinGroupsize = 0;
	public static double Netherrack_MinGroupsize = 0;
	public static double Birch_MinGroupsize = 0;
	public static double Oak_MinGroupsize = 0;
	public static double DarkOak_MinGroupsize = 0;
	public static double Jungle_MinGroupsize = 0;
	public static double Spruce_MinGroupsize = 0;
	public static double Wool_MinGroupsize = 0;
	public static double Acacia_MinGroupsize = 0;
	public static double Honeycomb_MinGroupsize = 0;
	public static double Rabbithide_MinGroupsize = 0;
	public static double Leather_MinGroupsize = 0;
	public static double String_MinGroupsize = 0;
	public static double Sponge_MinGroupsize = 0;
	public static double Glowberries_MinGroupsize = 0;
	public static double Sweetberries_MinGroupsize = 0;
	public static double SpiderEye_MinGroupsize = 0;
	public static double Rotten_MinGroupsize = 0;
	/**
	 * Largest group size per kind, in the same order again; each pairs with the minimum of the
	 * same kind.
	 */
	public static double Cobble_MaxGroupsize = 0;
	public static double Stone_MaxGroupsize = 0;
	public static double Sand_MaxGroupsize = 0;
	public static double Snow_MaxGroupsize = 0;
	public static double Apple_MaxGroupsize = 0;
	public static double Beetroot_MaxGroupsize = 0;
	public static double Carrot_MaxGroupsize = 0;
	public static double Melon_MaxGroupsize = 0;
	public static double Sugar_MaxGroupsize = 0;
	public static double Netherrack_MaxGroupsize = 0;
	public static double Birch_MaxGroupsize = 0;
	public static double Oak_MaxGroupsize = 0;
	public static double DarkOak_MaxGroupsize = 0;
	public static double Jungle_MaxGroupsize = 0;
	public static double Spruce_MaxGroupsize = 0;
	public static double Wool_MaxGroupsize = 0;
	public static double Acacia_MaxGroupsize = 0;
	public static double Honeycomb_MaxGroupsize = 0;
	public static double Rabbithide_MaxGroupsize = 0;
	public static double Leather_MaxGroupsize = 0;
	public static double String_MaxGroupsize = 0;
	public static double Sponge_MaxGroupsize = 0;
	public static double Glowberries_MaxGroupsize = 0;
	public static double Sweetberries_MaxGroupsize = 0;
	public static double SpiderEye_MaxGroupsize = 0;
	public static double Rotten_MaxGroupsize = 0;
	/**
	 * Jungle spawning switch, false until something sets it; it is the only boolean here.
	 */
	public static boolean Spawn_Jungle = false;
}
