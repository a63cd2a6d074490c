/*
 * Acts as a player on storage blocks with buckets, held tanks, breaking and carrying off with the
 * chicken stick. It then compares the item's saved data with what the block held and checks that
 * setting the item down again brings it back.
 */
package net.zenlavio.chickenroost.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.zenlavio.testing.Game;

/** The fluid tank, the gas tank and the energy battery, filled, emptied, carried off and placed again as a player does. */
class StorageTest {
    private static String run(String line) { return String.join("\n", Game.run(line)); }

    /** Sneaking with the chicken stick, the player takes the block into the inventory, then holds it. */
    private static String carryOff(String pos) {
        run("hold chicken_roost:chicken_stick");
        run("sneak");
        run("use " + pos);
        run("sneak");
        return run("select 1");
    }

    @Test
    void theFluidTankTakesWaterRefusesLavaAndKeepsItsWaterOnTheItemWhenBrokenOrCarriedOff() {
        run("sneak");
        run("place chicken_roost:fluid_tank_16 0 64 0");
        run("place chicken_roost:fluid_tank_16 2 64 0");
        run("sneak");
        for (int bucket = 0; bucket < 3; bucket++) {
            run("hold minecraft:water_bucket");
            // Three buckets put in 3000 mB, each leaving an empty bucket in the hand.
            assertTrue(run("use 0 64 0").startsWith("used 1 minecraft:bucket on"));
        }
        run("hold minecraft:lava_bucket");
        String refused = run("use 0 64 0");
        // Lava is refused: the bucket stays full and the tank's menu opens instead.
        assertTrue(refused.startsWith("used 1 minecraft:lava_bucket") && refused.contains("menu open: chicken_roost:resource_storage"), refused);
        run("hold minecraft:bucket");
        assertTrue(run("use 0 64 0").startsWith("used 1 minecraft:water_bucket"));
        String broken = run("break 0 64 0");
        // 3000 less the 1000 taken by the empty bucket leaves the 2000 that the dropped item
        // keeps.
        assertTrue(broken.contains("holding 1 chicken_roost:fluid_tank_16 {Fluid:{FluidName:\"minecraft:water\",Amount:2000}}"), broken);

        run("hold minecraft:water_bucket");
        run("use 2 64 0");
        assertEquals("holding 1 chicken_roost:fluid_tank_16 {Fluid:{FluidName:\"minecraft:water\",Amount:1000}}", carryOff("2 64 0"));
        // The tooltip gives the stored amount over the 16000 mB capacity.
        assertTrue(run("tooltip").contains("fluid.minecraft.water: 1000 / 16000 mB"));
        run("sneak");
        // Sneak-using the carried tank at its old spot sets it down again with its 1000 mB.
        run("use 2 64 0");
        run("sneak");
        run("select 0");
        assertTrue(run("show 2 64 0").contains("Tank:{FluidName:\"minecraft:water\",Amount:1000}"));
    }

    @Test
    void aFullTankRefusesABucketAndItsFillSlotGivesAnEmptyBucketBackFull() {
        run("sneak");
        run("place chicken_roost:fluid_tank_16 4 64 0");
        run("sneak");
        run("hold chicken_roost:fluid_tank_16 1 {Fluid:{FluidName:\"minecraft:water\",Amount:16000}}");
        // The full held tank is used up on the empty placed tank, which now holds 16000 mB.
        assertEquals("used 1 chicken_roost:fluid_tank_16 on chicken_roost:fluid_tank_16: CONSUME", run("use 4 64 0"));
        run("hold minecraft:water_bucket");
        // The full tank leaves the water bucket unused.
        assertTrue(run("use 4 64 0").startsWith("used 1 minecraft:water_bucket"));
        run("hold minecraft:bucket");
        run("click 29 shift");
        run("tick 1");
        assertTrue(run("menu").contains("slot 0: 1 minecraft:water_bucket"));
        // One tick after the empty bucket goes into fill slot 0 it comes back full, and 16000 less
        // 1000 leaves 15000.
        assertTrue(run("show 4 64 0").contains("Amount:15000}"));
    }

    @Test
    void theGasTankTakesPumpedGasAndAHeldTanksGasAndKeepsItsGasOnTheItemWhenBroken() {
        run("place chicken_roost:gas_tank_16 8 64 0");
        assertEquals("pumped in 4000 mB of mekanism:hydrogen", run("gas 8 64 0 mekanism:hydrogen 4000 up"));
        run("hold minecraft:air");
        // Breaking keeps the gas on the dropped item, with its amount saved as a long.
        assertTrue(run("break 8 64 0").contains("picked up 1 chicken_roost:gas_tank_16 {Gas:{gasName:\"mekanism:hydrogen\",amount:4000L}}"));
        assertTrue(run("tooltip").contains("gas.mekanism.hydrogen: 4000 / 16000 mB"));
        run("place chicken_roost:gas_tank_16 8 64 2");
        // A held tank with gas empties into the tank before it would take any out.
        run("hold chicken_roost:gas_tank_16 1 {Gas:{gasName:\"mekanism:hydrogen\",amount:1000L}}");
        assertEquals("used 1 chicken_roost:gas_tank_16 on chicken_roost:gas_tank_16: CONSUME", run("use 8 64 2"));
        // The 4000 already in the placed tank plus the held tank's 1000 gives 5000.
        assertTrue(run("show 8 64 2").contains("Gas:{gasName:\"mekanism:hydrogen\",amount:5000L}"));
    }

    @Test
    void aGeneratorChargesTheBatteryWhichKeepsItsEnergyAndSidesWhenCarriedOff() {
        run("place chicken_roost:bio_generator -4 64 0");
        run("hold minecraft:air");
        run("use -4 64 0");
        run("hold minecraft:wheat_seeds");
        // The hotbar starts at 28 here, since the generator's one slot comes before the 27 main
        // slots.
        run("click 28 shift");
        run("place chicken_roost:energy_battery_tier1 -4 64 1");
        run("tick 40");
        // 24 FE a tick from burning a seed.
        assertTrue(run("show -4 64 1").contains("StoredEnergy:960"));
        run("hold minecraft:air");
        run("use -4 64 1");
        // On the screen's sides page, the top side's button turns it from input to output.
        run("button 0");
        assertEquals(List.of("pressed \"roost.storage.side.up\""), Game.run("button 2"));
        // The carried item keeps both the energy and the changed side setting.
        assertEquals("holding 1 chicken_roost:energy_battery_tier1 {StoredEnergy:960,StorageSides:1369}", carryOff("-4 64 1"));
        assertTrue(run("tooltip").contains("960 / 2000000 FE"));
        run("use -4 64 2");
        run("select 0");
        // Used at the next spot, the carried battery is set down with the same sides and 960 FE.
        assertTrue(run("show -4 64 2").contains("StorageSides:1369,StorageContainers:{Items:[],Size:2},StoredEnergy:960"));
    }
}
