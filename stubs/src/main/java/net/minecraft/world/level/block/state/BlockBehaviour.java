// Stand-in for the game's block behaviour base (1.18.2 SRG names): block properties and the overridable hooks.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.material.Material;
import net.minecraftforge.registries.ForgeRegistryEntry;

public abstract class BlockBehaviour extends ForgeRegistryEntry<net.minecraft.world.level.block.Block> {
    protected final Properties f_60439_;

    protected BlockBehaviour(Properties properties) { this.f_60439_ = properties; }

    public static class Properties {
        public final Material material;
        public float destroyTime, explosionResistance;
        public boolean occlusion = true;

        private Properties(Material material) { this.material = material; }

        /** of */
        public static Properties m_60939_(Material material) { return new Properties(material); }

        /** copy */
        public static Properties m_60926_(BlockBehaviour block) {
            Properties p = new Properties(block.f_60439_.material);
            p.destroyTime = block.f_60439_.destroyTime;
            p.explosionResistance = block.f_60439_.explosionResistance;
            p.occlusion = block.f_60439_.occlusion;
            return p;
        }

        /** strength */
        public Properties m_60978_(float strength) { destroyTime = strength; explosionResistance = strength; return this; }
        public Properties m_60913_(float destroy, float resistance) { destroyTime = destroy; explosionResistance = resistance; return this; }
        /** noOcclusion */
        public Properties m_60955_() { occlusion = false; return this; }
    }
}
