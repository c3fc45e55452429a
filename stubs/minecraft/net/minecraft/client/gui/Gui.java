/* Stand-in for Minecraft 1.20.1 (the game can't be had here): only what the mod calls, done plainly. */
package net.minecraft.client.gui;

public class Gui {
    protected int ticks;

    /** getGuiTicks */
    public int m_93079_() {
        return ticks;
    }

    /**
     * Only the counter advances here.
     */
    public void tick() {
        ticks++;
    }
}
