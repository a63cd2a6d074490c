/*
 * Intercepts right-clicks on a powered AutoOutputTile machine while the player holds an item that
 * MachineControls gives an upgrade slot, and installs that item into the machine instead of
 * letting the normal block or item use happen.
 */
package net.zenlavio.chickenroost.item.base;

import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.zenlavio.chickenroost.block.tile.AutoOutputTile;
import net.zenlavio.chickenroost.block.tile.MachineControls;

@Mod.EventBusSubscriber(modid = "chicken_roost")
public final class MachineModuleInteraction {
    private MachineModuleInteraction() {}

    @SubscribeEvent
    public static void onRightClick(PlayerInteractEvent.RightClickBlock event) {
        Player player = event.getPlayer();
        Level level = event.getWorld();
        ItemStack stack = event.getItemStack();
        // Any failed check returns without touching the event, so ordinary interaction goes ahead;
        // an item that is not an upgrade gets a negative slot index.
        if (stack.m_41619_() || player.m_5833_() || event.getUseItem() == Event.Result.DENY
                || event.getUseBlock() == Event.Result.DENY
                || !level.m_7966_(player, event.getPos())
                || !player.m_36204_(event.getPos(), event.getFace(), stack)
                || !(level.m_7702_(event.getPos()) instanceof AutoOutputTile tile)
                || !tile.controls().powered()
                || MachineControls.upgradeSlot(stack.m_41720_()) < 0) {
            return;
        }
        if (!level.f_46443_) {
            // install reports how many items were taken; creative players keep the stack, others
            // lose only that many, and zero selects the "full" message shown on the action bar.
            int installed = tile.controls().install(stack);
            if (!player.m_150110_().f_35937_) {
                stack.m_41774_(installed);
            }
            player.m_5661_(new TranslatableComponent(installed > 0 ? "roost.machine.module.installed" : "roost.machine.module.full", installed), true);
        }
        // Cancelling on both sides, client included, stops the block's own use and the item's
        // placement from also running.
        event.setCancellationResult(InteractionResult.m_19078_(level.f_46443_));
        event.setCanceled(true);
    }
}
