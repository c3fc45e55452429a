/* Stand-in for Minecraft 1.20.1 (the game can't be had here): only what the mod calls, done plainly. */
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

/** The client: a world with its player (or none), the GUI, the open screen. */
public class Minecraft {
    private static Minecraft instance;

    /** player, gameMode, options, gui, level, font; where a member has two names, both are set together. */
    @Nullable
    public LocalPlayer f_91074_;
    @Nullable
    public LocalPlayer player;
    @Nullable
    public MultiPlayerGameMode f_91072_;
    @Nullable
    public MultiPlayerGameMode gameMode;
    public final Options f_91066_ = new Options();
    public final Options options = f_91066_;
    /** The in-game GUI, a ForgeGui. */
    public final ForgeGui forgeGui = new ForgeGui(this);
    public final Gui f_91065_ = forgeGui;
    public final Gui gui = forgeGui;
    @Nullable
    public ClientLevel f_91073_;
    public final Font f_91062_ = new Font();
    @Nullable
    public Screen screen;
    /**
     * Fixed GUI size; Minecraft takes it from the scaled window.
     */
    public int width = 427;
    public int height = 240;
    private final TextureManager textureManager = new TextureManager();

    public Minecraft() {
        instance = this;
    }

    /** getInstance */
    public static Minecraft m_91087_() {
        return instance;
    }

    public static Minecraft getInstance() {
        return m_91087_();
    }

    /** Joins a survival world with a new local player, or leaves it (null). */
    public void setWorld(@Nullable LocalPlayer newPlayer) {
        f_91074_ = player = newPlayer;
        f_91072_ = gameMode = newPlayer == null ? null : new MultiPlayerGameMode();
        f_91073_ = newPlayer == null ? null : new ClientLevel();
    }

    /** getCameraEntity */
    @Nullable
    public Entity m_91288_() {
        // Always the player; Minecraft returns the camera entity, which differs while spectating.
        return f_91074_;
    }

    /** getTextureManager */
    public TextureManager m_91097_() {
        return textureManager;
    }

    /** setScreen: the old screen is removed, the new one is opened at the GUI size. */
    public void m_91152_(@Nullable Screen newScreen) {
        if (screen != null) {
            screen.m_7861_();
        }
        // Null stays null here; Minecraft opens the title screen without a world, or the death
        // screen for a dead player.
        screen = newScreen;
        if (newScreen != null) {
            newScreen.init(this, width, height);
        }
    }

    /** One client tick: START, the GUI's tick, END. */
    public void tick() {
        // Only these three steps; Minecraft's tick also runs the world, screen and input.
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        gui.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** One frame: the in-game GUI (in a world, unless hidden with no screen open), then the screen. */
    public List<String> renderFrame(int mouseX, int mouseY) {
        List<String> lines = new ArrayList<>();
        GuiGraphics graphics = new GuiGraphics(width, height, lines);
        if (f_91073_ != null && (!options.hideGui || screen != null)) {
            forgeGui.render(graphics, 0f);
        }
        if (screen != null) {
            lines.add("screen \"" + screen.getTitle().getString() + "\"");
            screen.m_88315_(graphics, mouseX, mouseY, 0f);
        }
        return lines;
    }
}
