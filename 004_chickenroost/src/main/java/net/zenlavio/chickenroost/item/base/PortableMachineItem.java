/*
 * Block item for machines that keep their block entity data on the stack, with methods that read
 * that saved data back for display. tier decides which tier number the name shows. The tooltip
 * lists stored energy, tank contents, installed upgrades and stored items, in short form by
 * default and item by item while Shift is held on the client.
 */
package net.zenlavio.chickenroost.item.base;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.zenlavio.chickenroost.block.TankRoostBlock;
import net.zenlavio.chickenroost.block.UtilityMachineBlock;
import net.zenlavio.chickenroost.integration.GasRoostSupport;

public class PortableMachineItem extends BlockItem {
    public PortableMachineItem(Block block, Item.Properties properties) {
        super(block, properties);
    }

    public static int tier(ItemStack stack) {
        CompoundTag tag = stack.m_41737_("BlockEntityTag");
        // Without saved block entity data the item counts as untiered; missing nested compounds
        // read as empty, so Tier then reads 0.
        if (tag == null) {
            return 0;
        }
        CompoundTag controls = tag.m_128469_("MachineControls");
        int tier = controls.m_128451_("Tier");
        // A non-generator utility machine at tier 1 without SequentialTiers reports 0; generators
        // and other blocks report the raw value.
        if (tier == 1 && !controls.m_128471_("SequentialTiers")
                && stack.m_41720_() instanceof PortableMachineItem item
                && item.m_40614_() instanceof UtilityMachineBlock machine
                && !machine.kind().generator()) {
            return 0;
        }
        return tier;
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        int tier = tier(stack);
        Component item = super.m_7626_(stack);
        // && binds tighter than ||, so tier 2 and up always adds the tier, and tier 1 adds it
        // unless the block is a generator utility machine. Example: a generator at tier 1 keeps
        // its plain name.
        return tier >= 2 || tier == 1 && !(m_40614_() instanceof UtilityMachineBlock machine
                && machine.kind().generator())
                ? new TranslatableComponent("roost.machine.tiered_name", item, tier) : item;
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        CompoundTag tag = stack.m_41737_("BlockEntityTag");
        if (tag == null) {
            return;
        }
        CompoundTag controls = tag.m_128469_("MachineControls");
        // Energy is gated on the raw Tier value, not on tier, so a machine that tier reports as 0
        // can still show its FE.
        if (controls.m_128451_("Tier") > 0) {
            tooltip.add(new TranslatableComponent("roost.utility.stored_energy", controls.m_128451_("FE"))
                    .m_130940_(ChatFormatting.GREEN));
        }
        // Only a compound tag is read, so a tank stored as any other type is ignored.
        if (tag.m_128425_("Tank", Tag.TAG_COMPOUND)) {
            CompoundTag tank = tag.m_128469_("Tank");
            Component fluid;
            if (m_40614_() instanceof TankRoostBlock block && block.isGas()) {
                // Gas tanks are described only when Mekanism is loaded; otherwise, as with an
                // empty fluid, the empty-tank line is shown.
                fluid = ModList.get().isLoaded("mekanism") ? GasRoostSupport.tankTooltip(tank) : null;
            } else {
                FluidStack stored = FluidStack.loadFluidStackFromNBT(tank);
                fluid = stored.isEmpty() ? null :
                        new TranslatableComponent("roost.utility.stored_fluid", stored.getDisplayName(), stored.getAmount());
            }
            tooltip.add(fluid == null
                    ? new TranslatableComponent("roost.utility.stored_tank_empty").m_130940_(ChatFormatting.GRAY)
                    : fluid);
        }
        // Upgrades come from MachineControls, while the item list joins the inventory and Inputs
        // compounds; a missing compound adds nothing.
        List<ItemStack> upgrades = readStacks(controls.m_128469_("Installed"));
        List<ItemStack> items = readStacks(tag.m_128469_("inventory"));
        items.addAll(readStacks(tag.m_128469_("Inputs")));
        // The && short-circuits, so ClientShift and the client-only Screen class are reached only
        // on the client.
        boolean expanded = FMLEnvironment.dist == Dist.CLIENT && ClientShift.isHeld();
        if (!expanded) {
            // The short view lists each upgrade stack separately without merging, and gives only
            // an item total with a hint to hold Shift.
            for (ItemStack upgrade : upgrades) {
                tooltip.add(entry(upgrade).m_130940_(ChatFormatting.GRAY));
            }
            if (!items.isEmpty()) {
                tooltip.add(new TranslatableComponent("roost.utility.stored_item_count",
                        items.stream().mapToInt(ItemStack::m_41613_).sum()));
                tooltip.add(new TranslatableComponent("roost.utility.hold_shift").m_130940_(ChatFormatting.DARK_GRAY));
            }
            return;
        }
        describe(tooltip, "roost.utility.stored_upgrades", upgrades);
        describe(tooltip, "roost.utility.stored_items", items);
    }

    private static List<ItemStack> readStacks(CompoundTag tag) {
        List<ItemStack> stacks = new ArrayList<>();
        for (Tag entry : tag.m_128437_("Items", Tag.TAG_COMPOUND)) {
            ItemStack stack = ItemStack.m_41712_((CompoundTag) entry);
            if (!stack.m_41619_()) {
                stacks.add(stack);
            }
        }
        return stacks;
    }

    private static void describe(List<Component> tooltip, String heading, List<ItemStack> stacks) {
        if (stacks.isEmpty()) {
            return;
        }
        tooltip.add(new TranslatableComponent(heading).m_130940_(ChatFormatting.GOLD));
        List<ItemStack> combined = new ArrayList<>();
        // Stacks with the same item and tags fold into one copy in first-seen order, so 64 and 32
        // of one item show as a single entry of 96; copying leaves the input stacks unchanged.
        for (ItemStack stack : stacks) {
            ItemStack existing = combined.stream().filter(found -> ItemStack.m_150942_(found, stack))
                    .findFirst().orElse(null);
            if (existing == null) {
                combined.add(stack.m_41777_());
                continue;
            }
            existing.m_41769_(stack.m_41613_());
        }
        for (ItemStack stack : combined) {
            tooltip.add(entry(stack).m_130940_(ChatFormatting.GRAY));
        }
    }

    private static MutableComponent entry(ItemStack stack) {
        return new TranslatableComponent("roost.utility.stored_stack", stack.m_41613_(), stack.m_41786_());
    }

    /**
     * Kept as its own nested class so the Screen reference loads only when isHeld is actually
     * called.
     */
    private static class ClientShift {
        static boolean isHeld() {
            return Screen.m_96638_();
        }
    }
}
