// Stand-in for the mod loader (Forge and NeoForge): finds the @Mod classes in the build, builds them and fires the loading events in the game's order.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Stream;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Registry;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackCompatibility;
import net.minecraft.server.packs.repository.RepositorySource;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.event.AddPackFindersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

public final class ModLoader {
    /** A loaded mod: its id, its entry classes (common first), its own event bus and whether it is a NeoForge mod. */
    public record LoadedMod(String id, List<Class<?>> types, EventBus bus, boolean neo) {}

    public static final List<LoadedMod> MODS = new ArrayList<>();
    public static final List<ModConfig> CONFIGS = new ArrayList<>();
    /** The packs that mods added, by id: a later source of one id replaces the earlier. */
    public static final Map<String, Pack> PACKS = new LinkedHashMap<>();
    /** Registries in the order their events fire, with the entry class a generic listener names. */
    private static final List<Object[]> REGISTRIES = List.of(
            new Object[] { ForgeRegistries.BLOCKS, net.minecraft.world.level.block.Block.class },
            new Object[] { ForgeRegistries.FLUIDS, net.minecraft.world.level.material.Fluid.class },
            new Object[] { ForgeRegistries.ITEMS, net.minecraft.world.item.Item.class },
            new Object[] { ForgeRegistries.ENTITIES, net.minecraft.world.entity.EntityType.class },
            new Object[] { ForgeRegistries.SOUND_EVENTS, net.minecraft.sounds.SoundEvent.class },
            new Object[] { ForgeRegistries.BLOCK_ENTITIES, net.minecraft.world.level.block.entity.BlockEntityType.class },
            new Object[] { ForgeRegistries.CONTAINERS, net.minecraft.world.inventory.MenuType.class },
            new Object[] { ForgeRegistries.RECIPE_TYPES, net.minecraft.world.item.crafting.RecipeType.class },
            new Object[] { ForgeRegistries.RECIPE_SERIALIZERS, net.minecraft.world.item.crafting.RecipeSerializer.class });
    /** The other mods the game runs with, as stand-ins: their hooks in chicken_roost can run. */
    private static final List<String> STAND_IN_MODS = List.of("mekanism", "jei", "roughlyenoughitems", "jade", "computercraft", "geckolib");
    private static LoadedMod current;

    private ModLoader() {}

    public static LoadedMod current() { return current; }

    /**
     * True for every id in STAND_IN_MODS, though none of them loads; Forge's ModList reports only
     * mods that loaded.
     */
    public static boolean isLoaded(String id) { return STAND_IN_MODS.contains(id) || MODS.stream().anyMatch(m -> m.id().equals(id)); }

    /** Runs the loading stages; returns what each one did, for the run to print. */
    public static List<String> load() {
        List<String> log = new ArrayList<>();
        Bootstrap.run();
        // One walk over the build finds both the mods and the event subscribers.
        List<Class<?>> annotated = annotated("Lnet/minecraftforge/fml/common/Mod;", "Lnet/neoforged/fml/common/Mod;",
                "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;", "Lnet/neoforged/fml/common/EventBusSubscriber;");
        discover(annotated);
        for (LoadedMod mod : MODS) in(mod, () -> construct(mod));
        log.add("mods: " + String.join(", ", MODS.stream().map(LoadedMod::id).toList()));
        subscribe(annotated);
        for (Object[] registry : REGISTRIES) {
            @SuppressWarnings("unchecked") IForgeRegistry<Object> r = (IForgeRegistry<Object>) registry[0];
            post(mod -> mod.neo() ? new RegisterEvent((Registry<?>) r) : new RegistryEvent.Register<>(r, (Class<?>) registry[1]));
        }
        post(mod -> new RegisterCapabilitiesEvent());
        for (ModConfig config : CONFIGS) config.spec().load(FMLPaths.CONFIGDIR.get().resolve(config.fileName()));
        post(mod -> new EntityAttributeCreationEvent());
        // Mods run their setup one after another; FML dispatches setup events to mods in parallel,
        // then runs the queued work.
        post(mod -> new FMLCommonSetupEvent()).forEach(e -> ((net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent) e).runQueuedWork());
        post(mod -> new FMLClientSetupEvent()).forEach(e -> ((net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent) e).runQueuedWork());
        post(mod -> new net.neoforged.fml.event.lifecycle.FMLClientSetupEvent());
        // The client registers its model layers and renderers, loads its models, then builds the renderers.
        post(mod -> new EntityRenderersEvent.RegisterLayerDefinitions());
        post(mod -> new EntityRenderersEvent.RegisterRenderers());
        post(mod -> new ModelRegistryEvent());
        Minecraft.m_91087_().f_91060_.reload();
        post(mod -> new RegisterColorHandlersEvent.ItemTintSources(Minecraft.m_91087_().tintSources));
        post(mod -> new net.minecraftforge.client.event.ColorHandlerEvent.Item(Minecraft.m_91087_().itemColors));
        for (PackType type : PackType.values()) {
            List<RepositorySource> sources = new ArrayList<>();
            post(mod -> mod.neo() ? new AddPackFindersEvent(type, sources) : new net.minecraftforge.event.AddPackFindersEvent(type, sources));
            sources.forEach(source -> source.m_7686_(pack -> PACKS.put(pack.getId(), pack.ofType(type)),
                    (id, title, required, resources, metadata, position, packSource, hidden) -> new Pack(id, required, resources, title,
                            metadata.m_10373_(), PackCompatibility.m_143885_(metadata, type), position, false, packSource, hidden)));
        }
        PACKS.values().forEach(p -> log.add("pack " + p.getId() + " (" + p.type().name().toLowerCase() + ", " + p.source().name().toLowerCase() + ")"));
        net.minecraft.locale.Language.m_128107_().load(resources(PackType.CLIENT_RESOURCES));
        net.neoforged.fml.ModContainer.EXTENSIONS.forEach((id, points) -> {
            // The parent screen is null here; NeoForge passes the mod list screen the button
            // belongs to.
            if (points.get(IConfigScreenFactory.class) instanceof IConfigScreenFactory factory)
                log.add("mod list: " + id + " has a config button, which opens \"" + factory.createScreen(new net.neoforged.fml.ModContainer(mod(id)), null).m_96636_().getString() + "\"");
        });
        for (Registry<?> registry : Registry.ROOT.values())
            for (LoadedMod mod : MODS) {
                List<String> ids = registry.keySet().stream().filter(id -> id.m_135827_().equals(mod.id())).map(ResourceLocation::m_135815_).toList();
                if (!ids.isEmpty()) log.add("registered " + mod.id() + " " + registry.key().m_135782_().m_135815_() + " (" + ids.size() + "): " + String.join(", ", ids));
            }
        return log;
    }

    private static void in(LoadedMod mod, Runnable action) {
        LoadedMod before = current;
        current = mod;
        try { action.run(); } finally { current = before; }
    }

    /** Posts one event per mod on its own bus, with that mod current; returns the events. */
    public static List<Object> post(Function<LoadedMod, Object> factory) {
        List<Object> events = new ArrayList<>();
        for (LoadedMod mod : MODS) in(mod, () -> {
            Object event = factory.apply(mod);
            if (event instanceof net.minecraftforge.eventbus.api.Event e) mod.bus().post(e);
            else mod.bus().post((net.neoforged.bus.api.Event) event);
            events.add(event);
        });
        return events;
    }

    /** The packs of one type, in the order they were found: each goes over the ones before it. */
    public static List<Pack> packs(PackType type) { return PACKS.values().stream().filter(p -> p.type() == type).toList(); }

    /** The mods' own files, then the packs of one type, each over the ones before it. */
    public static List<net.minecraft.server.packs.PackResources> resources(PackType type) {
        List<net.minecraft.server.packs.PackResources> resources = new ArrayList<>(List.of(new net.minecraft.server.packs.PathPackResources(classesRoot())));
        packs(type).forEach(p -> resources.add(p.open()));
        return resources;
    }

    /** The build's classes and resources, which are the mods' own files. */
    public static Path classesRoot() {
        try {
            return Path.of(ModLoader.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        } catch (java.net.URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Every class in the build whose bytes name one of the given annotations. */
    public static List<Class<?>> annotated(String... descriptors) {
        Path root = classesRoot();
        try (Stream<Path> files = Files.walk(root)) {
            List<Class<?>> found = new ArrayList<>();
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).sorted().toList()) {
                String bytes = new String(Files.readAllBytes(file), StandardCharsets.ISO_8859_1);
                if (Stream.of(descriptors).noneMatch(bytes::contains)) continue;
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".").replaceAll("\\.class$", "");
                found.add(Class.forName(name, false, ModLoader.class.getClassLoader()));
            }
            return found;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void discover(List<Class<?>> annotated) {
        for (Class<?> type : annotated) {
            Mod forge = type.getAnnotation(Mod.class);
            net.neoforged.fml.common.Mod neo = type.getAnnotation(net.neoforged.fml.common.Mod.class);
            if (forge == null && neo == null) continue;
            String id = forge != null ? forge.value() : neo.value();
            if (neo != null && !List.of(neo.dist()).contains(net.neoforged.api.distmarker.Dist.CLIENT)) continue;
            LoadedMod mod = mod(id);
            if (mod == null) MODS.add(mod = new LoadedMod(id, new ArrayList<>(), new EventBus(id), neo != null));
            // A NeoForge mod may have a common entry and a client-only one; the common one is built first.
            if (neo != null && neo.dist().length == 1) mod.types().add(type);
            else mod.types().add(0, type);
        }
        // The library mod (crlib, the NeoForge one) loads before the mods that build on it.
        MODS.sort(Comparator.comparing((LoadedMod m) -> !m.neo()).thenComparing(LoadedMod::id));
    }

    private static void construct(LoadedMod mod) {
        for (Class<?> type : mod.types()) construct(mod, type);
    }

    private static void construct(LoadedMod mod, Class<?> type) {
        try {
            // Uses the first declared constructor, even a private one; NeoForge requires exactly
            // one public constructor.
            Constructor<?> constructor = type.getDeclaredConstructors()[0];
            Object[] args = Stream.of(constructor.getParameterTypes()).map(p -> argument(p, mod)).toArray();
            constructor.setAccessible(true);
            constructor.newInstance(args);
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw new IllegalStateException("Mod " + mod.id() + " failed to construct", e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object argument(Class<?> type, LoadedMod mod) {
        if (type.isInstance(mod.bus())) return mod.bus();
        if (type == net.neoforged.fml.ModContainer.class) return new net.neoforged.fml.ModContainer(mod);
        if (type == net.neoforged.api.distmarker.Dist.class) return net.neoforged.api.distmarker.Dist.CLIENT;
        throw new IllegalArgumentException("No value for a mod constructor argument of type " + type.getName());
    }

    private static LoadedMod mod(String id) {
        return MODS.stream().filter(m -> m.id().equals(id)).findFirst().orElse(null);
    }

    /** Registers each subscriber class on the bus its annotation names; the game is a client, so client-only ones join too. */
    private static void subscribe(List<Class<?>> annotated) {
        for (Class<?> type : annotated) {
            Mod.EventBusSubscriber forge = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (forge != null && List.of(forge.value()).contains(Dist.CLIENT)) {
                // An empty modid picks the first Forge mod in load order; Forge uses the mod whose
                // file holds the class.
                LoadedMod mod = forge.modid().isEmpty() ? MODS.stream().filter(m -> !m.neo()).findFirst().orElse(null) : mod(forge.modid());
                if (forge.bus() == Mod.EventBusSubscriber.Bus.FORGE) MinecraftForge.EVENT_BUS.register(type);
                else if (mod != null) mod.bus().register(type);
            }
            net.neoforged.fml.common.EventBusSubscriber neo = type.getAnnotation(net.neoforged.fml.common.EventBusSubscriber.class);
            if (neo != null && List.of(neo.value()).contains(net.neoforged.api.distmarker.Dist.CLIENT)) {
                // NeoForge sends a listener to the mod bus or the game bus by its event's kind: both buses hold it here, each event is posted on one.
                LoadedMod mod = mod(neo.modid());
                if (mod != null) mod.bus().register(type);
                MinecraftForge.EVENT_BUS.register(type);
            }
        }
    }
}
