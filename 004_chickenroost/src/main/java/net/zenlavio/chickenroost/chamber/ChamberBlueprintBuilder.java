/*
 * Fills the missing blocks of a chamber shell around an origin from the player's inventory. It
 * places in priority order: a terminal if none exists, then valves up to `MIN_VALVES`, then frame
 * or glass by each site's suggested part, then the other material for any site still empty. Sites
 * that may still need a valve or terminal are held back from the frame and glass passes. The
 * builder reports how many blocks it placed and an estimate of what is still missing.
 */
package net.zenlavio.chickenroost.chamber;

import java.util.ArrayList;
import java.util.Comparator;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

final class ChamberBlueprintBuilder {

    private final ServerPlayer player;
    private final InteractionHand hand;
    private final Inventory inventory;
    /**
     * Set once any valve with contents exists in the shell or is placed; after that, `stock` skips
     * valve items that carry block entity data.
     */
    private boolean hasStoredController;

    record Result(int placed, int remaining) {
    }

    private record Site(BlockPos pos, ChamberStructure.Part preferred) {
    }

    private ChamberBlueprintBuilder(ServerPlayer player, InteractionHand hand) {
        this.player = player;
        this.hand = hand;
        this.inventory = player.m_150109_();
    }

    static Result build(ServerPlayer player, InteractionHand hand, BlockPos origin) {
        return new ChamberBlueprintBuilder(player, hand).fill(origin);
    }

    private Result fill(BlockPos origin) {
        var level = player.m_183503_();
        // Candidate sites are shell positions without a chamber part that pass the material,
        // block-entity, permission and border checks.
        var sites = new ArrayList<Site>();
        int valves = 0;
        int remaining = 0;
        boolean hasTerminal = false;
        for (var offset : ChamberStructure.shell()) {
            var pos = origin.m_141952_(offset);
            var current = level.m_8055_(pos);
            if (current.m_60713_(Chamber.VALVE.get())) {
                valves++;
                if (level.m_7702_(pos) instanceof ChamberValveTile valve && valve.hasContents())
                    hasStoredController = true;
            }
            if (current.m_60713_(Chamber.TERMINAL.get()))
                hasTerminal = true;
            if (ChamberStructure.isPart(current))
                continue;
            // Counts every non-part position, including ones that cannot receive a block.
            remaining++;
            if (current.m_60767_().m_76336_() && !current.m_155947_() && level.m_7966_(player, pos)
                    && level.m_6857_().m_61937_(pos))
                sites.add(new Site(pos, ChamberStructure.suggestedPart(offset.m_123341_(),
                        offset.m_123342_(), offset.m_123343_())));
        }
        int placed = 0;
        if (!hasTerminal) {
            // False sorts before true, so terminal-preferred sites come first; the list sort is
            // stable, so the scan order holds within each group.
            sites.sort(Comparator.comparing(site -> site.preferred() != ChamberStructure.Part.TERMINAL));
            var source = stock(Chamber.TERMINAL.get());
            if (!source.m_41619_()) {
                var terminals = sites.iterator();
                while (terminals.hasNext())
                    if (place(terminals.next().pos(), source)) {
                        terminals.remove();
                        placed++;
                        hasTerminal = true;
                        break;
                    }
            }
        }
        sites.sort(Comparator.comparing(site -> site.preferred() != ChamberStructure.Part.VALVE));
        var iterator = sites.iterator();
        // A site whose placement fails is still passed by the iterator but stays in `sites`, so
        // later frame and glass passes can retry it.
        while (valves < ChamberStructure.MIN_VALVES && iterator.hasNext()) {
            var source = stock(Chamber.VALVE.get());
            if (source.m_41619_())
                break;
            var site = iterator.next();
            // Checked before `place`, which may shrink the stack.
            boolean stored = BlockItem.m_186336_(source) != null;
            if (place(site.pos(), source)) {
                placed++;
                valves++;
                hasStoredController |= stored;
                iterator.remove();
            }
        }
        // Keep one site free for the missing terminal.
        if (!hasTerminal && !sites.isEmpty()) {
            // Falls back to the last site when no site prefers a terminal.
            int terminalSite = sites.size() - 1;
            for (int i = 0; i < sites.size(); i++)
                if (sites.get(i).preferred() == ChamberStructure.Part.TERMINAL) {
                    terminalSite = i;
                    break;
                }
            sites.remove(terminalSite);
        }
        // Leave the first sites empty for the valves still missing.
        int missingValves = Math.max(0, ChamberStructure.MIN_VALVES - valves);
        // With two valves missing and five sites, the first two sites stay empty and only the
        // other three get frame or glass.
        int reserved = Math.min(sites.size(), missingValves);
        // A view of `sites`, so removing through its iterator also removes from `sites`, and
        // afterwards `open` holds only the sites that failed.
        var open = sites.subList(reserved, sites.size());
        iterator = open.iterator();
        while (iterator.hasNext()) {
            var site = iterator.next();
            var preferred = site.preferred() == ChamberStructure.Part.GLASS ? Chamber.GLASS.get() : Chamber.FRAME.get();
            if (place(site.pos(), stock(preferred))) {
                placed++;
                iterator.remove();
            }
        }
        // Second pass tries the other material on the sites the preferred material could not fill.
        for (var site : open) {
            var fallback = site.preferred() == ChamberStructure.Part.GLASS ? Chamber.FRAME.get() : Chamber.GLASS.get();
            if (place(site.pos(), stock(fallback)))
                placed++;
        }
        if (placed > 0) {
            inventory.m_6596_();
            player.f_36096_.m_38946_();
        }
        // For example, remaining 10 and placed 10, with one valve still missing and no terminal,
        // gives max(0, 1 + 1) = 2.
        return new Result(placed, Math.max(remaining - placed, missingValves + (hasTerminal ? 0 : 1)));
    }

    /**
     * Returns the live inventory stack from the first matching slot, so a placement shrinks the
     * player's inventory directly; returns the empty stack when nothing matches.
     */
    private ItemStack stock(Block block) {
        for (int slot = 0; slot < inventory.m_6643_(); slot++) {
            var stack = inventory.m_8020_(slot);
            // Only one valve carrying stored contents may be placed.
            if (stack.m_150930_(block.m_5456_())
                    && (block != Chamber.VALVE.get() || !hasStoredController
                    || BlockItem.m_186336_(stack) == null))
                return stack;
        }
        return ItemStack.f_41583_;
    }

    /**
     * Simulates a placement from above the target. It fails if `BlockPlaceContext` would resolve
     * to a different position or its `m_7059_` check fails.
     */
    private boolean place(BlockPos pos, ItemStack source) {
        var level = player.m_183503_();
        if (source.m_41619_() || !level.m_7966_(player, pos) || !player.m_36204_(pos, Direction.UP, source))
            return false;
        var current = level.m_8055_(pos);
        if (ChamberStructure.isPart(current) || current.m_155947_())
            return false;
        var hit = new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false);
        var context = new BlockPlaceContext(player, hand, source, hit);
        if (!context.m_8083_().equals(pos) || !context.m_7059_())
            return false;
        int count = source.m_41613_();
        if (!source.m_41661_(context).m_19077_())
            return false;
        // If the use call left the count unchanged, one item is removed by hand, so each reported
        // placement costs one item.
        if (source.m_41613_() == count)
            source.m_41774_(1);
        return true;
    }
}
