/* Stand-in for Minecraft 1.20.1 (the game can't be had here): only what the mod calls, done plainly. */
package net.minecraft.client.renderer;

public class GameRenderer {
    private static final ShaderInstance POSITION_TEX_COLOR = new ShaderInstance();

    /** getPositionTexColorShader */
    public static ShaderInstance m_172820_() {
        return POSITION_TEX_COLOR;
    }
}
