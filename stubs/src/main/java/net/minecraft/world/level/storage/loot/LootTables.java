// Stand-in for the game's block loot tables: item entries of the loaded "loot_tables/blocks" files, with their
// minecraft:copy_nbt functions from the block entity.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraftforge.registries.ForgeRegistries;

public final class LootTables {
    /** Loot table files by id (e.g. chicken_roost:blocks/gas_roost), as loaded from data. */
    public static final Map<ResourceLocation, JsonObject> LOADED = new HashMap<>();

    private LootTables() {}

    public static List<ItemStack> drops(Block block, LootContext.Builder context) {
        ResourceLocation id = block.getRegistryName();
        JsonObject table = LOADED.get(new ResourceLocation(id.m_135827_(), "blocks/" + id.m_135815_()));
        List<ItemStack> drops = new ArrayList<>();
        if (table == null || !table.has("pools")) return drops;
        // Every item entry of every pool drops once; the game rolls pools, weighs entries and
        // checks conditions.
        for (JsonElement pool : table.getAsJsonArray("pools"))
            for (JsonElement entry : pool.getAsJsonObject().getAsJsonArray("entries")) {
                JsonObject item = entry.getAsJsonObject();
                if (!"minecraft:item".equals(item.get("type").getAsString())) continue;
                Item dropped = ForgeRegistries.ITEMS.getValue(new ResourceLocation(item.get("name").getAsString()));
                if (dropped == null) continue;
                ItemStack stack = new ItemStack(dropped);
                if (item.has("functions"))
                    for (JsonElement function : item.getAsJsonArray("functions")) copyNbt(function.getAsJsonObject(), stack, context);
                drops.add(stack);
            }
        return drops;
    }

    /** minecraft:copy_nbt from the block entity: each op puts what stands at its source path of the entity's saved data at its target path of the stack's tag. */
    private static void copyNbt(JsonObject function, ItemStack stack, LootContext.Builder context) {
        // Any function other than copy_nbt from the block entity is skipped, though the game
        // applies it.
        if (!"minecraft:copy_nbt".equals(function.get("function").getAsString()) || !"block_entity".equals(function.get("source").getAsString())
                || !(context.m_78982_(LootContextParams.f_81462_) instanceof BlockEntity entity)) return;
        CompoundTag data = entity.m_187482_();
        for (JsonElement element : function.getAsJsonArray("ops")) {
            JsonObject op = element.getAsJsonObject();
            Tag value = data;
            for (String key : op.get("source").getAsString().split("\\.")) value = value instanceof CompoundTag compound ? compound.m_128423_(key) : null;
            if (value == null) continue;
            String[] target = op.get("target").getAsString().split("\\.");
            CompoundTag into = stack.m_41784_();
            for (int i = 0; i < target.length - 1; i++) {
                if (!into.m_128425_(target[i], Tag.TAG_COMPOUND)) into.m_128365_(target[i], new CompoundTag());
                into = into.m_128469_(target[i]);
            }
            // Always replaces the target whatever the op's "op" field says, while the game also
            // merges and appends.
            into.m_128365_(target[target.length - 1], value.m_6426_());
        }
    }
}
