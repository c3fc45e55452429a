/* Stand-in for Minecraft 1.20.1 (the game can't be had here): only what the mod calls, done plainly. */
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;

public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.push(new Pose(new Matrix4f()));
    }

    /** pushPose */
    public void m_85836_() {
        poses.push(new Pose(new Matrix4f(poses.peek().matrix)));
    }

    public void pushPose() {
        m_85836_();
    }

    /** popPose */
    public void m_85849_() {
        poses.pop();
    }

    public void popPose() {
        m_85849_();
    }

    /** translate */
    public void m_252880_(float x, float y, float z) {
        poses.peek().matrix.translate(x, y, z);
    }

    public void translate(float x, float y, float z) {
        m_252880_(x, y, z);
    }

    /** last */
    public Pose m_85850_() {
        return poses.peek();
    }

    /**
     * Only the position matrix is kept; Minecraft's Pose also has a normal matrix.
     */
    public static final class Pose {
        private final Matrix4f matrix;

        Pose(Matrix4f matrix) {
            this.matrix = matrix;
        }

        /** pose */
        public Matrix4f m_252922_() {
            return matrix;
        }
    }
}
