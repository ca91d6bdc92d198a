// Stand-in for blaze3d's PoseStack: a stack of poses, each a position matrix and a normal matrix.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    public static final class Pose {
        private final Matrix4f pose;
        private final Matrix3f normal;

        private Pose(Matrix4f pose, Matrix3f normal) {
            this.pose = pose;
            this.normal = normal;
        }

        public Matrix4f m_252922_() {
            return pose;
        }

        public Matrix3f m_252943_() {
            return normal;
        }
    }

    private final Deque<Pose> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.addLast(new Pose(new Matrix4f(), new Matrix3f()));
    }

    public Pose m_85850_() {
        return poses.getLast();
    }

    public void pushPose() {
        Pose top = m_85850_();
        poses.addLast(new Pose(new Matrix4f(top.pose), new Matrix3f(top.normal)));
    }

    public void popPose() {
        poses.removeLast();
    }

    public void translate(float x, float y, float z) {
        m_85850_().pose.translate(x, y, z);
    }

    public void scale(float x, float y, float z) {
        Pose top = m_85850_();
        top.pose.scale(x, y, z);
        // Minecraft leaves the normal matrix unchanged for an even positive scale and normalises
        // the other reciprocals; this stub applies them raw.
        top.normal.scale(1.0f / x, 1.0f / y, 1.0f / z);
    }

    public void rotate(Quaternionf rotation) {
        Pose top = m_85850_();
        top.pose.rotate(rotation);
        top.normal.rotate(rotation);
    }
}
