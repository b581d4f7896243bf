// Stand-in for Ponder's SceneBuildingUtil: selections and vectors within a scene's bounds.
package net.createmod.ponder.api.scene;

import net.minecraft.world.phys.Vec3;

public class SceneBuildingUtil {
    private final int sizeX;
    private final int sizeY;
    private final int sizeZ;
    private final SelectionUtil select = new SelectionUtil();
    private final VectorUtil vector = new VectorUtil();

    public SceneBuildingUtil(int sizeX, int sizeY, int sizeZ) {
        this.sizeX = sizeX;
        this.sizeY = sizeY;
        this.sizeZ = sizeZ;
    }

    public SelectionUtil select() {
        return select;
    }

    public VectorUtil vector() {
        return vector;
    }

    public class SelectionUtil {
        public Selection layersFrom(int y) {
            return Selection.of(0, y, 0, sizeX - 1, sizeY - 1, sizeZ - 1);
        }
    }

    public class VectorUtil {
        public Vec3 topOf(int x, int y, int z) {
            return new Vec3(x + 0.5, y + 1, z + 0.5);
        }
    }
}
