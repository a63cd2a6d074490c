package net.zenlavio.chickenroost.client;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.zenlavio.testing.Game;

/** The hologram projector's placement preview, drawn over the level. */
class ProjectorPreviewTest {
    @Test
    void aimingAtAProjectorOutlinesItsCentreAndTheFourPlacesAroundIt() {
        Game.run("place chicken_roost:hologram_projector 0 64 3 south");
        Game.run("look 0 64 3");
        // One tick lets the preview pick up the new aim before the frame is drawn.
        Game.run("tick 1");
        // (4 × 3 + 1) boxes × 12 edges = 156 lines are expected below.
        String drawn = String.join("\n", Game.run("render"));
        // Four markers of three boxes and the centre's box, twelve edges each; the projector's own place is green.
        assertTrue(drawn.contains("over the level, in the last pass:\n  lines: 156 lines, colour #4CEF51 alpha 232"), drawn);
        // Aiming away from the projector clears the preview.
        Game.run("look 0 63 0");
        Game.run("tick 1");
        assertFalse(String.join("\n", Game.run("render")).contains("over the level"));
    }
}
