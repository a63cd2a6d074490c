package net.zenlavio.testing;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;

/** The game as the tests drive it: one host per test class, or a whole start in a folder of its own. */
public final class Game {
    private static MinecraftServer server;

    private Game() {}

    /** The host of this test class, booted on first use. */
    public static synchronized MinecraftServer server() {
        // Tests of one class share this world, which is why they place things at distinct
        // coordinates.
        if (server == null) server = MinecraftServer.start();
        return server;
    }

    /** Runs one player action as Main runs it. */
    public static List<String> run(String line) { return Main.run(server(), line); }

    /** Starts the game in the given folder on the given script, as a user starts it, and returns what it printed. */
    public static String start(Path dir, String... script) throws IOException, InterruptedException {
        return start(dir, Map.of(), script);
    }

    /** Starts the game with the given files written into its folder first. */
    public static String start(Path dir, Map<String, String> files, String... script) throws IOException, InterruptedException {
        for (Map.Entry<String, String> file : files.entrySet()) {
            Path path = dir.resolve(file.getKey());
            Files.createDirectories(path.getParent());
            Files.writeString(path, file.getValue());
        }
        Path scriptFile = dir.resolve("script.txt");
        Files.write(scriptFile, List.of(script));
        // Under surefire the test class path is kept in its own property; java.class.path is the
        // fallback elsewhere.
        String classPath = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
        Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", classPath, Main.class.getName(), scriptFile.toString())
                .directory(dir.toFile()).redirectErrorStream(true).start();
        // Output is read to the end before waiting, so the child never blocks on a full pipe; its
        // errors are merged in.
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // A nonzero exit fails the test with everything the game printed.
        if (process.waitFor() != 0) throw new AssertionError("the game failed:\n" + out);
        return out;
    }
}
