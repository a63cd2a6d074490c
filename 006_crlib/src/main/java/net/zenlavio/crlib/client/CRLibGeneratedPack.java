/*
 * Registers folder-backed packs under the game directory whenever pack finders are collected:
 * client resources come from crlib/resources_client and server data from crlib/resources_server.
 * Before registering, it creates the folder and overwrites pack.mcmeta so the folder can be read
 * as a pack. For the chosen pack type, two repository sources are added, and each builds a pack
 * with the same id from the same folder. One is labelled built-in and the other server, and both
 * are required and pinned to the top. The subscriber names no side, so it is registered on both
 * client and server.
 */
package net.zenlavio.crlib.client;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Optional;

import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.PackLocationInfo;
import net.minecraft.server.packs.PackSelectionConfig;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.PathPackResources;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.event.AddPackFindersEvent;

@EventBusSubscriber(modid = "crlib")
public final class CRLibGeneratedPack {

    /**
     * Called once per pack type being gathered. The two checks exclude each other, so at most one
     * branch runs, and any other pack type adds nothing.
     */
    @SubscribeEvent
    public static void addPack(AddPackFindersEvent event) {

        // CLIENT RESOURCES
        if (event.getPackType() == PackType.CLIENT_RESOURCES) {

            // This is the same folder that EggModelGenerator and GeneratedPackBootstrap write
            // into.
            Path root = FMLPaths.GAMEDIR.get()
                    .resolve("crlib/resources_client");

            // Runs before the sources are added so the folder and metadata exist when the
            // repository reads them. A failure throws and aborts this registration.
            ensureClientPack(root);

            addPack(event, root, "crlib_client");
        }

        // SERVER DATA
        if (event.getPackType() == PackType.SERVER_DATA) {

            Path root = FMLPaths.GAMEDIR.get()
                    .resolve("crlib/resources_server");

            ensureServerPack(root);

            addPack(event, root, "crlib_server");
        }
    }

    /**
     * Each lambda runs when the pack repository loads its sources, so the pack is rebuilt from the
     * folder's current pack.mcmeta each time rather than once here.
     */
    private static void addPack(
            AddPackFindersEvent event,
            Path root,
            String id
    ) {

        // SOURCE 1 (built-in)
        event.addRepositorySource(consumer -> {

            // The id also serves as the display title through a literal component, and no
            // known-pack info is attached.
            PackLocationInfo info =
                    new PackLocationInfo(
                            id,
                            Component.literal(id),
                            PackSource.BUILT_IN,
                            Optional.empty()
                    );

            // required=true with a fixed position keeps the pack enabled at the top of the list,
            // where the player cannot move or disable it.
            PackSelectionConfig selection =
                    new PackSelectionConfig(true, Pack.Position.TOP, true);

            Pack pack =
                    Pack.readMetaAndCreate(
                            info,
                            new PathPackResources.PathResourcesSupplier(root),
                            event.getPackType(),
                            selection
                    );


            // readMetaAndCreate returns null when the pack metadata cannot be read, and then this
            // source offers nothing.
            if (pack != null) consumer.accept(pack);
        });

        // SOURCE 2 (server)
        event.addRepositorySource(consumer -> {

            // Identical to the first source except for PackSource.SERVER, so both sources offer a
            // pack under the same id.
            PackLocationInfo info =
                    new PackLocationInfo(
                            id,
                            Component.literal(id),
                            PackSource.SERVER,
                            Optional.empty()
                    );

            PackSelectionConfig selection =
                    new PackSelectionConfig(true, Pack.Position.TOP, true);

            Pack pack =
                    Pack.readMetaAndCreate(
                            info,
                            new PathPackResources.PathResourcesSupplier(root),
                            event.getPackType(),
                            selection
                    );
            if (pack != null) consumer.accept(pack);

        });
    }

    /**
     * createDirectories does nothing when the folder exists, but pack.mcmeta is overwritten on
     * every call, so manual edits to it are replaced at each pack search.
     */
    private static void ensureClientPack(Path root) {

        try {

            Files.createDirectories(root.resolve("assets"));

            Files.writeString(
                    root.resolve("pack.mcmeta"),
                    """
                            {
                              "pack": {
                                "description": {
                                  "translate": "CRLib Client Resources"
                                },
                                "max_format": [
                                  78,
                                  1
                                ],
                                "min_format": [
                                  78,
                                  1
                                ]
                              }
                            }
                    """
            );

        } catch (Exception e) {

            // Turns any I/O failure into an unchecked exception that propagates out of the event
            // handler.
            throw new RuntimeException(
                    "Failed to prepare client resource pack",
                    e
            );
        }
    }

    /**
     * Mirrors ensureClientPack for the data folder and the server metadata, which is also
     * rewritten on every call.
     */
    private static void ensureServerPack(Path root) {

        try {

            Files.createDirectories(
                    root.resolve("data")
            );

            Files.writeString(
                    root.resolve("pack.mcmeta"),
                    """
                            {
                              "pack": {
                                "description": {
                                  "translate": "CRLib Server Resources"
                                },
                                "max_format": [
                                  97,
                                  1
                                ],
                                "min_format": [
                                  97,
                                  1
                                ]
                              }
                            }
                    """
            );

        } catch (Exception e) {

            throw new RuntimeException(
                    "Failed to prepare server data pack",
                    e
            );
        }
    }
}
