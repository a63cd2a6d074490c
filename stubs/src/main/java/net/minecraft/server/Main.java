// Stand-in for the game's main class: boots the host, then runs player actions, one a line, from a script file or standard input.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.TagParser;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.fluid.FluidResource;
import net.neoforged.neoforge.transfer.transaction.Transaction;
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
                case "hold" -> {
                    Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(a[1]));
                    if (item == null) throw new IllegalArgumentException("no item " + a[1]);
                    ItemStack stack = new ItemStack(item, a.length > 2 ? Integer.parseInt(a[2]) : 1);
                    int tag = line.indexOf('{');
                    if (tag >= 0) stack.m_41751_(TagParser.m_129359_(line.substring(tag)));
                    server.player.m_21008_(InteractionHand.MAIN_HAND, stack);
                    out.add("holding " + stack);
                }
                case "drain" -> {
                    ItemStack held = server.player.m_21120_(InteractionHand.MAIN_HAND);
                    ResourceHandler<FluidResource> handler = held.getCapability(Capabilities.Fluid.ITEM);
                    if (handler == null) {
                        out.add("nothing to drain: holding " + held);
                        break;
                    }
                    FluidResource fluid = handler.getResource(0);
                    try (Transaction transaction = Transaction.open(null)) {
                        int drained = handler.extract(0, fluid, a.length > 1 ? Integer.parseInt(a[1]) : Integer.MAX_VALUE, transaction);
                        transaction.commit();
                        out.add("drained " + drained + " mB of " + fluid.value() + ", holding " + held);
                    }
                }
                case "render" -> out.add(Minecraft.m_91087_().drawItem(server.player.m_21120_(InteractionHand.MAIN_HAND)));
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
