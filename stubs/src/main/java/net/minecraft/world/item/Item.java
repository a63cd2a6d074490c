// Stand-in for the game's item (1.18.2 SRG names, Forge hooks, plus the plain property names crlib calls).
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class Item extends ForgeRegistryEntry<Item> implements ItemLike {
    /** Each block's item, filled as block items are made. */
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();

    private final int maxStackSize;

    public Item(Properties properties) { this.maxStackSize = properties.maxStackSize; }

    @Override public Item m_5456_() { return this; }

    public int m_41459_() { return maxStackSize; }

    /** getDescriptionId */
    public String m_5524_() {
        return "item." + getRegistryName().m_135827_() + "." + getRegistryName().m_135815_().replace('/', '.');
    }
    /** getName */
    public Component m_7626_(ItemStack stack) { return new TranslatableComponent(m_5524_()); }

    /** useOn */
    public InteractionResult m_6225_(UseOnContext context) { return InteractionResult.PASS; }
    /** use */
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) { return InteractionResultHolder.m_19098_(player.m_21120_(hand)); }
    /** appendHoverText */
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {}
    /** isBarVisible, getBarWidth, getBarColor */
    public boolean m_142522_(ItemStack stack) { return false; }
    public int m_142158_(ItemStack stack) { return 13; }
    public int m_142159_(ItemStack stack) { return 0xFFFFFF; }

    /** Forge: the capabilities a stack of this item carries. */
    public ICapabilityProvider initCapabilities(ItemStack stack, CompoundTag nbt) { return null; }

    /** getPlayerPOVHitResult: the block the player looks at, or a miss. */
    protected static BlockHitResult m_41435_(Level level, Player player, ClipContext.Fluid fluid) {
        // The game ray-traces from the eyes and honours the fluid mode; here the target comes from
        // lookTarget, the mode is ignored and the face is always UP.
        BlockPos target = player.lookTarget();
        Vec3 eye = new Vec3(player.m_20185_(), player.m_20186_() + 1.6, player.m_20189_());
        if (target == null) return BlockHitResult.m_82426_(eye, player.m_6350_(), new BlockPos(eye.f_82479_, eye.f_82480_, eye.f_82481_));
        return new BlockHitResult(Vec3.m_82512_(target), Direction.UP, target, false);
    }

    @Override public String toString() { return String.valueOf(getRegistryName()); }

    public static class Properties {
        int maxStackSize = 64;

        /** stacksTo */
        public Properties m_41487_(int size) { maxStackSize = size; return this; }
        public Properties stacksTo(int size) { return m_41487_(size); }
        /** tab */
        public Properties m_41491_(CreativeModeTab value) { return this; }
        /** fireResistant */
        public Properties m_41486_() { return this; }
        /** The item's own key, which the newer game wants before the item is made; the registry names it again. */
        public Properties setId(ResourceKey<Item> key) { return this; }
    }

    /** getFoodProperties: no item of the one game is food. */
    public net.minecraft.world.food.FoodProperties m_41473_() { return null; }

    /** Forge: the client render hooks of the item. */
    public void initializeClient(java.util.function.Consumer<net.minecraftforge.client.IItemRenderProperties> consumer) {}

    /** Forge: called before the block is used, so the item may act first. */
    public InteractionResult onItemUseFirst(ItemStack stack, UseOnContext context) { return InteractionResult.PASS; }
}
