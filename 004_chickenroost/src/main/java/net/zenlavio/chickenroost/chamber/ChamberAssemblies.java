/*
 * Keeps per-server-level bookkeeping for formed chambers: a map from each shell origin to its
 * controlling valve's position, a per-chunk change revision, and a per-player inspection throttle.
 * `form` scans a shell, rejects overlaps and conflicting valve contents, picks one controller
 * valve and records it. `at` later resolves any shell position back to a live, formed controller,
 * and `use`, `inspect`, `removed` and `open` all route through it. Client-side levels are ignored
 * by every mutating entry point.
 */
package net.zenlavio.chickenroost.chamber;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;
import net.zenlavio.chickenroost.network.ChamberInspectPacket;
import net.zenlavio.chickenroost.network.ModMessages;

public final class ChamberAssemblies {

    /**
     * Weak keys let a level's data be dropped once nothing else references that level.
     */
    private static final Map<ServerLevel, ChamberAssemblies> WORLDS = new WeakHashMap<>();
    /**
     * Maps a shell origin to the position of its controller valve; entries leave only through
     * `detach`.
     */
    private final Map<BlockPos, BlockPos> controllers = new HashMap<>();
    /**
     * Maps a packed chunk key to the value `revision` had at that chunk's latest change.
     */
    private final Map<Long, Long> revisions = new HashMap<>();
    private final Map<ServerPlayer, Integer> lastInspection = new WeakHashMap<>();
    /**
     * Pre-incremented on every change, so the first recorded change is 1 and 0 means the chunk
     * never changed.
     */
    private long revision;

    private static ChamberAssemblies data(ServerLevel level) {
        return WORLDS.computeIfAbsent(level, ignored -> new ChamberAssemblies());
    }

    static void changed(Level level, BlockPos position) {
        if (!(level instanceof ServerLevel world))
            return;
        var data = data(world);
        data.revisions.put(new ChunkPos(position).m_45588_(), ++data.revision);
    }

    // Latest change revision among the chunks within 15 blocks of the position.
    static long revision(ServerLevel level, BlockPos position) {
        // Scans every chunk column touched by a ±15 block box. For x = 20 that is (5>>4)=0 to
        // (35>>4)=2, so chunks 0..2; for x = -1 it is -16>>4=-1 to 14>>4=0.
        var data = data(level);
        long latest = 0L;
        for (int chunkX = position.m_123341_() - 15 >> 4; chunkX <= position.m_123341_() + 15 >> 4; chunkX++)
            for (int chunkZ = position.m_123343_() - 15 >> 4; chunkZ <= position.m_123343_() + 15 >> 4; chunkZ++)
                latest = Math.max(latest, data.revisions.getOrDefault(ChunkPos.m_45589_(chunkX, chunkZ), 0L));
        return latest;
    }

    /**
     * Bumps the chunk revision before suspending, so anything comparing revisions sees the change
     * even when no controller covers the position.
     */
    static void removed(Level level, BlockPos pos) {
        if (!(level instanceof ServerLevel world))
            return;
        changed(level, pos);
        var controller = at(world, pos);
        if (controller != null)
            controller.suspend(false);
    }

    /**
     * A linear scan over all known controllers. An entry counts only if its tile is a formed
     * `ChamberValveTile` whose `origin()` still equals the key; stale entries are skipped but not
     * removed. Returns null when nothing matches.
     */
    static ChamberValveTile at(ServerLevel level, BlockPos pos) {
        for (var entry : data(level).controllers.entrySet())
            if (ChamberStructure.hasShellAt(entry.getKey(), pos) && level.m_46805_(entry.getValue()))
                if (level.m_7702_(entry.getValue()) instanceof ChamberValveTile core && core.isFormed()
                        && entry.getKey().equals(core.origin()))
                    return core;
        return null;
    }

    /**
     * Bad requests are dropped silently: the 12.0 distance check, the load check or a non-chamber
     * block each end the call with no reply.
     */
    public static void inspect(ServerPlayer player, BlockPos pos, boolean detailed) {
        var level = player.m_183503_();
        if (!pos.m_203195_(player.m_146892_(), 12.0) || !level.m_46805_(pos)
                || !ChamberStructure.isPart(level.m_8055_(pos)))
            return;
        var requests = data(level).lastInspection;
        var previous = requests.get(player);
        // Throttle repeated inspection requests from the same player.
        if (previous != null && player.f_19797_ - previous < 4)
            return;
        requests.put(player, player.f_19797_);
        var core = at(level, pos);
        // A position that no formed chamber covers gets the single "unformed" line, not an empty
        // list.
        var lines = core == null ? List.<Component>of(new TranslatableComponent("roost.chamber.jade.unformed"))
                : core.inspection(detailed);
        ModMessages.sendToPlayer(new ChamberInspectPacket(level.m_46472_().m_135782_(), pos, detailed, lines), player);
    }

    /**
     * Returns false without side effects on every refusal; only success updates `controllers` and
     * calls `assemble`.
     */
    static boolean form(ServerLevel level, BlockPos origin) {
        var valves = ChamberStructure.scan(level, origin);
        if (valves.isEmpty())
            return false;
        var state = data(level);
        // Refuse to form when the shell overlaps another formed chamber nearby.
        for (var entry : state.controllers.entrySet()) {
            var other = entry.getKey();
            // Skips the same origin, origins at least SIZE apart on any axis (their shells cannot
            // meet), entries failing the load check, and entries whose tile is not a formed valve.
            if (origin.equals(other)
                    || Math.abs(other.m_123341_() - origin.m_123341_()) >= ChamberStructure.SIZE
                    || Math.abs(other.m_123342_() - origin.m_123342_()) >= ChamberStructure.SIZE
                    || Math.abs(other.m_123343_() - origin.m_123343_()) >= ChamberStructure.SIZE
                    || !level.m_46805_(entry.getValue()))
                continue;
            if (!(level.m_7702_(entry.getValue()) instanceof ChamberValveTile core) || !core.isFormed())
                continue;
            // Any offset of the new shell that lands in the other chamber's shell refuses
            // formation.
            for (var offset : ChamberStructure.shell())
                if (ChamberStructure.hasShellAt(other, origin.m_141952_(offset)))
                    return false;
        }
        // Prefers the first valve holding contents, otherwise the first valve scanned. A valve
        // already owned by a different formed chamber aborts the whole formation.
        ChamberValveTile selected = null;
        for (var valve : valves) {
            var existing = valve.controller();
            if (existing != null && existing.isFormed() && !origin.equals(existing.origin()))
                return false;
            if (selected == null || (!selected.hasContents() && valve.hasContents()))
                selected = valve;
        }
        // Re-forming at a known origin keeps its previous controller if that valve is still in the
        // shell.
        var known = state.controllers.get(origin);
        if (known != null && level.m_7702_(known) instanceof ChamberValveTile core && valves.contains(core))
            selected = core;
        // Only the selected controller may hold contents, so stored contents never end up split
        // across two valves in one chamber.
        for (var valve : valves)
            if (valve != selected && valve.hasContents())
                return false;
        state.controllers.put(origin.m_7949_(), selected.m_58899_());
        selected.assemble(origin, valves);
        return true;
    }

    static void detach(ServerLevel level, BlockPos origin, BlockPos controller) {
        data(level).controllers.remove(origin, controller);
    }

    /**
     * Client side returns SUCCESS without any lookup; the server does the work. Items are
     * installed first, and only when none are inserted does the menu open.
     */
    static InteractionResult use(Level level, BlockPos pos, Player player, ItemStack held) {
        if (player.m_5833_() || !level.m_7966_(player, pos))
            return InteractionResult.PASS;
        if (!(level instanceof ServerLevel world))
            return InteractionResult.SUCCESS;
        var core = at(world, pos);
        if (core == null)
            return InteractionResult.PASS;
        int inserted = core.controls().install(held);
        if (inserted > 0) {
            // The held stack shrinks by the inserted amount unless the player's `f_35937_` ability
            // flag is set.
            if (!player.m_150110_().f_35937_)
                held.m_41774_(inserted);
            core.syncVisual();
        } else if (player instanceof ServerPlayer user)
            open(user, pos, core, false);
        return InteractionResult.CONSUME;
    }

    static void open(ServerPlayer user, BlockPos pos, ChamberValveTile core, boolean valveSettings) {
        var title = valveSettings ? "roost.chamber.drain.title" : "roost.chamber.title";
        NetworkHooks.openGui(user,
                new SimpleMenuProvider((id, inventory, ignored) -> new ChamberMenu(id, inventory, core, pos,
                        valveSettings), new TranslatableComponent(title)),
                buffer -> {
                    buffer.m_130064_(pos);
                    buffer.writeBoolean(valveSettings);
                });
    }
}
