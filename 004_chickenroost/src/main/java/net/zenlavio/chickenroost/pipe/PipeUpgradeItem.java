/*
 * Tier chip item with two uses. On a block entity that is an AutoOutputTile accepting tier chips,
 * onItemUseFirst applies tier targetTier.ordinal() + 1 through the machine controls and reports
 * the outcome to the player. Otherwise, m_6225_ re-runs that machine path and then upgrades the
 * clicked pipe and connected pipes of the same kind from the tier just below. Each pipe's block is
 * replaced with the target pipe, and its saved block entity data is loaded into the new entity. A
 * successful use consumes one chip unless the player's m_150110_().f_35937_ flag is set, and the
 * tooltip describes both uses.
 */
package net.zenlavio.chickenroost.pipe;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.ModList;
import net.zenlavio.chickenroost.block.UtilityBlocks;
import net.zenlavio.chickenroost.block.tile.AutoOutputTile;
import net.zenlavio.chickenroost.util.MachineConfig;
import net.zenlavio.chickenroost.util.MachineSounds;

import org.jetbrains.annotations.Nullable;

/** Tier chip that upgrades machines and a connected group of pipes. */
public class PipeUpgradeItem extends Item {

    /**
     * Cap on the number of pipes upgraded per use, the clicked one included; the tooltip shows it
     * as well.
     */
    private static final int MAX_PIPES = 8;
    /**
     * The six neighbour directions that the pipe search expands through.
     */
    private static final Direction[] SIDES = Direction.values();

    private final PipeTier targetTier;
    /**
     * Can be null; in that case item pipes have no target for this chip, and the tooltip adds a
     * tier_five notice.
     */
    @Nullable
    private final Supplier<PipeBlock> itemPipe;
    private final Supplier<PipeBlock> fluidPipe;

    public PipeUpgradeItem(Properties properties, PipeTier targetTier, @Nullable Supplier<PipeBlock> itemPipe, Supplier<PipeBlock> fluidPipe) {
        super(properties);
        this.targetTier = targetTier;
        this.itemPipe = itemPipe;
        this.fluidPipe = fluidPipe;
    }

    /**
     * Returns PASS when the block is not a machine that accepts chips, so the pipe path can run
     * instead; failed player checks return FAIL.
     */
    @Override
    public InteractionResult onItemUseFirst(ItemStack stack, UseOnContext context) {
        if (!(context.m_43725_().m_7702_(context.m_8083_()) instanceof AutoOutputTile machine)
                || !machine.controls().acceptsTierChips()) {
            return InteractionResult.PASS;
        }
        Player player = context.m_43723_();
        if (player == null || !context.m_43725_().m_7966_(player, context.m_8083_())
                || !player.m_36204_(context.m_8083_(), context.m_43719_(), stack)) {
            return InteractionResult.FAIL;
        }
        if (!MachineConfig.enabled()) {
            if (!context.m_43725_().f_46443_) {
                player.m_5661_(new TranslatableComponent("roost.machine.chip.disabled"), true);
            }
            return InteractionResult.FAIL;
        }

        // The machine tier is one-based: a targetTier with ordinal 2 applies tier 3.
        int target = targetTier.ordinal() + 1;
        // The server applies the upgrade; the client only reports success.
        if (context.m_43725_().f_46443_) {
            return InteractionResult.SUCCESS;
        }
        // If applyTier refuses, the player is told why: "already" when target <= current,
        // otherwise "required" naming current + 1. For example, current 1 with target 3 asks for
        // tier 2 first.
        if (!machine.controls().applyTier(target)) {
            int current = machine.controls().tier();
            player.m_5661_(target <= current
                            ? new TranslatableComponent("roost.machine.chip.already", current)
                            : new TranslatableComponent("roost.machine.chip.required", current + 1),
                    true);
            return InteractionResult.FAIL;
        }
        if (!player.m_150110_().f_35937_) {
            stack.m_41774_(1);
        }
        player.m_5661_(new TranslatableComponent("roost.machine.chip.applied", target), true);
        MachineSounds.upgraded((ServerLevel) context.m_43725_(), context.m_8083_());
        return InteractionResult.CONSUME;
    }

    /**
     * Any machine result other than PASS is returned as is, so a chip used on a machine never
     * falls through to the pipe upgrade.
     */
    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        InteractionResult machineInteraction = onItemUseFirst(context.m_43722_(), context);
        if (machineInteraction != InteractionResult.PASS) {
            return machineInteraction;
        }
        // A tier-1 chip has no lower pipe tier to upgrade from.
        if (targetTier == PipeTier.TIER1) {
            return InteractionResult.PASS;
        }

        BlockPos start = context.m_8083_();
        if (!(context.m_43725_().m_8055_(start).m_60734_() instanceof PipeBlock source)
                || context.m_43723_() == null) {
            return InteractionResult.PASS;
        }

        // The energy test comes first, then gas, then fluid; energy and gas pipes look up their
        // target in the UtilityBlocks maps, while the remaining pipes use itemPipe, which may be
        // null.
        Supplier<PipeBlock> target = source.movesEnergy() ? UtilityBlocks.ENERGY_CABLES.get(targetTier)
                : source.movesGas() ? UtilityBlocks.GAS_PIPES.get(targetTier)
                : source.movesFluids() ? fluidPipe : itemPipe;
        // The source must sit exactly one tier below the chip: a chip with ordinal 2 accepts only
        // pipes with ordinal 1.
        if (target == null || source.getTier().ordinal() + 1 != targetTier.ordinal()) {
            if (context.m_43723_() instanceof ServerPlayer player) {
                player.m_5661_(new TranslatableComponent("item.chicken_roost.pipe_upgrade_chip.wrong_tier"), true);
            }
            return InteractionResult.FAIL;
        }

        // The client stops here with SUCCESS once the checks pass, and changes no blocks.
        if (!(context.m_43725_() instanceof ServerLevel level)) {
            return InteractionResult.SUCCESS;
        }

        Player player = context.m_43723_();
        PipeBlock upgraded = target.get();
        int upgrades = 0;
        for (BlockPos position : findPipes(level, start, source, player, context.m_43719_(), context.m_43722_())) {
            if (!(level.m_7702_(position) instanceof PipeBlockEntity oldTile)) {
                continue;
            }

            // The data is read before m_7731_ replaces the block, then loaded into whatever entity
            // is found there afterwards.
            CompoundTag state = oldTile.m_187482_();
            // If the placement fails, the position is skipped and does not count toward upgrades.
            if (!level.m_7731_(position, upgraded.m_152465_(level.m_8055_(position)), 35)) {
                continue;
            }
            if (level.m_7702_(position) instanceof PipeBlockEntity newTile) {
                newTile.m_142466_(state);
                newTile.m_6596_();
                level.m_7260_(position, newTile.m_58900_(), newTile.m_58900_(), 2);
            }
            // The count goes up even when no PipeBlockEntity is found after the placement.
            upgrades++;
        }

        // When nothing was upgraded, the use fails and the chip is kept.
        if (upgrades == 0) {
            return InteractionResult.FAIL;
        }
        if (!player.m_150110_().f_35937_) {
            context.m_43722_().m_41774_(1);
        }
        if (player instanceof ServerPlayer serverPlayer) {
            Component message = new TranslatableComponent("item.chicken_roost.pipe_upgrade_chip.applied",
                    upgrades, targetTier.ordinal() + 1);
            serverPlayer.m_5661_(message, true);
        }
        return InteractionResult.SUCCESS;
    }

    /**
     * Breadth-first search from start that accepts a position only if it is loaded, holds a
     * PipeBlock that canJoin the source with the same tier, and passes both player checks.
     * Rejected positions do not expand, so the search stops at any non-matching block, and visited
     * queues each position once. The search ends at MAX_PIPES results; in a straight line of 12
     * pipes, the 8 nearest by steps are chosen. If start itself fails a check, the result is
     * empty.
     */
    private static List<BlockPos> findPipes(ServerLevel level, BlockPos start, PipeBlock source, Player player, Direction hitFace, ItemStack chip) {
        List<BlockPos> result = new ArrayList<>(MAX_PIPES);
        ArrayDeque<BlockPos> queue = new ArrayDeque<>();
        Set<BlockPos> visited = new HashSet<>();
        queue.add(start);
        visited.add(start);
        while (!queue.isEmpty() && result.size() < MAX_PIPES) {
            BlockPos position = queue.removeFirst();
            if (!level.m_46805_(position)
                    || !(level.m_8055_(position).m_60734_() instanceof PipeBlock pipe)
                    || !source.canJoin(pipe) || source.getTier() != pipe.getTier()
                    || !level.m_7966_(player, position) || !player.m_36204_(position, hitFace, chip)) {
                continue;
            }
            result.add(position);
            for (Direction side : SIDES) {
                BlockPos neighbor = position.m_142300_(side);
                if (visited.add(neighbor)) {
                    queue.addLast(neighbor);
                }
            }
        }
        return result;
    }

    /**
     * The tooltip hint shows the tier change as ordinal to ordinal + 1, plus MAX_PIPES, for every
     * chip above TIER1. The machine line is always added last.
     */
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> list, TooltipFlag flag) {
        super.m_7373_(stack, level, list, flag);
        if (targetTier != PipeTier.TIER1) {
            list.add(new TranslatableComponent("item.chicken_roost.pipe_upgrade_chip.hint",
                    targetTier.ordinal(), targetTier.ordinal() + 1, MAX_PIPES));
            if (itemPipe == null) {
                list.add(new TranslatableComponent(ModList.get().isLoaded("mekanism")
                        ? "roost.storage.tier_five_with_gas" : "roost.storage.tier_five"));
            }
        }
        // Machine chip hint, or a notice when machine chips are disabled.
        list.add(new TranslatableComponent(
                !MachineConfig.enabled() ? "roost.machine.chip.disabled"
                        : targetTier == PipeTier.TIER1
                        ? "roost.machine.chip.tier1_hint" : "roost.machine.chip.hint"));
    }
}
