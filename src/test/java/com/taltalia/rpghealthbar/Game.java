/*
 * Wraps one booted client over a temporary directory and turns its text commands into lines the
 * tests can search. run sends each command to the client in order and collects what it printed.
 * frame and overlay split a rendered frame into per-overlay text. config and setting read the TOML
 * file that the client keeps under the same directory.
 */
package com.taltalia.rpghealthbar;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.main.Main;

/** The game booted as the start boots it, driven by the start's commands. One per test JVM. */
public final class Game {
    private final Path config;
    private final Main client;

    private Game(Path dir, String... mods) {
        // This must be the same path that bootWithConfig writes before booting, so the test and
        // the client share one file.
        this.config = dir.resolve("config/rpghealthbar-client.toml");
        try {
            // An IOException from booting is rethrown unchecked, so boot needs no throws clause.
            client = new Main(dir, mods);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static Game boot(Path dir, String... mods) {
        return new Game(dir, mods);
    }

    /** Boots with these lines already in the config file. */
    public static Game bootWithConfig(Path dir, String toml, String... mods) throws IOException {
        Files.createDirectories(dir.resolve("config"));
        Files.writeString(dir.resolve("config/rpghealthbar-client.toml"), toml);
        return new Game(dir, mods);
    }

    /** What the commands printed, one line each. */
    public List<String> run(String... commands) {
        List<String> out = new ArrayList<>();
        for (String command : commands) {
            out.addAll(client.run(command));
        }
        return out;
    }

    /** One frame's lines, joined. */
    public String frame() {
        return String.join("\n", run("frame"));
    }

    /** The lines one overlay drew in a frame. */
    public static String overlay(String frame, String id) {
        // The trailing newline keeps an id from matching a longer id that starts with it.
        int start = frame.indexOf("overlay " + id + "\n");
        if (start < 0) {
            // An overlay missing from the frame gives an empty string, so contains checks on it
            // fail instead of throwing.
            return "";
        }
        // Searching from start + 1 skips the overlay's own header. The slice stops before the next
        // overlay line, or at the frame's end for the last overlay. An overlay that drew nothing
        // comes back as its bare header, "overlay id".
        int end = frame.indexOf("\noverlay ", start + 1);
        return frame.substring(start, end < 0 ? frame.length() : end);
    }

    public String config() throws IOException {
        return Files.readString(config);
    }

    /** A setting's value as the config file holds it, such as 10 or "BAR". */
    public String setting(String name) throws IOException {
        for (String line : Files.readAllLines(config)) {
            // Matching "name = " at the start of a line keeps offsetX from matching armorOffsetX.
            // 3 is the length of " = ", so enum values keep their quotes.
            if (line.startsWith(name + " = ")) {
                return line.substring(name.length() + 3);
            }
        }
        // Returns null when the file has no line for the key.
        return null;
    }

    public void shutdown() {
        client.shutdown();
    }
}
