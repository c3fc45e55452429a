/* Stand-in for Minecraft 1.20.1 (the game can't be had here): its start, a plain command reader. */
package net.minecraft.client.main;

import io.redspace.ironsspellbooks.IronsSpellbooks;
import io.redspace.ironsspellbooks.gui.overlays.SpellWheelOverlay;
import io.redspace.ironsspellbooks.player.ClientMagicData;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.GameShuttingDownEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoader;

import org.lwjgl.glfw.GLFW;

/**
 * The client's start: loads the mods (the arguments name the other mods present), then runs the
 * commands read from standard input, one a line, printing what each produced; at the end of input
 * the game shuts down.
 */
public final class Main {
    private final Minecraft minecraft;
    private int mouseX;
    private int mouseY;

    public Main(Path gameDir, String... otherMods) throws IOException {
        minecraft = ModLoader.load(gameDir, List.of(otherMods));
    }

    /**
     * Unlike the game's entry point, which parses launch options and opens a window, every
     * argument here names another present mod, commands come from standard input, and end of input
     * posts the shutdown event.
     */
    public static void main(String[] args) throws IOException {
        // The game directory is always the working directory, where the game reads it from a
        // launch option.
        Main client = new Main(Path.of(""), args);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            for (String out : client.run(line)) {
                System.out.println(out);
            }
        }
        client.shutdown();
    }

    public void shutdown() {
        MinecraftForge.EVENT_BUS.post(new GameShuttingDownEvent());
    }

    /** Runs one command; an unknown command or a bad value gives a one-line error. */
    public List<String> run(String line) {
        String[] words = line.trim().split("\\s+");
        Screen before = minecraft.screen;
        List<String> out = new ArrayList<>();
        try {
            switch (words[0]) {
                case "", "#" -> { }
                case "world" -> minecraft.setWorld(new LocalPlayer());
                case "title" -> minecraft.setWorld(null);
                case "size" -> {
                    minecraft.width = Integer.parseInt(words[1]);
                    minecraft.height = Integer.parseInt(words[2]);
                    if (minecraft.screen != null) {
                        minecraft.screen.init(minecraft, minecraft.width, minecraft.height);
                    }
                }
                case "set" -> set(words[1], words[2]);
                case "hold" -> hold(words);
                case "say" -> minecraft.forgeGui.actionBar = line.trim().substring(3).trim();
                case "frame" -> out.addAll(minecraft.renderFrame(mouseX, mouseY));
                case "tick" -> {
                    for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
                        minecraft.tick();
                    }
                }
                case "wait" -> Thread.sleep(Long.parseLong(words[1]));
                case "mods" -> minecraft.m_91152_(ModLoader.configScreen(minecraft, minecraft.screen));
                case "click", "drag", "release" -> mouse(words);
                case "key" -> key(words);
                default -> throw new IllegalArgumentException("unknown command " + words[0]);
            }
        } catch (RuntimeException | InterruptedException e) {
            out.add("error: " + e);
        }
        if (minecraft.screen != before) {
            out.add(minecraft.screen == null ? "screen none" : "screen \"" + minecraft.screen.getTitle().getString() + "\"");
        }
        return out;
    }

    private LocalPlayer player() {
        if (minecraft.player == null) {
            throw new IllegalStateException("no world: run world first");
        }
        return minecraft.player;
    }

    private void set(String name, String value) {
        LocalPlayer player = player();
        boolean on = value.equals("on");
        switch (name) {
            case "health" -> player.health = Float.parseFloat(value);
            case "maxHealth" -> player.maxHealth = Float.parseFloat(value);
            case "absorption" -> player.absorption = Float.parseFloat(value);
            case "armor" -> player.armor = Integer.parseInt(value);
            case "food" -> player.foodData.foodLevel = Integer.parseInt(value);
            case "saturation" -> player.foodData.saturationLevel = Float.parseFloat(value);
            case "xp" -> player.experienceProgress = Float.parseFloat(value);
            case "level" -> player.experienceLevel = Integer.parseInt(value);
            case "air" -> player.air = Integer.parseInt(value);
            case "poison" -> effect(player, MobEffects.POISON, on);
            case "wither" -> effect(player, MobEffects.WITHER, on);
            case "hunger" -> effect(player, MobEffects.HUNGER, on);
            case "regeneration" -> effect(player, MobEffects.REGENERATION, on);
            case "frozen" -> player.frozen = on;
            case "creative" -> minecraft.gameMode.creative = on;
            case "riding" -> player.vehicle = on ? new Object() : null;
            case "hideGui" -> minecraft.options.hideGui = minecraft.options.f_92062_ = on;
            case "mana", "maxMana", "wheel" -> spells(player, name, value);
            default -> throw new IllegalArgumentException("unknown setting " + name);
        }
    }

    private static void effect(LocalPlayer player, MobEffect effect, boolean on) {
        if (on) {
            player.effects.add(effect);
        } else {
            player.effects.remove(effect);
        }
    }

    private static void spells(LocalPlayer player, String name, String value) {
        if (!ModList.get().isLoaded(IronsSpellbooks.MODID)) {
            throw new IllegalStateException(IronsSpellbooks.MODID + " is not present");
        }
        switch (name) {
            case "mana" -> ClientMagicData.setMana(Float.parseFloat(value));
            case "maxMana" -> player.attributes.put(IronsSpellbooks.MAX_MANA, Double.parseDouble(value));
            default -> SpellWheelOverlay.instance.select(Integer.parseInt(value));
        }
    }

    private void hold(String[] words) {
        LocalPlayer player = player();
        if (words[1].equals("none")) {
            player.mainHand = player.offHand = ItemStack.EMPTY;
            return;
        }
        boolean offhand = words[1].equals("offhand");
        int at = offhand ? 2 : 1;
        ItemStack food = new ItemStack("Food", new FoodProperties(Integer.parseInt(words[at]), Float.parseFloat(words[at + 1]), false));
        if (offhand) {
            player.offHand = food;
        } else {
            player.mainHand = food;
        }
    }

    private void mouse(String[] words) {
        if (minecraft.screen == null) {
            throw new IllegalStateException("no screen open");
        }
        int x = Integer.parseInt(words[1]);
        int y = Integer.parseInt(words[2]);
        switch (words[0]) {
            case "click" -> minecraft.screen.m_6375_(x, y, 0);
            case "drag" -> minecraft.screen.m_7979_(x, y, 0, x - mouseX, y - mouseY);
            default -> minecraft.screen.m_6348_(x, y, 0);
        }
        // The cursor moves only with click, drag and release, so drag deltas and the position
        // frame renders at come from the last of these, where the game tracks the real cursor.
        mouseX = x;
        mouseY = y;
    }

    private void key(String[] words) {
        if (minecraft.screen == null) {
            throw new IllegalStateException("no screen open");
        }
        int code = switch (words[1]) {
            case "left" -> GLFW.GLFW_KEY_LEFT;
            case "right" -> GLFW.GLFW_KEY_RIGHT;
            case "up" -> GLFW.GLFW_KEY_UP;
            case "down" -> GLFW.GLFW_KEY_DOWN;
            case "escape" -> GLFW.GLFW_KEY_ESCAPE;
            default -> Integer.parseInt(words[1]);
        };
        // Shift counts as held only for this one key call; the game's hasShiftDown reads the live
        // keyboard instead.
        Screen.shiftDown = words.length > 2 && words[2].equals("shift");
        minecraft.screen.m_7933_(code, 0, Screen.shiftDown ? GLFW.GLFW_MOD_SHIFT : 0);
        Screen.shiftDown = false;
    }
}
