/*
 * Static helpers that prepare the generated pack folders under the game directory. On the client
 * side, assets/crlib is created and pack.mcmeta is written only when absent. On the server side,
 * data/crlib is created and pack.mcmeta is overwritten every time. I/O errors are printed rather
 * than thrown, so callers carry on even if a folder was not prepared.
 */
package net.zenlavio.crlib.client;

import java.nio.file.Files;
import java.nio.file.Path;

import net.neoforged.fml.loading.FMLPaths;

public final class GeneratedPackBootstrap {

    /**
     * A private constructor, since the class is used only through its static methods.
     */
    private GeneratedPackBootstrap() {}

    public static void ensurePackExists() {
        try {

            Path root = FMLPaths.GAMEDIR.get()
                    .resolve("crlib/resources_client");

            Path assets = root.resolve("assets/crlib");
            Path packMeta = root.resolve("pack.mcmeta");

            Files.createDirectories(assets);

            // Existing metadata is kept here, although CRLibGeneratedPack's finder overwrites it
            // whenever it runs.
            if (!Files.exists(packMeta)) {

                Files.writeString(packMeta, """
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
                """.stripIndent());

            }

        } catch (Exception e) {
            // Errors are only printed, so the caller cannot tell whether the folder exists.
            e.printStackTrace();
        }
    }
    public static void ensureServerPackExists() {
        try {

            Path root = FMLPaths.GAMEDIR.get()
                    .resolve("crlib/resources_server");

            Files.createDirectories(root.resolve("data/crlib"));

            // Unlike the client method, there is no existence check, so the file is replaced on
            // each call.
            Files.writeString(root.resolve("pack.mcmeta"), """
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
                """.stripIndent()
            );

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
