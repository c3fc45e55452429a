/* Stand-in for Minecraft 1.20.1 (the game can't be had here): only what the mod calls, done plainly. */
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
    /** uv */
    VertexConsumer m_7421_(float u, float v);

    /** color */
    VertexConsumer m_85950_(float r, float g, float b, float a);

    /** endVertex */
    void m_5752_();
}
