/* Stand-in for Minecraft 1.20.1 (the game can't be had here): only what the mod calls, done plainly. */
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class TextureManager {
    private final Map<ResourceLocation, DynamicTexture> textures = new HashMap<>();

    /** register */
    public void m_118495_(ResourceLocation id, DynamicTexture texture) {
        // Just stores it; the game's register also loads the texture and closes any it replaces.
        textures.put(id, texture);
    }
}
