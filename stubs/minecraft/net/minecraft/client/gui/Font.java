/* Stand-in for Minecraft 1.20.1 (the game can't be had here): only what the mod calls, done plainly. */
package net.minecraft.client.gui;

import net.minecraft.network.chat.FormattedText;

/** Measures text at a fixed width per character. */
public class Font {
    /**
     * Every character counts 6 pixels; Minecraft measures each glyph.
     */
    public static final int CHAR_WIDTH = 6;

    /** width */
    public int m_92852_(FormattedText text) {
        return width(text.getString());
    }

    public int width(String text) {
        return text.length() * CHAR_WIDTH;
    }
}
