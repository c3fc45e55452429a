/* Stand-in for Minecraft 1.20.1 (the game can't be had here): only what the mod calls, done plainly. */
package com.mojang.blaze3d.platform;

public class NativeImage {
    private final int width;
    private final int[] pixels;

    public NativeImage(int width, int height, boolean clear) {
        this.width = width;
        this.pixels = new int[width * height];
    }

    /** setPixelRGBA, the colour as ABGR */
    public void m_84988_(int x, int y, int abgr) {
        // An out-of-range x wraps into the next row here; Minecraft throws instead.
        pixels[y * width + x] = abgr;
    }
}
