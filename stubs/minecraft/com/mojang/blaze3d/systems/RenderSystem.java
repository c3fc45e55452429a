/* Stand-in for Minecraft 1.20.1 (the game can't be had here): only what the mod calls, done plainly. */
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

public final class RenderSystem {
    private static ResourceLocation shaderTexture;

    private RenderSystem() {}

    /**
     * Blend calls do nothing here; Minecraft switches OpenGL blending.
     */
    public static void enableBlend() {
    }

    public static void disableBlend() {
    }

    public static void setShaderTexture(int unit, ResourceLocation texture) {
        shaderTexture = texture;
    }

    public static ResourceLocation getShaderTexture() {
        return shaderTexture;
    }

    public static void setShader(Supplier<ShaderInstance> shader) {
        shader.get();
    }
}
