// Stand-in for the game's item stack (1.18.2 SRG names, Forge capabilities, plus the plain names crlib calls): item, count and tag.
package net.minecraft.world.item;

import java.util.Objects;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null);
    public static final ItemStack EMPTY = f_41583_;

    private final Item item;
    private int count;
    private CompoundTag tag;
    private ICapabilityProvider capabilities;
    private boolean capabilitiesMade;

    public ItemStack(ItemLike item) { this(item, 1); }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    /** of(tag): the stack saved by m_41739_. */
    public static ItemStack m_41712_(CompoundTag saved) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(saved.m_128461_("id")));
        if (item == null) return f_41583_;
        ItemStack stack = new ItemStack(item, saved.m_128445_("Count"));
        if (saved.m_128425_("tag", Tag.TAG_COMPOUND)) stack.tag = saved.m_128469_("tag").m_6426_();
        return stack;
    }

    /** save */
    public CompoundTag m_41739_(CompoundTag out) {
        out.m_128359_("id", String.valueOf(m_41720_().getRegistryName()));
        out.m_128344_("Count", (byte) count);
        if (tag != null) out.m_128365_("tag", tag.m_6426_());
        return out;
    }

    public boolean m_41619_() { return item == null || item == Items.AIR || count <= 0; }
    public boolean isEmpty() { return m_41619_(); }
    /** useOn: the item is used on the block the context names. */
    public net.minecraft.world.InteractionResult m_41661_(net.minecraft.world.item.context.UseOnContext context) { return m_41720_().m_6225_(context); }
    public Item m_41720_() { return m_41619_() ? Items.AIR : item; }
    public Item getItem() { return m_41720_(); }
    public int m_41613_() { return m_41619_() ? 0 : count; }
    public void m_41764_(int value) { count = value; }
    public void setCount(int value) { m_41764_(value); }
    public int getCount() { return m_41613_(); }
    public void m_41769_(int amount) { count += amount; }
    public void m_41774_(int amount) { count -= amount; }
    public void shrink(int amount) { m_41774_(amount); }
    public int m_41741_() { return m_41720_().m_41459_(); }
    /** isStackable */
    public boolean m_41753_() { return m_41741_() > 1; }
    /** is(item) */
    public boolean m_150930_(Item other) { return m_41720_() == other; }
    /** is(tag) */
    public boolean m_204117_(TagKey<Item> key) { return !m_41619_() && key.contains(m_41720_().getRegistryName()); }

    public ItemStack m_41777_() {
        if (m_41619_()) return f_41583_;
        ItemStack copy = new ItemStack(item, count);
        if (tag != null) copy.tag = tag.m_6426_();
        return copy;
    }

    public boolean m_41782_() { return !m_41619_() && tag != null && !tag.m_128456_(); }
    public CompoundTag m_41783_() { return tag; }
    public CompoundTag m_41784_() { if (tag == null) tag = new CompoundTag(); return tag; }
    public void m_41751_(CompoundTag value) { tag = value; }
    /** getTagElement */
    public CompoundTag m_41737_(String key) { return tag != null && tag.m_128425_(key, Tag.TAG_COMPOUND) ? tag.m_128469_(key) : null; }
    /** addTagElement */
    public void m_41700_(String key, Tag value) { m_41784_().m_128365_(key, value); }
    /** removeTagKey */
    public void m_41749_(String key) { if (tag != null) tag.m_128473_(key); }

    /** getHoverName: the custom name under display.Name, else the item's name. */
    public Component m_41786_() {
        CompoundTag display = m_41737_("display");
        return display != null && display.m_128425_("Name", Tag.TAG_STRING) ? new TextComponent(display.m_128461_("Name")) : m_41720_().m_7626_(this);
    }
    /** hasCustomHoverName */
    public boolean m_41788_() { CompoundTag display = m_41737_("display"); return display != null && display.m_128441_("Name"); }

    /** setHoverName: kept under display.Name, as the game keeps it. */
    public ItemStack m_41714_(Component name) {
        CompoundTag display = m_41784_().m_128469_("display");
        // The name is stored as its plain contents, which m_41786_ wraps back into a
        // TextComponent. The game stores it as JSON text and removes the key for a null name,
        // whereas this stub throws on a null name.
        display.m_128359_("Name", name.m_6111_());
        tag.m_128365_("display", display);
        return this;
    }

    /** Forge's capability lookup: what the item's initCapabilities gives this stack. */
    public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction side) {
        if (!capabilitiesMade) { capabilities = m_41619_() ? null : item.initCapabilities(this, null); capabilitiesMade = true; }
        return capabilities == null ? LazyOptional.empty() : capabilities.getCapability(capability, side);
    }

    public <T> LazyOptional<T> getCapability(Capability<T> capability) { return getCapability(capability, null); }

    /** NeoForge's item capability lookup: the provider registered for this item, or null. */
    @SuppressWarnings("unchecked")
    public <T> T getCapability(net.neoforged.neoforge.capabilities.ItemCapability<T, Void> capability) {
        var provider = net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent.ITEMS
                .getOrDefault(capability, java.util.Map.of()).get(m_41720_());
        return provider == null ? null : ((net.neoforged.neoforge.capabilities.ICapabilityProvider<ItemStack, Void, T>) provider).getCapability(this, null);
    }

    /** isSameItemSameTags */
    public static boolean m_150942_(ItemStack a, ItemStack b) {
        if (a.m_41619_() || b.m_41619_()) return a.m_41619_() && b.m_41619_();
        // Unlike the game, this stub does not check that the stacks' capabilities are compatible.
        // Because m_41782_ treats an empty tag as no tag, an empty tag also matches a missing one
        // here, which the game does not allow.
        return a.m_41720_() == b.m_41720_() && Objects.equals(a.m_41782_() ? a.tag : null, b.m_41782_() ? b.tag : null);
    }

    @Override public String toString() {
        return m_41613_() + " " + m_41720_().getRegistryName() + (m_41782_() ? " " + tag : "");
    }

    /** isEdible */
    public boolean m_41614_() { return m_41720_().m_41473_() != null; }
}
