// Stand-in for Minecraft's Frustum: the camera's view, here a box; a box is in view when the two meet.
package net.minecraft.client.renderer.culling;

import net.minecraft.world.phys.AABB;

public final class Frustum {
    private final AABB view;

    public Frustum(AABB view) {
        this.view = view;
    }

    public boolean isVisible(AABB box) {
        return view.intersects(box);
    }
}
