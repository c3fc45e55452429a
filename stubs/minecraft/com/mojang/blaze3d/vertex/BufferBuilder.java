/* Stand-in for Minecraft 1.20.1 (the game can't be had here): only what the mod calls, done plainly. */
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;

import org.joml.Matrix4f;

/** Collects vertices as on-screen positions with their alpha. */
public class BufferBuilder implements VertexConsumer {
    private List<String> positions = new ArrayList<>();
    private List<Float> alphas = new ArrayList<>();

    /** begin */
    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {
        positions = new ArrayList<>();
        alphas = new ArrayList<>();
    }

    /** vertex */
    public VertexConsumer m_252986_(Matrix4f matrix, float x, float y, float z) {
        positions.add(GuiGraphics.at(matrix, x, y));
        return this;
    }

    /**
     * UVs are dropped and colour keeps only alpha; Minecraft writes every vertex element into its
     * buffer.
     */
    @Override
    public VertexConsumer m_7421_(float u, float v) {
        return this;
    }

    @Override
    public VertexConsumer m_85950_(float r, float g, float b, float a) {
        alphas.add(a);
        return this;
    }

    @Override
    public void m_5752_() {
    }

    /** end */
    public RenderedBuffer m_231175_() {
        return new RenderedBuffer(positions, alphas);
    }

    public record RenderedBuffer(List<String> positions, List<Float> alphas) {
    }
}
