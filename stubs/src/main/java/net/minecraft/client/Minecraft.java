// Stand-in for the game's client: the view of the one level, the client resource packs and what the client draws, noted for a run to print.
package net.minecraft.client;

import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.MapCodec;

import net.minecraft.client.color.item.ItemTintSource;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.ModLoader;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    /** Tint source types by id, as mods register them. */
    public final Map<ResourceLocation, MapCodec<? extends ItemTintSource>> tintSources = new HashMap<>();
    public ClientLevel f_91073_;
    public Player f_91074_;

    public static Minecraft m_91087_() { return INSTANCE; }

    /** The client resource packs, the top one first. */
    public List<Pack> resourcePacks() {
        List<Pack> packs = new ArrayList<>(ModLoader.PACKS.values().stream().filter(p -> p.type() == PackType.CLIENT_RESOURCES).toList());
        java.util.Collections.reverse(packs);
        return packs;
    }

    /** Draws an item as the item renderer would: its item definition from the packs names the model and the tints. */
    public String drawItem(ItemStack stack) {
        ResourceLocation id = stack.m_41720_().getRegistryName();
        for (Pack pack : resourcePacks()) {
            Path definition = pack.folder().resolve("assets/" + id.m_135827_() + "/items/" + id.m_135815_() + ".json");
            if (!Files.exists(definition)) continue;
            try (Reader reader = Files.newBufferedReader(definition)) {
                JsonObject model = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("model");
                StringBuilder drawn = new StringBuilder("item " + id + " drawn with model " + model.get("model").getAsString());
                if (model.has("tints")) for (JsonElement tint : model.getAsJsonArray("tints")) {
                    MapCodec<? extends ItemTintSource> type = tintSources.get(new ResourceLocation(tint.getAsJsonObject().get("type").getAsString()));
                    drawn.append(type == null ? " (unknown tint " + tint + ")" : String.format(" tinted #%08X", type.decode().calculate(stack, f_91073_, f_91074_)));
                }
                return drawn.toString();
            } catch (Exception e) {
                return "item " + id + " has a broken definition in " + pack.getId() + ": " + e;
            }
        }
        return "item " + id + " drawn without a definition";
    }
}
