// Stand-in for GeckoLib: software.bernie.geckolib.cache.object.GeoBone (only the members the mod calls).
package software.bernie.geckolib.cache.object;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike GeckoLib's GeoBone, whose cubes are GeoCube objects and whose pivot is settable, this
 * stub stores boxes as float arrays and a fixed pivot.
 */
public class GeoBone {
    private final GeoBone parent;
    private final String name;
    private final List<GeoBone> children = new ArrayList<>();
    /** Each box: origin x, y, z and size x, y, z, in model pixels. */
    private final List<float[]> cubes = new ArrayList<>();
    private final float pivotX, pivotY, pivotZ;
    private float rotX, rotY, rotZ;
    private boolean hidden;

    public GeoBone(GeoBone parent, String name, float pivotX, float pivotY, float pivotZ) {
        this.parent = parent;
        this.name = name;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        this.pivotZ = pivotZ;
    }

    public String getName() { return name; }

    public GeoBone getParent() { return parent; }

    public List<GeoBone> getChildBones() { return children; }

    public List<float[]> getCubes() { return cubes; }

    public float getPivotX() { return pivotX; }

    public float getPivotY() { return pivotY; }

    public float getPivotZ() { return pivotZ; }

    public float getRotX() { return rotX; }

    public float getRotY() { return rotY; }

    public float getRotZ() { return rotZ; }

    public void setRotX(float r) { rotX = r; }

    public void setRotY(float r) { rotY = r; }

    public void setRotZ(float r) { rotZ = r; }

    public boolean isHidden() { return hidden; }

    public void setHidden(boolean hidden) { this.hidden = hidden; }
}
