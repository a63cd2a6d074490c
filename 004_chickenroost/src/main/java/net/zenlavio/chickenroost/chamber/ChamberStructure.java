/*
 * Describes the fixed chamber shape: a 16-block cube whose top and bottom layers are inset and
 * whose layer corners are cut off. The static block sorts every cell of that shape into shell and
 * interior lists once. Other code uses these lists to validate a built chamber (`scan`), report
 * build progress (`previewProgress`), pick shell cells along a view ray and find a chamber from
 * one valve (`discover`). Each world query first checks that the whole cube lies within build
 * height and loaded chunks.
 */
package net.zenlavio.chickenroost.chamber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public final class ChamberStructure {
    public static final int SIZE = 16;
    static final int LAST = 15;
    static final int MIN_VALVES = 3;

    public enum Part {
        OUTSIDE,
        AIR,
        FRAME,
        GLASS,
        VALVE,
        TERMINAL
    }

    /** Shell cell nearest to the ray start, with the point where the ray hits it. */
    public record PreviewHit(BlockPos cell, Vec3 point) {
    }

    public record PreviewProgress(int missingBlocks, int missingValves, int missingTerminals, int obstructions) {
    }

    private static final List<BlockPos> SHELL = new ArrayList<>();
    private static final List<BlockPos> INTERIOR = new ArrayList<>();
    // Shell cells checked first to rule out a candidate origin cheaply.
    private static final List<BlockPos> SENTINELS = List.of(
            new BlockPos(7, 0, 7), new BlockPos(8, 15, 8),
            new BlockPos(0, 7, 7), new BlockPos(15, 7, 7),
            new BlockPos(7, 7, 0), new BlockPos(7, 7, 15));
    static {
        // Visits all 16×16×16 local positions once at class load. Each in-shape cell is added to
        // exactly one of SHELL or INTERIOR.
        for (var pos : BlockPos.m_121940_(BlockPos.f_121853_, new BlockPos(LAST, LAST, LAST))) {
            if (!contains(pos.m_123341_(), pos.m_123342_(), pos.m_123343_())) {
                continue;
            }
            (isShell(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()) ? SHELL : INTERIOR).add(pos.m_7949_());
        }
    }

    private ChamberStructure() {
    }

    /**
     * Turns the ground position below the previewed chamber's centre into the chamber origin.
     */
    public static BlockPos previewOrigin(BlockPos ground) {
        // Puts the origin one block above the ground and 7 blocks back on x and z, so the ground
        // block lies under the chamber's middle columns 7 and 8.
        return ground.m_142082_(-7, 1, -7);
    }

    private static boolean contains(int x, int y, int z) {
        if (y < 0 || y > LAST) {
            return false;
        }
        // Each layer is a square inset by insetAtLayer, with its corners cut off.
        int inset = insetAtLayer(y);
        int lengthEdge = Math.min(x, LAST - x) - inset;
        int widthEdge = Math.min(z, LAST - z) - inset;
        // The corner cut drops cells whose two edge distances sum to less than 2. For example, on
        // layer 0 the inset is 4, so (4,0,4), (4,0,5) and (5,0,4) fall outside, while (4,0,6) with
        // sum 0+2 is inside.
        return lengthEdge >= 0 && widthEdge >= 0 && lengthEdge + widthEdge >= 2;
    }

    /** Layer's inset from the cube walls: 4 on the bottom and top layers, 0 from the fifth layer inward. */
    public static int insetAtLayer(int y) {
        // For example, y=0 gives 4-0=4, y=2 gives 2, and y=7 gives max(0, 4-7)=0.
        return Math.max(0, 4 - Math.min(y, LAST - y));
    }

    static boolean isShell(int x, int y, int z) {
        if (!contains(x, y, z)) {
            return false;
        }
        // A cell is shell when it is inside the shape and at least one of its six neighbours is
        // not.
        return !contains(x - 1, y, z) || !contains(x + 1, y, z)
                || !contains(x, y - 1, z) || !contains(x, y + 1, z)
                || !contains(x, y, z - 1) || !contains(x, y, z + 1);
    }

    static boolean hasShellAt(BlockPos origin, BlockPos pos) {
        return isShell(pos.m_123341_() - origin.m_123341_(), pos.m_123342_() - origin.m_123342_(),
                pos.m_123343_() - origin.m_123343_());
    }

    static boolean hasInteriorAt(BlockPos origin, BlockPos pos) {
        int x = pos.m_123341_() - origin.m_123341_();
        int y = pos.m_123342_() - origin.m_123342_();
        int z = pos.m_123343_() - origin.m_123343_();
        return contains(x, y, z) && !isShell(x, y, z);
    }

    public static Part suggestedPart(int x, int y, int z) {
        if (!contains(x, y, z)) {
            return Part.OUTSIDE;
        }
        if (!isShell(x, y, z)) {
            return Part.AIR;
        }
        // The terminal sits at the middle of the front wall (z=0), directly above the middle valve
        // at x=7, y=5.
        if (x == 7 && y == 7 && z == 0) {
            return Part.TERMINAL;
        }
        // Three valves on the front wall, below the terminal.
        if (z == 0 && y == 5 && (x == 5 || x == 7 || x == 9)) {
            return Part.VALVE;
        }
        // A glass band around the four walls.
        if (y >= 6 && y <= 9 && (x == 0 || x == LAST || z == 0 || z == LAST)) {
            return Part.GLASS;
        }
        return Part.FRAME;
    }

    static List<BlockPos> shell() {
        return SHELL;
    }

    public static PreviewHit pickShell(BlockPos origin, Vec3 from, Vec3 to) {
        var chamber = new AABB(origin, origin.m_142082_(SIZE, SIZE, SIZE));
        // If the ray does not start inside the cube and its segment misses the cube, no shell cell
        // can be hit, which skips the per-cell loop.
        if (!chamber.m_82390_(from) && chamber.m_82371_(from, to).isEmpty()) {
            return null;
        }
        PreviewHit best = null;
        // The limit starts at the full segment length plus a small epsilon, so a hit exactly at
        // the ray's end still counts.
        double distance = from.m_82557_(to) + 1.0E-6;
        var scratch = new BlockPos.MutableBlockPos();
        for (var offset : SHELL) {
            var cell = new AABB(scratch.m_175306_(origin, offset));
            // When the ray starts inside a cell, that start point is the hit at distance 0, so
            // that cell wins.
            Vec3 hit = cell.m_82390_(from) ? from : cell.m_82371_(from, to).orElse(null);
            if (hit == null) {
                continue;
            }
            double hitDistance = from.m_82557_(hit);
            if (hitDistance < distance) {
                // The mutable scratch position is reused for the next cell, so the stored hit
                // takes its own position value.
                best = new PreviewHit(scratch.m_7949_(), hit);
                distance = hitDistance;
            }
        }
        return best;
    }

    public static boolean isPart(BlockState state) {
        return state.m_60713_(Chamber.FRAME.get()) || state.m_60713_(Chamber.GLASS.get())
                || state.m_60713_(Chamber.VALVE.get()) || state.m_60713_(Chamber.TERMINAL.get());
    }

    public static PreviewProgress previewProgress(Level level, BlockPos origin) {
        if (!loaded(level, origin)) {
            return null;
        }
        int shellMissing = 0;
        int valves = 0;
        boolean terminal = false;
        int obstructions = 0;
        var scratch = new BlockPos.MutableBlockPos();
        for (var offset : SHELL) {
            var state = level.m_8055_(scratch.m_175306_(origin, offset));
            if (state.m_60713_(Chamber.VALVE.get())) {
                valves++;
            }
            if (state.m_60713_(Chamber.TERMINAL.get())) {
                terminal = true;
            }
            // A non-part cell counts as missing. If it is also not empty, it counts as an
            // obstruction too.
            if (!isPart(state)) {
                shellMissing++;
                if (!state.m_60795_()) {
                    obstructions++;
                }
            }
        }
        for (var offset : INTERIOR) {
            if (!level.m_8055_(scratch.m_175306_(origin, offset)).m_60795_()) {
                obstructions++;
            }
        }
        int missingValves = Math.max(0, MIN_VALVES - valves);
        int missingTerminals = terminal ? 0 : 1;
        // Missing valves and the missing terminal are themselves empty shell cells, so they are
        // subtracted to avoid counting them twice. For example, 10 missing cells with 1 valve and
        // no terminal give 2 missing valves, 1 missing terminal and 10-2-1=7 missing blocks.
        return new PreviewProgress(Math.max(0, shellMissing - missingValves - missingTerminals),
                missingValves,
                missingTerminals,
                obstructions);
    }

    static boolean loaded(Level level, BlockPos origin) {
        if (level.m_151570_(origin) || level.m_151570_(origin.m_6630_(LAST))) {
            return false;
        }
        // Shifting right by 4 rounds toward negative infinity, so negative coordinates map to the
        // correct chunk. An origin x of -3 spans chunks -1 to 0, and an x of 10 spans chunks 0 to
        // 1.
        for (int cx = origin.m_123341_() >> 4; cx <= (origin.m_123341_() + LAST) >> 4; cx++) {
            for (int cz = origin.m_123343_() >> 4; cz <= (origin.m_123343_() + LAST) >> 4; cz++) {
                if (!level.m_7726_().m_5563_(cx, cz)) {
                    return false;
                }
            }
        }
        return true;
    }

    static boolean externalFace(BlockPos origin, BlockPos port, Direction face) {
        int x = port.m_123341_() - origin.m_123341_() + face.m_122429_();
        int y = port.m_123342_() - origin.m_123342_() + face.m_122430_();
        int z = port.m_123343_() - origin.m_123343_() + face.m_122431_();
        // A port face is external when the neighbouring cell in that direction lies outside the
        // chamber shape, never facing into the interior.
        return !contains(x, y, z);
    }

    /**
     * Returns an empty list on any failure. This happens when the area is not loaded, a shell cell
     * is not a part, a valve lacks its valve tile, there is no terminal, there are fewer than
     * MIN_VALVES valves, or an interior cell is not empty. On success it returns every valve tile
     * found.
     */
    static List<ChamberValveTile> scan(Level level, BlockPos origin) {
        if (!loaded(level, origin)) {
            return List.of();
        }
        var valves = new ArrayList<ChamberValveTile>();
        boolean terminal = false;
        var scratch = new BlockPos.MutableBlockPos();
        for (var offset : SHELL) {
            scratch.m_175306_(origin, offset);
            var state = level.m_8055_(scratch);
            if (!isPart(state)) {
                return List.of();
            }
            if (state.m_60713_(Chamber.TERMINAL.get())) {
                terminal = true;
            }
            if (state.m_60713_(Chamber.VALVE.get())) {
                if (!(level.m_7702_(scratch) instanceof ChamberValveTile valve)) {
                    return List.of();
                }
                valves.add(valve);
            }
        }
        if (!terminal || valves.size() < MIN_VALVES) {
            return List.of();
        }
        for (var offset : INTERIOR) {
            if (!level.m_8055_(scratch.m_175306_(origin, offset)).m_60795_()) {
                return List.of();
            }
        }
        return valves;
    }

    static boolean mightContain(Level level, BlockPos origin, Map<BlockPos, Boolean> partCache) {
        for (var offset : SENTINELS) {
            // Unloaded positions count as missing parts, so no chunks get loaded.
            if (!partCache.computeIfAbsent(origin.m_141952_(offset),
                    pos -> level.m_46805_(pos) && isPart(level.m_8055_(pos))).booleanValue()) {
                return false;
            }
        }
        return true;
    }

    static boolean discover(ChamberValveTile valve) {
        // The cast requires the valve's level to be a ServerLevel; a client-side valve would fail
        // here.
        var level = (ServerLevel) valve.m_58904_();
        var origin = new BlockPos.MutableBlockPos();
        var parts = new HashMap<BlockPos, Boolean>();
        for (var offset : SHELL) {
            // Each shell offset is tried as the valve's own place in the chamber, and the origin
            // is the valve position minus that offset. The first origin that passes the sentinel
            // check and forms an assembly ends the search.
            origin.m_122190_(valve.m_58899_()).m_122184_(-offset.m_123341_(), -offset.m_123342_(), -offset.m_123343_());
            if (mightContain(level, origin, parts) && ChamberAssemblies.form(level, origin)) {
                return true;
            }
        }
        return false;
    }
}
