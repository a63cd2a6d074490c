package net.zenlavio.chickenroost.chamber;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.zenlavio.chickenroost.client.ChamberInspection;
import net.zenlavio.chickenroost.network.ChamberBlueprintRequest;
import net.zenlavio.chickenroost.network.ModMessages;
import net.zenlavio.testing.Game;

/** The gas chamber: a shell that forms, its recipes, its valve ports and menu, and the blueprint that builds it. */
class ChamberTest {
    private static String run(String line) { return String.join("\n", Game.run(line)); }

    /** Builds a chamber shell block by block with the part each cell suggests: its three valves at y + 5 on the north wall. */
    private static void shell(BlockPos origin) {
        // One place command per shell cell, each with the part suggested for it.
        for (BlockPos offset : ChamberStructure.shell()) {
            BlockPos pos = origin.m_141952_(offset);
            String part = ChamberStructure.suggestedPart(offset.m_123341_(), offset.m_123342_(), offset.m_123343_()).name().toLowerCase();
            Game.run("place chicken_roost:chamber_" + part + " " + pos);
        }
    }

    @Test
    void aShellFormsAndUnformsWhenAPartGoesAndItsValveKeepsWhatItHolds() {
        shell(new BlockPos(100, 63, 0));
        // Ticks run before the formed state is relied on.
        Game.run("tick 10");
        String valve = run("show 105 68 0");
        // The middle valve, at x + 5, is the controller.
        assertTrue(valve.contains("controller=true,formed=true"), valve);
        assertTrue(run("show 100 70 5").contains("chamber_glass[formed=true]"));
        Game.run("gas 105 68 0 mekanism:hydrogen 500 north");
        Game.run("hold minecraft:air");
        // With an empty hand the broken valve is picked up, its item keeping the 500 mB of
        // hydrogen.
        String broke = run("break 105 68 0");
        assertTrue(broke.contains("picked up 1 chicken_roost:chamber_valve") && broke.contains("GasInputs:{\"mekanism:hydrogen\":500}"), broke);
        // Losing one valve unforms the rest of the shell.
        assertTrue(run("show 100 70 5").contains("chamber_glass[formed=false]"));
    }

    @Test
    void aChamberRunsTheRecipeThePlayerChoosesWhenTwoMatchItsGasesAndItem() {
        shell(new BlockPos(200, 63, 0));
        Game.run("tick 10");
        Game.run("hold chicken_roost:chicken_stick");
        // Two uses step the port at x + 7 past gas output to item input.
        Game.run("use 207 68 0");
        Game.run("use 207 68 0");
        Game.run("gas 205 68 0 mekanism:hydrogen 3000 north");
        Game.run("hold chicken_roost:c_vanilla 2");
        // Items go in from the north, the outside of the shell.
        Game.run("insert 207 68 0 north");
        Game.run("tick 100");
        // Both chamber recipes take the chicken: nothing runs until the player picks one.
        String waiting = run("show 205 68 0");
        // Gas and chickens are in, yet progress stays at 0.
        assertTrue(waiting.contains("GasInputs:{\"mekanism:hydrogen\":3000}") && waiting.contains("Progress:0"), waiting);
        Game.run("hold minecraft:air");
        // Outside the north wall, the block at 209 68 0 is used to open the chamber's screen.
        Game.run("tp 207.5 66 -2");
        Game.run("use 209 68 0");
        // On the chamber's screen: the recipe tab, then the first of the two recipes.
        Game.run("tick 1");
        Game.run("button 6");
        assertTrue(run("screen").contains("button 10: \"Lava Chicken\""));
        Game.run("button 10");
        // While it works, the controller's renderer draws the hologram chicken and the lasers at the chamber's centre.
        Game.run("tick 20");
        String drawn = run("render");
        assertTrue(drawn.contains("at 205 68 0 drawn by ChamberRenderer") && drawn.contains("hologram_beam.png: 16 quads"), drawn);
        // 41 ticks after the choice one run is done: 1000 mB of hydrogen gives 250 mB of oxygen,
        // and a vanilla chicken becomes a lava chicken.
        Game.run("tick 21");
        String controller = run("show 205 68 0");
        assertTrue(controller.contains("{Slot:0,id:\"chicken_roost:c_vanilla\",Count:1b},{Slot:1,id:\"chicken_roost:c_lava\",Count:1b}")
                && controller.contains("GasInputs:{\"mekanism:hydrogen\":2000},GasOutput:{gasName:\"mekanism:oxygen\",amount:250L}"), controller);
        assertTrue(Game.server().level.sounds().contains("minecraft:lightning_bolt strikes at 208 79 8"), Game.server().level.sounds().toString());
        // What Jade shows over the chamber, asked of the server and sent back.
        String lines = ChamberInspection.hover(Minecraft.m_91087_().f_91073_, new BlockPos(205, 68, 0), true).stream().map(Component::getString).toList().toString();
        // The hover lines come from the client level.
        assertTrue(lines.contains("Gas output: gas.mekanism.oxygen, 250 mB, gas.mekanism.hydrogen: 2000 mB"), lines);
    }

    @Test
    void theChickenStickCyclesAValvesPortAndALeftClickSetsItsDrainGasWhileTheMenuTakesUpgradesAndTheRedstoneMode() {
        shell(new BlockPos(300, 63, 0));
        Game.run("tick 10");
        Game.run("tp 307.5 66 -2");
        Game.run("hold chicken_roost:chicken_stick");
        // Each use with the stick steps the port: gas output, then item input.
        assertTrue(run("use 307 68 0").contains("message: Valve port: gas output"));
        assertTrue(run("use 307 68 0").contains("message: Valve port: item input"));
        // The port serves only the outside of the shell.
        assertTrue(run("insert 307 68 0 south").contains("no item handler"));
        // A left click with the stick opens the valve's menu.
        assertTrue(run("attack 307 68 0").contains("menu open: chicken_roost:chamber"));
        // A drain gas chosen on the valve's screen, a click on its gauge, makes it a gas output that drains that gas.
        Game.run("button 110 34");
        String valve = run("show 307 68 0");
        assertTrue(valve.contains("port=GAS_OUTPUT") && valve.contains("DrainGas:\"mekanism:hydrogen\""), valve);
        Game.run("hold minecraft:air");
        Game.run("use 305 68 0");
        Game.run("hold chicken_roost:machine_speed_upgrade 2");
        // Of the two speed upgrades, one ends installed and one back in inventory slot 0.
        Game.run("click 30");
        // The screen's upgrade tab, install, then (once the screen has ticked) remove one, and the redstone tab.
        Game.run("button 0");
        Game.run("button 5");
        Game.run("tick 1");
        Game.run("button 2");
        Game.run("button 1");
        String controller = run("show 305 68 0");
        assertTrue(controller.contains("Redstone:1,Installed:{Items:[{Slot:0,id:\"chicken_roost:machine_speed_upgrade\",Count:1b}]"), controller);
        assertTrue(run("inventory").contains("slot 0: 1 chicken_roost:machine_speed_upgrade"), run("inventory"));
    }

    @Test
    void aBlueprintIsPlannedPreviewedAndBuiltFromTheInventoryWithTheChickenStickAndSaysWhatIsMissing() {
        Game.run("tp 0.5 64 0.5");
        Game.run("place minecraft:granite 0 62 6");
        Game.run("hold chicken_roost:chicken_stick");
        // 604 frames, 191 glass, 3 valves and a terminal make 799 blocks, one frame short of the
        // 800-block shell.
        Game.run("give chicken_roost:chamber_frame 604");
        Game.run("give chicken_roost:chamber_glass 191");
        Game.run("give chicken_roost:chamber_valve 3");
        Game.run("give chicken_roost:chamber_terminal 1");
        // The right click on the ground that the field guide's armed preview sends.
        ModMessages.sendToServer(new ChamberBlueprintRequest(new BlockPos(0, 62, 6)));
        assertTrue(Game.server().player.messages.contains("Chamber planned at -7, 63, -1"), Game.server().player.messages.toString());
        Game.run("tick 1");
        String preview = run("render");
        assertTrue(preview.contains("over the level, in the last pass") && preview.contains("text \"Missing blocks: 796\""), preview);
        // Out of view the client forgets the plan with the chunks; back in view the server sends it again.
        Game.run("tp 1000 64 1000");
        assertFalse(run("render").contains("over the level"));
        Game.run("tp 0.5 64 0.5");
        assertTrue(run("render").contains("over the level"));
        // One frame short: the shell is not whole and the chamber does not form.
        assertTrue(run("use 0 65 1 north").contains("message: 799 blocks placed, 1 still missing"));
        // The preview counts down to the one block still missing.
        Game.run("tick 1");
        assertTrue(run("render").contains("text \"Missing blocks: 1\""));
        Game.run("give chicken_roost:chamber_frame 1");
        // With the last frame given, only that one block is placed.
        assertTrue(run("use 0 65 1 north").contains("message: Chamber built: 1 blocks placed"));
        assertTrue(run("show 0 65 1").contains("formed=true"));
        // A built chamber leaves no preview over the level.
        assertFalse(run("render").contains("over the level"));
    }
}
