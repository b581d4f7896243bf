// Stand-in for Ponder's SceneBuildingUtil: positions, selections and vectors within a scene's bounds.
package net.createmod.ponder.api.scene;

import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;

public class SceneBuildingUtil {
    private final int sizeX;
    private final int sizeY;
    private final int sizeZ;
    private final PositionUtil grid = new PositionUtil();
    private final SelectionUtil select = new SelectionUtil();
    private final VectorUtil vector = new VectorUtil();

    public SceneBuildingUtil(int sizeX, int sizeY, int sizeZ) {
        this.sizeX = sizeX;
        this.sizeY = sizeY;
        this.sizeZ = sizeZ;
    }

    public PositionUtil grid() {
        return grid;
    }

    public SelectionUtil select() {
        return select;
    }

    public VectorUtil vector() {
        return vector;
    }

    public class PositionUtil {
        public BlockPos at(int x, int y, int z) {
            return new BlockPos(x, y, z);
        }
    }

    public class SelectionUtil {
        public Selection position(int x, int y, int z) {
            return Selection.of(x, y, z, x, y, z);
        }

        public Selection position(BlockPos pos) {
            return position(pos.getX(), pos.getY(), pos.getZ());
        }

        public Selection fromTo(int x1, int y1, int z1, int x2, int y2, int z2) {
            return Selection.of(x1, y1, z1, x2, y2, z2);
        }

        public Selection fromTo(BlockPos from, BlockPos to) {
            return fromTo(from.getX(), from.getY(), from.getZ(), to.getX(), to.getY(), to.getZ());
        }

        public Selection everywhere() {
            return Selection.of(0, 0, 0, sizeX - 1, sizeY - 1, sizeZ - 1);
        }

        public Selection layer(int y) {
            return Selection.of(0, y, 0, sizeX - 1, y, sizeZ - 1);
        }

        public Selection layersFrom(int y) {
            return Selection.of(0, y, 0, sizeX - 1, sizeY - 1, sizeZ - 1);
        }
    }

    public class VectorUtil {
        public Vec3 of(double x, double y, double z) {
            return new Vec3(x, y, z);
        }

        public Vec3 centerOf(int x, int y, int z) {
            return new Vec3(x + 0.5, y + 0.5, z + 0.5);
        }

        public Vec3 centerOf(BlockPos pos) {
            return centerOf(pos.getX(), pos.getY(), pos.getZ());
        }

        public Vec3 topOf(int x, int y, int z) {
            return new Vec3(x + 0.5, y + 1, z + 0.5);
        }

        public Vec3 topOf(BlockPos pos) {
            return topOf(pos.getX(), pos.getY(), pos.getZ());
        }
    }
}
