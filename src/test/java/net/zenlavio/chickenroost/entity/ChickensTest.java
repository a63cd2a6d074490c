/*
 * Summons the sixteen listed chickens apart from each other on the server, checks the client's
 * copies, kills them and counts the items left behind. It then checks which damage is refused and
 * that six of the chickens lay no vanilla egg.
 */
package net.zenlavio.chickenroost.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Chicken;
import net.zenlavio.testing.Game;

class ChickensTest {
    /**
     * Sixteen names; each one's position in this list sets its chicken's x so that no two share a
     * spot.
     */
    private static final List<String> CHICKENS = List.of("acacia_wood", "ae_certus_quartz", "ae_charged_certus", "ae_fluix_crystal",
            "ae_silicon", "nautilus_shell", "nether_brick", "nether_star", "nether_wart", "netherrack",
            "ender_eye", "ender_pearl", "endstone", "glowstone", "gold", "granit");

    private static LivingEntity summon(String chicken, int x) {
        String line = Game.run("summon chicken_roost:a_chicken_" + chicken + " " + x + " 64 0").get(0);
        // The greedy regex keeps the digits after the last # that a space follows, which is the
        // new entity's id. The server entity with that id is returned, or the lookup throws.
        int id = Integer.parseInt(line.replaceAll(".*#(\\d+) .*", "$1"));
        return (LivingEntity) Game.server().level.entities().stream().filter(e -> e.m_142049_() == id).findFirst().orElseThrow();
    }

    @Test
    void eachChickenLivesAndTheTwelveWithADropLeaveItWhenKilled() {
        // Each chicken stands index × 10 blocks along x, from 0 to 150.
        List<LivingEntity> chickens = CHICKENS.stream().map(c -> summon(c, CHICKENS.indexOf(c) * 10)).toList();
        Game.run("tick 20");
        String alive = String.join("\n", Game.run("entities"));
        for (String chicken : CHICKENS) assertTrue(alive.contains("a_chicken_" + chicken + "#"), alive);
        // The client builds its own copy of each from the spawn message, through the type's client factory.
        for (LivingEntity chicken : chickens) {
            Object copy = Minecraft.m_91087_().clientEntities.get(chicken.m_142049_());
            // The client's entity has to be a separate object of the same class, not the server's
            // instance.
            assertTrue(copy != chicken && copy.getClass() == chicken.getClass(), String.valueOf(copy));
        }
        chickens.forEach(c -> Game.run("kill " + c.m_142049_()));
        assertTrue(chickens.stream().noneMatch(LivingEntity::m_6084_));
        String left = String.join("\n", Game.run("entities"));
        for (String drop : List.of("acacia_log", "nautilus_shell", "nether_brick", "nether_star", "nether_wart", "netherrack",
                "ender_eye", "ender_pearl", "end_stone", "glowstone_dust", "gold_nugget", "granite"))
            assertTrue(left.contains("holding 1 minecraft:" + drop), left);
        // Sixteen chickens leave twelve drops, because the four ae_ chickens leave nothing behind.
        assertEquals(12, left.lines().filter(l -> l.contains("minecraft:item#")).count(), left);
    }

    @Test
    void fallAndCactusDoNoHarmButOtherDamageDoes() {
        LivingEntity chicken = summon("nether_star", 200);
        // Both sources are refused and health stays at its full 10, while generic damage of 4
        // lands and leaves 6.
        assertFalse(chicken.m_6469_(DamageSource.f_19315_, 4));
        assertFalse(chicken.m_6469_(DamageSource.f_19314_, 4));
        assertEquals(10, chicken.m_21223_());
        assertTrue(chicken.m_6469_(new DamageSource("generic"), 4));
        assertEquals(6, chicken.m_21223_());
    }

    @Test
    void theChickensOfPart002LayOnlyTheirOwnItem() {
        // The game's chicken would lay its egg on the next tick; these six lay only on their own countdown.
        for (String chicken : List.of("ender_eye", "ender_pearl", "endstone", "glowstone", "gold", "granit"))
            ((Chicken) summon(chicken, 400 + CHICKENS.indexOf(chicken) * 10)).f_28231_ = 1;
        Game.run("tick 1");
        String left = String.join("\n", Game.run("entities"));
        assertFalse(left.contains("minecraft:egg"), left);
    }
}
