// Stand-in for the game's loot parameters: the block entity of a broken block.
package net.minecraft.world.level.storage.loot.parameters;

public final class LootContextParams {
    private LootContextParams() {}

    /** BLOCK_ENTITY */
    public static final String f_81462_ = "block_entity";
}
