package net.zenlavio.chickenroost;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.zenlavio.chickenroost.util.ModEntities;

@Mod("chicken_roost")
public class ChickenRoostMod {
    public static final Logger LOGGER = LoggerFactory.getLogger("chicken_roost");

    public ChickenRoostMod() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        ModEntities.REGISTRY.register(bus);
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, SpawnConfig.SPEC, "spawn_config.toml");
    }
}
