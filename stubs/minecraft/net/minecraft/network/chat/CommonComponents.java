/* Stand-in for Minecraft 1.20.1 (the game can't be had here): only what the mod calls, done plainly. */
package net.minecraft.network.chat;

/**
 * Its texts are literal English, where the game's are translatable keys.
 */
public final class CommonComponents {
    /** GUI_DONE */
    public static final Component f_130655_ = Component.m_237113_("Done");
    /** GUI_CANCEL */
    public static final Component f_130656_ = Component.m_237113_("Cancel");

    private CommonComponents() {}
}
