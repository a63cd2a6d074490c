// Stand-in for the game's bootstrap: the vanilla content classes register their entries before any mod loads.
package net.minecraftforge.fml;

final class Bootstrap {
    private Bootstrap() {}

    static void run() {
        for (String type : new String[] { "net.minecraft.world.level.block.Blocks", "net.minecraft.world.item.Items",
                "net.minecraft.world.level.material.Fluids", "net.minecraft.world.entity.EntityType", "net.minecraft.sounds.SoundEvents" }) {
            try {
                Class.forName(type, true, Bootstrap.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
