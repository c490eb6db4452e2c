// Stand-in for Blaze3D's PoseStack.
package com.mojang.blaze3d.vertex;

import java.util.*;

public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.push(new Pose(0, 0, 0, 1));
    }

    public void pushPose() { poses.push(last()); }
    public void popPose() { poses.pop(); }
    public Pose last() { return poses.peek(); }

    public void translate(double x, double y, double z) {
        Pose p = poses.pop();
        poses.push(new Pose(p.x() + x * p.scale(), p.y() + y * p.scale(), p.z() + z * p.scale(), p.scale()));
    }

    /**
     * Keeps only the x factor; Minecraft's PoseStack scales each axis separately.
     */
    public void scale(float x, float y, float z) {
        Pose p = poses.pop();
        poses.push(new Pose(p.x(), p.y(), p.z(), p.scale() * x));
    }

    public record Pose(double x, double y, double z, double scale) {}
}
