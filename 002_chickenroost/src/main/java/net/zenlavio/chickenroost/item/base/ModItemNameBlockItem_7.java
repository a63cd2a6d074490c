/*
 * Block item that adds two components, one built from Config.SEED_XP_TIER_7, after the base ones.
 */
package net.zenlavio.chickenroost.item.base;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.zenlavio.chickenroost.util.Config;

public class ModItemNameBlockItem_7 extends BlockItem {
    public ModItemNameBlockItem_7(Block block, Item.Properties properties) {
        super(block, properties);
    }

    /**
     * Mirrors m_41467_ so both give one string.
     */
    @Override
    public String m_5524_() {
        return this.m_41467_();
    }


    /**
     * Order matters: the base entries, then the XP line, then the label.
     */
    @Override
    public void m_7373_(ItemStack itemstack, Level world, List<Component> list, TooltipFlag flag) {
        super.m_7373_(itemstack, world, list, flag);
        // Reading get() here picks up the current config value each time.
        list.add(Component.m_130674_("§aXP: §9"+Config.SEED_XP_TIER_7.get()));
        list.add(Component.m_130674_("§1 Roost Ultimate"));
    }

}
