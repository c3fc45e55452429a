/* Stand-in for Minecraft 1.20.1 (the game can't be had here): only what the mod calls, done plainly. */
package com.mojang.blaze3d.vertex;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.GuiGraphics;

public final class BufferUploader {
    private BufferUploader() {}

    /** drawWithShader: records each quad, from its first to its third corner, with the shader texture. */
    public static void m_231202_(BufferBuilder.RenderedBuffer buffer) {
        for (int i = 0; i + 3 < buffer.positions().size(); i += 4) {
            // Only the first corner's alpha is shown; Minecraft draws each corner's own colour.
            GuiGraphics.record(String.format("quad %s %s %s alpha %.2f", RenderSystem.getShaderTexture(),
                    buffer.positions().get(i), buffer.positions().get(i + 2), buffer.alphas().get(i)));
        }
    }
}
