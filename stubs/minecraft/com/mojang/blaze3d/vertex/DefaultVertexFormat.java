/* Stand-in for Minecraft 1.20.1 (the game can't be had here): only what the mod calls, done plainly. */
package com.mojang.blaze3d.vertex;

public final class DefaultVertexFormat {
    /** POSITION_TEX_COLOR */
    public static final VertexFormat f_85819_ = new VertexFormat();

    private DefaultVertexFormat() {}
}
