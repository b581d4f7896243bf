// Stand-in for Ponder's Selection: a box of scene positions, bounds inclusive.
package net.createmod.ponder.api.scene;

public record Selection(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
    public static Selection of(int x1, int y1, int z1, int x2, int y2, int z2) {
        return new Selection(Math.min(x1, x2), Math.min(y1, y2), Math.min(z1, z2),
                Math.max(x1, x2), Math.max(y1, y2), Math.max(z1, z2));
    }
}
