// Stand-in for the game's main class: boots the host, then runs player actions, one a line, from a script file or standard input.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.ForgeRegistries;

public final class Main {
    private Main() {}

    public static void main(String[] args) throws IOException {
        MinecraftServer server = MinecraftServer.start();
        server.log.forEach(System.out::println);
        try (BufferedReader in = args.length > 0 ? Files.newBufferedReader(Path.of(args[0])) : new BufferedReader(new InputStreamReader(System.in))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (line.isBlank() || line.startsWith("#")) continue;
                System.out.println("> " + line);
                run(server, line).forEach(out -> System.out.println("  " + out));
            }
        }
    }

    /** Runs one action and returns what it did. */
    public static List<String> run(MinecraftServer server, String line) {
        String[] a = line.trim().split("\\s+");
        List<String> out = new ArrayList<>();
        try {
            switch (a[0]) {
                case "summon" -> {
                    EntityType<?> type = ForgeRegistries.ENTITIES.getValue(new ResourceLocation(a[1]));
                    if (type == null) throw new IllegalArgumentException("no entity type " + a[1]);
                    Entity entity = type.m_20615_(server.level);
                    entity.m_6034_(Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]));
                    server.level.m_7967_(entity);
                    out.add("summoned " + entity);
                }
                case "kill" -> {
                    Entity entity = entity(server, a[1]);
                    entity.m_6074_();
                    out.add(entity.m_6084_() ? "still alive: " + entity : "killed " + entity);
                }
                case "tick" -> {
                    int count = a.length > 1 ? Integer.parseInt(a[1]) : 1;
                    for (int i = 0; i < count; i++) server.level.tick();
                    out.add("ticked " + count);
                }
                case "entities" -> server.level.entities().forEach(e -> out.add(e
                        + (e instanceof LivingEntity l ? " health " + l.m_21223_() : "")));
                case "command" -> {
                    var source = server.source();
                    server.commands.execute(line.trim().substring("command".length()).trim().replaceFirst("^/", ""), source);
                    out.addAll(source.answers);
                }
                default -> out.add("unknown action " + a[0]);
            }
        } catch (Exception e) {
            out.add("error: " + e);
        }
        return out;
    }

    private static Entity entity(MinecraftServer server, String id) {
        int n = Integer.parseInt(id.replace("#", ""));
        return server.level.entities().stream().filter(e -> e.m_142049_() == n).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("no entity #" + n));
    }
}
