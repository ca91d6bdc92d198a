// Stand-in for GeckoLib's GeoBone: a named bone with its hidden flag and rotations in radians.
package software.bernie.geckolib.cache.object;

public class GeoBone {
    private final String name;
    private boolean hidden;
    private float rotX;
    private float rotY;
    private float rotZ;

    public GeoBone(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public float getRotX() {
        return rotX;
    }

    public float getRotY() {
        return rotY;
    }

    public float getRotZ() {
        return rotZ;
    }

    /**
     * GeckoLib also marks the rotation changed here; the stub only stores it.
     */
    public void setRotX(float rotX) {
        this.rotX = rotX;
    }

    public void setRotY(float rotY) {
        this.rotY = rotY;
    }
}
