/*
 * Builds every guide page once, at construction, from the item and block registries of the
 * chicken_roost namespace. Items share a page key: each AnimatedChicken item goes to one chickens
 * page, and other items group by name pattern, with each group's stacks sorted into variants. An
 * index page comes first, then the item groups, then pages for blocks whose key has no page yet.
 * Titles, sections and body text come from GuideText and fall back to templates. The screen reads
 * pages through get, section and Page.matches.
 */
package net.zenlavio.chickenroost.client;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;
import net.zenlavio.chickenroost.item.base.AnimatedChicken;

final class GuideCatalog {
    static final ResourceLocation INDEX = id("field_guide/index");
    /**
     * The order of this list is the order of the sidebar sections.
     */
    static final List<String> SECTIONS = List.of("start", "chickens", "processing", "power", "transport",
        "upgrades", "crops", "materials", "equipment", "blocks");
    /**
     * Sorts first by the number at the end of the registry path, counting no number as 0, then by
     * full key, so pipe_tier2 comes before pipe_tier10, unlike plain string order.
     */
    private static final Comparator<ItemStack> VARIANT_ORDER = Comparator
        .comparingInt((ItemStack stack) -> {
            final String path = ForgeRegistries.ITEMS.getKey(stack.m_41720_()).m_135815_();
            int digit = path.length();
            while (digit > 0 && Character.isDigit(path.charAt(digit - 1))) digit--;
            if (digit == path.length()) return 0;
            try {
                return Integer.parseInt(path.substring(digit));
            } catch (NumberFormatException ignored) {
                return 0;
            }
        })
        .thenComparing(stack -> ForgeRegistries.ITEMS.getKey(stack.m_41720_()));

    record Page(ResourceLocation id, Component title, String section, List<String> body,
            List<ItemStack> variants) {
        /**
         * Expects a keyword the caller has already lowercased; it compares against the lowercased
         * title, the id path, each variant's display name and each variant's item path.
         */
        boolean matches(final String keyword) {
            return title.getString().toLowerCase(Locale.ROOT).contains(keyword)
                || id.m_135815_().contains(keyword)
                || variants.stream().anyMatch(stack -> stack.m_41786_().getString()
                    .toLowerCase(Locale.ROOT).contains(keyword)
                    || ForgeRegistries.ITEMS.getKey(stack.m_41720_()).m_135815_().contains(keyword));
        }
    }

    /**
     * Insertion order is kept: index page, then item groups in registry order of their first
     * member, then block pages.
     */
    private final Map<ResourceLocation, Page> entries = new LinkedHashMap<>();
    final GuideText text = new GuideText();

    GuideCatalog() {
        final Map<ResourceLocation, List<ItemStack>> members = new LinkedHashMap<>();
        for (Map.Entry<ResourceKey<Item>, Item> entry : ForgeRegistries.ITEMS.getEntries()) {
            if (!isRoost(entry.getKey().m_135782_())) continue;
            final ItemStack stack = new ItemStack(entry.getValue());
            members.computeIfAbsent(keyFor(stack), key -> new ArrayList<>()).add(stack);
        }
        // The index page is added first, with a fixed icon item as its single variant.
        page(INDEX, new TextComponent(text.label("_ui", "title")), List.of(new ItemStack(Items.f_42517_)));
        members.forEach((key, stacks) -> {
            stacks.sort(VARIANT_ORDER);
            // The default title is the first variant's name after sorting, unless GuideText
            // supplies one.
            page(key, stacks.get(0).m_41786_(), List.copyOf(stacks));
        });
        // Blocks that have an item normally map to the same key as their item group and are
        // skipped here; blocks keyed by their own id get a page with no variants.
        for (Map.Entry<ResourceKey<Block>, Block> entry : ForgeRegistries.BLOCKS.getEntries()) {
            final ResourceLocation key = keyFor(entry.getValue());
            if (key != null && !entries.containsKey(key))
                page(key, entry.getValue().m_49954_(), List.of());
        }
    }

    static ResourceLocation keyFor(final ItemStack stack) {
        // Returns null for an empty stack or an item outside the namespace; callers treat null as
        // "no page".
        if (stack.m_41619_()) return null;
        final ResourceLocation key = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        if (!isRoost(key)) return null;
        if (stack.m_41720_() instanceof AnimatedChicken) return id("field_guide/chickens");
        return grouped(key);
    }

    static ResourceLocation keyFor(final Block block) {
        final ResourceLocation key = ForgeRegistries.BLOCKS.getKey(block);
        if (!isRoost(key)) return null;
        // When the block's item is Items.f_41852_, the block is grouped by its own key; otherwise
        // the key comes from its item, so block and item share a page.
        return block.m_5456_() == Items.f_41852_ ? grouped(key) : keyFor(new ItemStack(block));
    }

    private static boolean isRoost(final ResourceLocation key) {
        return key != null && key.m_135827_().equals("chicken_roost");
    }

    private static ResourceLocation grouped(final ResourceLocation key) {
        final String path = key.m_135815_(), group;
        // The first matching pattern wins, so a path starting with gas_egg_ goes to gas_eggs even
        // if it also ends in _egg.
        if (path.startsWith("gas_egg_")) group = "gas_eggs";
        else if (path.endsWith("_egg") || path.equals("egg")) group = "eggs";
        else if (path.startsWith("gas_pipe_tier")) group = "gas_pipes";
        else if (path.startsWith("fluid_pipe_tier")) group = "fluid_pipes";
        else if (path.startsWith("pipe_tier")) group = "item_pipes";
        else if (path.startsWith("energy_cable_tier")) group = "energy_cables";
        else if (path.startsWith("energy_battery_tier")) group = "energy_batteries";
        else if (path.startsWith("fluid_tank_")) group = "fluid_tanks";
        else if (path.startsWith("gas_tank_")) group = "gas_tanks";
        else if (path.startsWith("chicken_food_tier_") || path.startsWith("seed_crop_")) group = "chicken_seeds";
        else if (path.startsWith("chicken_essence_tier_")) group = "chicken_souls";
        else if (path.startsWith("pipe_upgrade_chip_") || path.startsWith("machine_upgrade_chip_")) group = "machine_chips";
        else if (path.equals("machine_speed_upgrade") || path.equals("machine_energy_upgrade")
                || path.equals("machine_muffling_upgrade")) group = "machine_modules";
        else return key;
        // For example, pipe_tier3 becomes chicken_roost:field_guide/item_pipes; paths matching no
        // pattern keep their own key and get their own page.
        return id("field_guide/" + group);
    }

    /**
     * An unknown key falls back to the index page, so the screen always has a page to show.
     */
    Page get(final ResourceLocation key) { return entries.getOrDefault(key, entries.get(INDEX)); }

    /**
     * Sorted case-insensitively by title and rebuilt on each call.
     */
    List<Page> section(final String section) {
        return entries.values().stream().filter(page -> page.section().equals(section))
            .sorted(Comparator.comparing(page -> page.title().getString(), String.CASE_INSENSITIVE_ORDER))
            .toList();
    }

    private void page(final ResourceLocation key, final Component title, final List<ItemStack> stacks) {
        final String path = key.m_135815_();
        // Paths starting with ingot_ take their default section and body from the ingot template.
        final String template = path.startsWith("ingot_") ? "template/ingot" : "template/item";
        final String name = text.field(path, "title", "");
        // Falls back from the page's own field to the template's, then to "equipment"; the body
        // follows the same chain and ends in an empty list.
        final String section = text.field(path, "section", text.field(template, "section", "equipment"));
        final List<String> body = text.field(path, "body", text.field(template, "body", List.<String>of(),
                GuideCatalog::paragraphs), GuideCatalog::paragraphs);
        entries.put(key, new Page(key, name.isEmpty() ? title : new TextComponent(name), section,
                body, stacks));
    }

    private static List<String> paragraphs(final JsonElement body) {
        final ArrayList<String> paragraphs = new ArrayList<>();
        // The body must be a JSON array of strings; any other shape throws from Gson.
        for (JsonElement paragraph : body.getAsJsonArray()) paragraphs.add(paragraph.getAsString());
        return List.copyOf(paragraphs);
    }

    private static ResourceLocation id(final String path) {
        return new ResourceLocation("chicken_roost", path);
    }
}
