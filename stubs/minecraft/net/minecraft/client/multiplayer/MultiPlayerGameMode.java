/* Stand-in for Minecraft 1.20.1 (the game can't be had here): only what the mod calls, done plainly. */
package net.minecraft.client.multiplayer;

public class MultiPlayerGameMode {
    public boolean creative;

    /** canHurtPlayer */
    public boolean m_105205_() {
        // Only creative counts; the game also excludes spectator.
        return !creative;
    }

    public boolean canHurtPlayer() {
        return m_105205_();
    }

    public boolean hasExperience() {
        return !creative;
    }
}
