/*
 * Item form of a pipe block, whose tooltip shows the block's tier limits: one transfer rate picked
 * by the block's medium, then the maximum length, then two fixed lines.
 */
package net.zenlavio.chickenroost.pipe;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class PipeBlockItem extends BlockItem {
    public PipeBlockItem(PipeBlock block, Item.Properties properties) {
        super(block, properties);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // The constructor accepts only a PipeBlock, so this cast holds.
        PipeBlock block = (PipeBlock) m_40614_();
        PipeTier tier = block.getTier();
        if (block.movesEnergy()) {
            tooltip.add(new TranslatableComponent("pipe.chicken_roost.transfer.energy_rate", tier.energyPerTick));
        } else if(block.movesFluids()) {
            tooltip.add(new TranslatableComponent("pipe.chicken_roost.transfer.fluid_rate", tier.fluidPerSecond));
        } else if (block.movesGas()) {
            // Gas shares fluidPerSecond with fluid, so a TIER2 gas pipe shows 1000, the same as a
            // TIER2 fluid pipe. Energy shows energyPerTick instead, for example 1024 at TIER2.
            tooltip.add(new TranslatableComponent("pipe.chicken_roost.transfer.gas_rate", tier.fluidPerSecond));
        } else {
            tooltip.add(new TranslatableComponent("pipe.chicken_roost.transfer.item_rate", tier.itemsPerSecond));
        }
        tooltip.add(new TranslatableComponent("pipe.chicken_roost.transfer.length", tier.maxLength));
        tooltip.add(new TranslatableComponent("pipe.chicken_roost.transfer.compatibility"));
        tooltip.add(new TranslatableComponent("pipe.chicken_roost.transfer.pipe.modeinfo"));
    }
}
