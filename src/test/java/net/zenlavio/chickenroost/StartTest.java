package net.zenlavio.chickenroost;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.zenlavio.testing.Game;

class StartTest {
    @Test
    void startConstructsTheModsAndListsWhatTheyRegistered() {
        String log = String.join("\n", Game.server().log);
        assertTrue(log.contains("mods: crlib, chicken_roost"), log);
        assertTrue(log.contains("registered chicken_roost entity_type (10): a_chicken_acacia_wood,"), log);
    }
}
