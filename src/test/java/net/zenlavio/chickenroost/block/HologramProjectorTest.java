package net.zenlavio.chickenroost.block;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.zenlavio.testing.Game;

/** Four projectors around a centre, each charged by a solar generator on top of it. */
class HologramProjectorTest {
    private static String run(String line) { return String.join("\n", Game.run(line)); }

    /**
     * Only the leader at 0 64 -5 is checked, by its Projecting flag.
     */
    private static boolean projecting() { return run("show 0 64 -5").contains("Projecting:1b"); }

    @Test
    void theSouthFacingLeaderProjectsOnlyWithFourPoweredMembersFacingAClearCentre() {
        // Each entry is x y z and facing; the last faces north, so the first check fails.
        String[] members = {"0 64 -5 south", "5 64 0 west", "0 64 5 north", "-5 64 0 north"};
        for (String member : members) {
            run("place chicken_roost:hologram_projector " + member);
            String[] at = member.split(" ");
            // at[0] and at[2] put each generator right above its projector.
            run("place chicken_roost:solar_generator " + at[0] + " 65 " + at[2]);
        }
        // These ten ticks and the ten after the swap make the twenty ticks of charge counted
        // below.
        run("tick 10");
        // The west member faces away from the centre.
        assertTrue(!projecting());
        run("break -5 64 0");
        run("place chicken_roost:hologram_projector -5 64 0 east");
        run("tick 10");
        assertTrue(projecting());
        // Twenty ticks of 40 FE from its generator, less 16 FE for each of the nine projecting ticks.
        assertTrue(run("show 5 64 0").contains("Energy:656"), run("show 5 64 0"));
        // One block inside the ring is enough to end the projection.
        run("place minecraft:glass 1 64 1");
        run("tick 10");
        assertTrue(!projecting());
    }
}
