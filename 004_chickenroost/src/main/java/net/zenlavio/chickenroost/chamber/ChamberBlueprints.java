/*
 * Keeps one pending chamber plan per player, stored as a dimension and origin in saved data that
 * is fetched through the server, so plans from every dimension share one map. place checks a
 * clicked ground block, turns it into an origin with ChamberStructure.previewOrigin, and replaces
 * the player's earlier plan; if ChamberAssemblies.form already succeeds, the plan is not kept.
 * build lets a player holding the chicken stick fill a planned shell through
 * ChamberBlueprintBuilder. Each change marks the data dirty and resends the plan lists for the
 * affected chunks. A world tick every 20 ticks drops plans whose chamber has formed.
 */
package net.zenlavio.chickenroost.chamber;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.world.ChunkWatchEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.zenlavio.chickenroost.item.ModItems;
import net.zenlavio.chickenroost.network.ChamberBlueprintPacket;
import net.zenlavio.chickenroost.network.ModMessages;

public final class ChamberBlueprints extends SavedData {
    /**
     * A record, so equals compares dimension and origin by value; place relies on this to see
     * whether the new plan differs from the old one.
     */
    private record Blueprint(ResourceKey<Level> dimension, BlockPos origin) {}

    /**
     * Keyed by owner UUID, so several players may plan the same origin; snapshot uses distinct()
     * and tick uses a checked set to handle such duplicates.
     */
    private final Map<UUID, Blueprint> plans = new HashMap<>();

    /**
     * load is used when stored data exists and the no-argument constructor when it does not, so
     * callers always receive a store.
     */
    private static ChamberBlueprints data(ServerLevel level) {
        return level.m_142572_().m_129783_().m_8895_()
                .m_164861_(ChamberBlueprints::load, ChamberBlueprints::new, "chicken_roost_chamber_blueprints");
    }

    public static void place(ServerPlayer player, BlockPos ground) {
        ServerLevel level = player.m_183503_();
        // Rejects spectators, unloaded or protected ground, ground more than 8.0 from the player's
        // eye position, and a position the final state test fails; the player sees the invalid
        // message and nothing is stored.
        if (player.m_5833_() || !level.m_46805_(ground) || !level.m_7966_(player, ground)
                || !ground.m_203195_(player.m_146892_(), 8.0) || level.m_8055_(ground).m_60795_()) {
            player.m_5661_(new TranslatableComponent("roost.chamber.blueprint.invalid"), true);
            return;
        }
        BlockPos origin = ChamberStructure.previewOrigin(ground);
        // Both corners of the footprint must pass the level's bounds check: origin and origin plus
        // LAST on x and z, a square LAST+1 blocks wide.
        if (!ChamberStructure.loaded(level, origin) || !level.m_6857_().m_61937_(origin)
                || !level.m_6857_().m_61937_(origin.m_142082_(ChamberStructure.LAST, 0, ChamberStructure.LAST))) {
            player.m_5661_(new TranslatableComponent("roost.chamber.blueprint.invalid"), true);
            return;
        }

        ChamberBlueprints data = data(level);
        Blueprint next = new Blueprint(level.m_46472_(), origin);
        // The old plan is removed before form runs, so a chamber that is already complete leaves
        // the player with no plan. It is kept here so its chunks can be refreshed.
        Blueprint previous = data.plans.remove(player.m_142081_());
        boolean complete = ChamberAssemblies.form(level, origin);
        if (!complete) data.plans.put(player.m_142081_(), next);
        data.m_77762_();
        // When the old plan has a different dimension or origin, its chunks are resent so they
        // stop listing it. When it equals the new plan, the notifyChunk call below already covers
        // those chunks.
        if (previous != null && !previous.equals(next)) {
            // This yields null when that dimension's level is not available, and the old chunks
            // are then left alone.
            ServerLevel old = level.m_142572_().m_129880_(previous.dimension);
            if (old != null) data.notifyChunk(old, previous.origin);
        }
        data.notifyChunk(level, origin);
        player.m_5661_(new TranslatableComponent(complete
                ? "roost.chamber.blueprint.complete" : "roost.chamber.blueprint.placed", origin.m_123344_()), true);
    }

    public static void build(ServerPlayer player, InteractionHand hand, BlockPos origin, BlockPos position, Vec3 hit) {
        ServerLevel level = player.m_183503_();
        // Returns silently unless the held item is the chicken stick, position is a shell spot of
        // this origin, the hit lies inside that block's box grown by 1.0E-4, and the hit is within
        // reach plus 0.25.
        if (player.m_5833_()
                || player.m_36341_() || !player.m_21120_(hand).m_150930_(ModItems.CHICKEN_STICK.get())
                || !ChamberStructure.hasShellAt(origin, position)
                || !new AABB(position).m_82400_(1.0E-4).m_82390_(hit)
                || !hit.m_82509_(player.m_146892_(), player.getReachDistance() + 0.25)
                || !ChamberStructure.loaded(level, origin) || !level.m_7966_(player, position)) return;
        ChamberBlueprints data = data(level);
        // A plan from any player at this origin allows building, not only one owned by the sender.
        if (data.plans.values().stream().noneMatch(plan -> plan.dimension.equals(level.m_46472_())
                && plan.origin.equals(origin))) return;
        Vec3 eye = player.m_146892_();
        // Casts a ray from the eye to the hit point. If the first block hit is some other block,
        // the click went through it and is ignored. A miss is allowed.
        BlockHitResult clip = level.m_45547_(new ClipContext(eye, hit, ClipContext.Block.OUTLINE,
                ClipContext.Fluid.NONE, player));
        if (clip.m_6662_() == HitResult.Type.BLOCK && !clip.m_82425_().equals(position)) return;
        ChamberBlueprintBuilder.Result result = ChamberBlueprintBuilder.build(player, hand, origin);
        // On success, complete removes every player's plan at this origin, not just the builder's.
        if (ChamberAssemblies.form(level, origin)) {
            data.complete(level, origin);
            player.m_5661_(new TranslatableComponent("roost.chamber.blueprint.built",
                    result.placed()), true);
            return;
        }
        // Nothing left to place but still no chamber means the shell is done and the interior
        // fails the check, so a different message is shown.
        String key = result.remaining() == 0 ? "roost.chamber.blueprint.check_interior"
                : "roost.chamber.blueprint.progress";
        player.m_5661_(new TranslatableComponent(key, result.placed(), result.remaining()), true);
    }

    private void complete(ServerLevel level, BlockPos origin) {
        // Matches on dimension and origin, so every owner's plan for this chamber is removed
        // together.
        plans.values().removeIf(plan -> plan.dimension.equals(level.m_46472_()) && plan.origin.equals(origin));
        m_77762_();
        notifyChunk(level, origin);
    }

    /**
     * Sends the snapshot to the player who starts watching the chunk, even when it lists no
     * origins.
     */
    @SubscribeEvent public static void watch(ChunkWatchEvent.Watch event) {
        ServerLevel level = event.getWorld();
        ModMessages.sendToPlayer(data(level).snapshot(level, event.getPos()), event.getPlayer());
    }

    @SubscribeEvent public static void tick(TickEvent.WorldTickEvent event) {
        // Runs only on the server, at the end phase, and only when the level time is a multiple of
        // 20.
        if (event.phase != TickEvent.Phase.END || !(event.world instanceof ServerLevel level)
                || level.m_46467_() % 20L != 0L) return;
        ChamberBlueprints data = data(level);
        // Completed origins are gathered first and removed after the loop, because complete()
        // removes from plans and would change the map while it is being iterated.
        Set<BlockPos> checked = new HashSet<>();
        Set<BlockPos> completed = new HashSet<>();
        for (Blueprint plan : data.plans.values()) {
            if (!plan.dimension.equals(level.m_46472_()) || !checked.add(plan.origin)
                    || !ChamberStructure.loaded(level, plan.origin)) continue;
            if (ChamberAssemblies.form(level, plan.origin)) completed.add(plan.origin);
        }
        completed.forEach(origin -> data.complete(level, origin));
    }

    private ChamberBlueprintPacket snapshot(ServerLevel level, ChunkPos chunk) {
        // Interval overlap test on x and z: the plan covers origin to origin+LAST. Example: origin
        // x=14 overlaps chunk 0 (blocks 0..15) because 14<=15 and 14+LAST>=0. It reaches chunk 1
        // (16..31) only if 14+LAST>=16, that is LAST>=2.
        List<BlockPos> positions = plans.values().stream()
                .filter(plan -> plan.dimension.equals(level.m_46472_())
                        && plan.origin.m_123341_() <= chunk.m_45608_()
                        && plan.origin.m_123341_() + ChamberStructure.LAST >= chunk.m_45604_()
                        && plan.origin.m_123343_() <= chunk.m_45609_()
                        && plan.origin.m_123343_() + ChamberStructure.LAST >= chunk.m_45605_())
                .map(Blueprint::origin).distinct().toList();
        return new ChamberBlueprintPacket(level.m_46472_().m_135782_(), chunk, positions);
    }

    private void notifyChunk(ServerLevel level, BlockPos origin) {
        // Shifting by 4 turns block coordinates into chunk coordinates, rounding down for
        // negatives: x=-1 gives chunk -1 and x=15 gives chunk 0.
        for (int x = origin.m_123341_() >> 4; x <= (origin.m_123341_() + ChamberStructure.LAST) >> 4; x++) {
            for (int z = origin.m_123343_() >> 4; z <= (origin.m_123343_() + ChamberStructure.LAST) >> 4; z++) {
                // Chunks that fail this level check are skipped, so no packet is built for them.
                if (level.m_7232_(x, z)) {
                    ModMessages.sendToChunk(snapshot(level, new ChunkPos(x, z)), level.m_6325_(x, z));
                }
            }
        }
    }

    private static ChamberBlueprints load(CompoundTag tag) {
        ChamberBlueprints data = new ChamberBlueprints();
        // Entries with an unparsable dimension or no owner are skipped.
        for (Tag element : tag.m_128437_("Blueprints", Tag.TAG_COMPOUND)) {
            CompoundTag entry = (CompoundTag) element;
            ResourceLocation dimension = ResourceLocation.m_135820_(entry.m_128461_("Dimension"));
            if (dimension == null || !entry.m_128403_("Owner")) continue;
            // A duplicate Owner overwrites the earlier entry, keeping one plan per player.
            data.plans.put(entry.m_128342_("Owner"), new Blueprint(
                    ResourceKey.m_135785_(Registry.f_122819_, dimension),
                    NbtUtils.m_129239_(entry.m_128469_("Origin"))));
        }
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        // Writes the same three keys that load reads: Owner as a UUID, Dimension as the location
        // string, and Origin as a position compound.
        ListTag entries = new ListTag();
        plans.forEach((owner, plan) -> {
            CompoundTag entry = new CompoundTag();
            entry.m_128362_("Owner", owner);
            entry.m_128359_("Dimension", plan.dimension.m_135782_().toString());
            entry.m_128365_("Origin", NbtUtils.m_129224_(plan.origin));
            entries.add(entry);
        });
        tag.m_128365_("Blueprints", entries);
        return tag;
    }
}
