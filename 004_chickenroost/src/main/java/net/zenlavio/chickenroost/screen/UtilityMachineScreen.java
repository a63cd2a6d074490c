/*
 * Screen shared by every kind of utility machine. It picks what to draw from the tile's kind.
 * Hydro gets one progress meter per lane, a horizontal fluid tank, a tier line and a ghost
 * fertilizer item. Lava gets a vertical tank, and Bio gets a burn meter with its time left shown
 * as minutes and seconds. Rotor and solar kinds get a centred, wrapped hint and a working or
 * standby line. The tank rectangles used for tooltips repeat the gauge positions from the
 * background, so the two must change together.
 */
package net.zenlavio.chickenroost.screen;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Locale;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.zenlavio.chickenroost.block.UtilityMachineBlock.Kind;
import net.zenlavio.chickenroost.block.tile.UtilityMachineTile;
import net.zenlavio.chickenroost.handlers.UtilityMachineMenu;

public final class UtilityMachineScreen extends MachineContainerScreen<UtilityMachineMenu> {
    public UtilityMachineScreen(UtilityMachineMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        // These assignments run after the superclass constructor, so they override whatever values
        // it set.
        f_97727_ = 220;
        f_97731_ = 125;
    }

    @Override protected void m_7286_(PoseStack pose, float partialTick, int mouse_x, int mouse_y) {
        MachinePanel.panel(pose, f_97735_, f_97736_, f_97726_, f_97727_);
        MachinePanel.inventory(pose, f_97735_ + 7, f_97736_ + UtilityMachineMenu.PLAYER_Y - 1);
        for (int i = 0; i < f_97732_.machineSlots(); i++) {
            Slot slot = f_97732_.m_38853_(i);
            // Slots that the tile marks as outputs get a different border colour.
            int border = f_97732_.tile().output(f_97732_.index(i)) ? 0xFF738694 : 0xFF8B8B8B;
            MachinePanel.slot(pose, f_97735_ + slot.f_40220_ - 1, f_97736_ + slot.f_40221_ - 1, 18, 18, border);
        }
        UtilityMachineTile tile = f_97732_.tile();
        if (tile.kind() == Kind.HYDRO) {
            for (int i = 0; i < f_97732_.lanes(); i++)
                MachinePanel.meter(pose, f_97735_ + f_97732_.laneX(i) - 1, f_97736_ + 48, 18, 8,
                        f_97732_.progress(i) / 1000.0, 0x67AE62);
            TankGauge.drawFluid(pose, tile.tank(), f_97735_ + 36, f_97736_ + 103, 70, 16, true);
        } else if (tile.kind() == Kind.LAVA)
            TankGauge.drawFluid(pose, tile.tank(), f_97735_ + 122, f_97736_ + 29, 24, 63, false);
        else if (tile.kind() == Kind.BIO)
            MachinePanel.meter(pose, f_97735_ + 53, f_97736_ + 73, 70, 11, f_97732_.burn() / 6000.0, 0x65A461);
    }

    @Override protected void m_7027_(PoseStack pose, int mouseX, int mouseY) {
        super.m_7027_(pose, mouseX, mouseY);
        Kind kind = f_97732_.tile().kind();
        if (kind == Kind.HYDRO) {
            // Tier 0 shows the modes text, and every other tier shows the power-only text.
            var tier = new TranslatableComponent(f_97732_.tile().controls().tier() == 0
                    ? "roost.utility.hydro_modes" : "roost.utility.hydro_power_only");
            f_96547_.m_92889_(pose, tier, 8, 18, 0x404040);
            // Ghost bone meal marks the empty fertilizer slot
            if (!f_97732_.m_38853_(f_97732_.machineSlots() - 3).m_6657_())
                f_96542_.m_115123_(new ItemStack(Items.f_42499_), 8, 103);
        } else if (kind == Kind.BIO) {
            // Rounds ticks up to whole seconds, so 41 ticks give (41 + 19) / 20 = 3. The label
            // then receives 0 minutes and "03". Locale.ROOT keeps the digits the same in every
            // locale.
            int seconds = (f_97732_.burn() + 19) / 20;
            m_93215_(pose, f_96547_, new TranslatableComponent("roost.utility.bio_burn", seconds / 60,
                    String.format(Locale.ROOT, "%02d", seconds % 60)), f_97726_ / 2, 95, 0x404040);
        } else if (kind.rotor() || kind.solar()) {
            // Wind and waterwheel kinds have their own hints, and any other rotor or solar kind
            // gets the solar hint.
            var hint = new TranslatableComponent(kind.wind() ? "roost.utility.wind_hint"
                    : kind.wheel() ? "roost.utility.waterwheel_hint" : "roost.utility.solar_hint");
            int y = 56;
            // Wraps the hint to the panel width minus 22, centres each line, and steps down by the
            // font height plus 2.
            for (FormattedCharSequence line : f_96547_.m_92923_(hint, f_97726_ - 22)) {
                f_96547_.m_92877_(pose, line, (f_97726_ - f_96547_.m_92724_(line)) / 2f, y, 0x343434);
                y += f_96547_.f_92712_ + 2;
            }
            var status = new TranslatableComponent(
                    f_97732_.tile().controls().working() ? "roost.utility.generating" : "roost.utility.standby");
            // The status line is centred 8 pixels below the last hint line.
            f_96547_.m_92889_(pose, status, (f_97726_ - f_96547_.m_92852_(status)) / 2f, y + 8, 0x284B31);
        }
    }

    @Override public void m_6305_(PoseStack pose, int mouseX, int mouseY, float partialTick) {
        m_7333_(pose);
        super.m_6305_(pose, mouseX, mouseY, partialTick);
        m_7025_(pose, mouseX, mouseY);
        UtilityMachineTile tile = f_97732_.tile();
        // These rectangles match the drawFluid positions in the background. Since && binds tighter
        // than ||, each kind is paired only with its own tank area.
        if (tile.kind() == Kind.HYDRO && m_6774_(36, 103, 70, 16, mouseX, mouseY)
                || tile.kind() == Kind.LAVA && m_6774_(122, 29, 24, 63, mouseX, mouseY)) {
            var tank = tile.tank();
            var stack = tank.getFluid();
            m_96602_(pose, new TranslatableComponent("roost.utility.tank_amount",
                    stack.isEmpty() ? new TranslatableComponent("roost_chicken.tank.empty") : stack.getDisplayName(),
                    tank.getFluidAmount(), tank.getCapacity()), mouseX, mouseY);
        } else if (tile.kind() == Kind.HYDRO && m_6774_(7, 102, 18, 18, mouseX, mouseY) && !f_97732_.m_38853_(f_97732_.machineSlots() - 3).m_6657_())
            m_96602_(pose, new TranslatableComponent("roost.utility.fertilizer"), mouseX, mouseY);
    }
}
