/*
 * Starts a game whose client texture folder holds blank skins and whose custom chicken data adds a
 * hydrogen gas chicken, then captures what the render command reports for blocks, entities and
 * held items. The start-up run uses chickens on glass and renders with each of three chickens
 * held. That output is kept in a shared field that two tests read, while the other tests place
 * their own machines and render again.
 */
package net.zenlavio.chickenroost.client;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.zenlavio.testing.Game;

/** What the renderers registered at client setup draw: machines in the level, configured chickens as entities and as items. */
class RenderersTest {
    private static String chickens;

    /** A start with a gas chicken and, in the folder whose textures join the client pack, the water chicken's skins and the white chicken mask. */
    @BeforeAll
    static void startWithChickenTextures(@TempDir Path dir) throws Exception {
        Path textures = Files.createDirectories(dir.resolve("crlib/roost_resources_client/assets/chicken_roost/textures"));
        for (String skin : new String[] {"entities/waterchicken", "block/waterchicken", "entities/whitechicken", "block/whitechicken"}) {
            Files.createDirectories(textures.resolve(skin).getParent());
            // The images are blank 4 by 4 files because the checks here look at skin names, not
            // pixels.
            ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_ARGB), "png", textures.resolve(skin + ".png").toFile());
        }
        // The hydrogen chicken exists only through this custom file and has no skin of its own in
        // the folder.
        chickens = Game.start(dir, Map.of("crlib/custom/gas.json", "[{\"id\":\"c_gas_hydrogen\",\"tier\":2,\"gas\":\"mekanism:hydrogen\"}]"),
                "place minecraft:glass 0 64 0", "hold chicken_roost:c_water", "use 0 64 0", "hold chicken_roost:c_gas_hydrogen", "use 0 64 0",
                "render", "hold chicken_roost:c_lava", "render", "hold chicken_roost:c_gas_hydrogen", "render");
    }

    @Test
    void machinesDrawTheChickenTheyHoldTurnedAsTheyFaceAndTheirFluidLevel() {
        // Placed with east, the breeder reports facing=west and turns its chicken 90°, while the
        // trainer placed west reports east and turns it -90°.
        Game.run("place chicken_roost:breeder 0 64 0 east");
        Game.run("use 0 64 0");
        Game.run("hold chicken_roost:c_water");
        Game.run("click 27 shift");
        Game.run("place chicken_roost:fluid_roost 2 64 0");
        Game.run("use 2 64 0");
        for (String item : new String[] {"chicken_roost:c_water", "minecraft:wheat_seeds 3"}) {
            Game.run("hold " + item);
            Game.run("click 29 shift");
        }
        Game.run("tick 400");
        String drawn = String.join("\n", Game.run("render"));
        assertTrue(drawn.contains("chicken_roost:breeder[facing=west,machine_tier=0] at 0 64 0 drawn by BreederChickenRender:\n"
                + "  item chicken_roost:c_water drawn fixed at 0.60 0.50 0.50 turned 90°"), drawn);
        // Two eggs of water in the 128-bucket tank: the box rises 0.62 x 2000 / 128000 above its floor at 0.19.
        assertTrue(drawn.contains("entity_translucent minecraft:textures/atlas/blocks.png: 5 quads, colour #3F76E4 alpha 218, from 0.19 0.19 0.19 to 0.81 0.20 0.81"), drawn);
    }

    @Test
    void aGeckoLibMachineDrawsItsChickenTurnedAsItFacesThenItsAnimatedModelAndThePoweredCasing() {
        Game.run("place chicken_roost:trainer 0 64 6 west");
        // The upgrade chip is used on the trainer before the chicken goes in.
        Game.run("hold chicken_roost:machine_upgrade_chip_tier1");
        Game.run("use 0 64 6");
        Game.run("hold chicken_roost:c_water");
        Game.run("insert 0 64 6");
        String drawn = String.join("\n", Game.run("render"));
        assertTrue(drawn.contains("chicken_roost:trainer[facing=east] at 0 64 6 drawn by TrainerRendererr:\n"
                + "  item chicken_roost:c_water drawn fixed at 0.50 0.47 0.50 turned -90°"), drawn);
        // The model, the animation and the texture are reported missing, so the model itself is
        // not drawn, while the casing's 20 quads still are.
        assertTrue(drawn.contains("  geo model chicken_roost:geo/trainer.geo.json as entity_translucent chicken_roost:textures/block/trainer.png playing idle (loop)"
                + "; missing chicken_roost:geo/trainer.geo.json, chicken_roost:animations/trainer.animation.json, chicken_roost:textures/block/trainer.png: not drawn\n"
                + "  entity_cutout chicken_roost:textures/block/case_trainer.png: 20 quads"), drawn);
    }

    @Test
    void aFluidTankItemIsTintedByItsFluidAndItsModelReadsHowFullItIs() {
        Game.run("hold chicken_roost:fluid_tank_32 1 {Fluid:{FluidName:\"minecraft:water\",Amount:8000}}");
        String drawn = Game.run("render").get(0);
        // 8000 mB in a 32-bucket tank is 8000 / 32000 = 0.25, the fill value the item model reads;
        // only the first reply line is checked.
        assertTrue(drawn.endsWith("in layer translucent, tinted #FF3F76E4, chicken_roost:tank_fill 0.25"), drawn);
    }

    @Test
    void aConfiguredChickenIsDrawnWithItsModelAndTheSkinItsDataNames() {
        // Read from the start-up run, where the water chicken was used from the hand with its skin
        // present in the folder.
        assertTrue(chickens.contains("drawn by ConfiguredChickenRenderer with model Modelchicken:\n"
                + "    entity_cutout_no_cull chicken_roost:textures/entities/waterchicken.png: 48 quads"), chickens);
        // A gas chicken's skin is made from the white chicken's outline, tinted by its gas, and drawn translucent.
        assertTrue(chickens.contains("entity_translucent minecraft:dynamic/roost_gas_c_gas_hydrogen_1: 48 quads"), chickens);
    }

    @Test
    void aChickenOfPart005IsDrawnByTheGamesChickenRenderer() {
        Game.run("summon chicken_roost:a_chicken_gold 0 65 8");
        // One tick lets the summoned chicken reach the client before rendering.
        Game.run("tick");
        String drawn = String.join("\n", Game.run("render"));
        assertTrue(drawn.contains("at 0.0 65.0 8.0 drawn by ChickenRenderer with model ChickenModel:\n  entity_cutout_no_cull minecraft:textures/entity/chicken.png"), drawn);
    }

    @Test
    void aConfiguredChickenItemIsDrawnByItsGeoRendererWithItsSkinOrTheWhiteOne() {
        // The gas item's dynamic skin ends in _2, where the entity's ends in _1, so the item gets
        // a skin of its own.
        assertTrue(chickens.contains("item chicken_roost:c_gas_hydrogen drawn by ConfiguredChickenItemRenderer: geo model chicken_roost:geo/roost_chicken_item.geo.json"
                + " as entity_translucent minecraft:dynamic/roost_gas_c_gas_hydrogen_2 playing idle (loop); missing chicken_roost:geo/roost_chicken_item.geo.json,"
                + " chicken_roost:animations/roost_chicken_item.animation.json: not drawn"), chickens);
        // No lava skin was written to the folder, so the lava chicken's item is drawn with the
        // white chicken texture, as cutout rather than translucent.
        assertTrue(chickens.contains("item chicken_roost:c_lava drawn by ConfiguredChickenItemRenderer: geo model chicken_roost:geo/roost_chicken_item.geo.json"
                + " as entity_cutout chicken_roost:textures/block/whitechicken.png playing"), chickens);
    }
}
