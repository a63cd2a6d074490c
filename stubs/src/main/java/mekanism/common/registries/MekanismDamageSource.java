// Stand-in for Mekanism's damage sources: radiation.
package mekanism.common.registries;

import net.minecraft.world.damagesource.DamageSource;

public final class MekanismDamageSource {
    private MekanismDamageSource() {}

    public static final DamageSource RADIATION = new DamageSource("radiation");
}
