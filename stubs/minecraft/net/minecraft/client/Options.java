/* Stand-in for Minecraft 1.20.1 (the game can't be had here): only what the mod calls, done plainly. */
package net.minecraft.client;

public class Options {
    /** hideGui (F1); the client sets both names together. */
    public boolean f_92062_;
    public boolean hideGui;
}
