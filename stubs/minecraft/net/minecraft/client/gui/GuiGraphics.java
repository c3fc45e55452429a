/* Stand-in for Minecraft 1.20.1 (the game can't be had here): only what the mod calls, done plainly. */
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.joml.Matrix4f;
import org.joml.Vector3f;

/** Draws no pixels: each call is recorded as one line, its coordinates on screen (through the pose). */
public class GuiGraphics {
    /** Where the lines of the frame being drawn go. */
    private static List<String> out = new java.util.ArrayList<>();

    private final int width;
    private final int height;
    private final PoseStack pose = new PoseStack();
    /** The tint's alpha for the blits that follow; the stand-in prints no other colour of it. */
    private float alpha = 1f;

    public GuiGraphics(int width, int height, List<String> out) {
        this.width = width;
        this.height = height;
        // Sets the shared static output, so lines from any GuiGraphics or widget go to the newest
        // graphics' list; Minecraft's GuiGraphics has no such state.
        GuiGraphics.out = out;
    }

    public static void record(String line) {
        out.add(line);
    }

    /** "X,Y" of a point moved by the matrix. */
    public static String at(Matrix4f matrix, float x, float y) {
        Vector3f p = matrix.transformPosition(new Vector3f(x, y, 0f));
        return number(p.x) + "," + number(p.y);
    }

    private static String number(float value) {
        return value == Math.rint(value) ? String.valueOf((int) value) : String.valueOf(value);
    }

    private String at(float x, float y) {
        return at(pose.m_85850_().m_252922_(), x, y);
    }

    /** guiWidth */
    public int m_280182_() {
        return width;
    }

    /** guiHeight */
    public int m_280206_() {
        return height;
    }

    /** pose */
    public PoseStack m_280168_() {
        return pose;
    }

    public PoseStack pose() {
        return m_280168_();
    }

    /** fill */
    public void m_280509_(int x1, int y1, int x2, int y2, int argb) {
        record(String.format("fill %s %s #%08x", at(x1, y1), at(x2, y2), argb));
    }

    /** blit of a texture region */
    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int w, int h, int textureWidth, int textureHeight) {
        record(String.format("blit %s %s %dx%d uv %s,%s of %dx%d%s", texture, at(x, y), w, h, number(u), number(v),
                textureWidth, textureHeight, alpha == 1f ? "" : String.format(" alpha %.2f", alpha)));
    }

    /** blit from a 256x256 sheet */
    public void blit(ResourceLocation texture, int x, int y, int u, int v, int w, int h) {
        m_280163_(texture, x, y, u, v, w, h, 256, 256);
    }

    /** setColor: a tint for the blits that follow */
    public void m_280246_(float r, float g, float b, float a) {
        alpha = a;
    }

    /** drawManaged */
    public void m_286007_(Runnable draw) {
        // Runs at once; Minecraft's drawManaged also flushes the batched buffers before and after.
        draw.run();
    }

    /** drawString */
    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        record(String.format("text \"%s\" %s #%06x%s", text, at(x, y), color & 0xFFFFFF, shadow ? " shadow" : ""));
        return x + font.width(text);
    }

    public int drawString(Font font, String text, int x, int y, int color, boolean shadow) {
        return m_280056_(font, text, x, y, color, shadow);
    }

    /** drawString of a component */
    public int m_280430_(Font font, Component text, int x, int y, int color) {
        return m_280056_(font, text.getString(), x, y, color, true);
    }

    /** drawCenteredString */
    public void m_280653_(Font font, Component text, int centerX, int y, int color) {
        m_280430_(font, text, centerX - font.m_92852_(text) / 2, y, color);
    }
}
