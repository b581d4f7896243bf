// Stand-in for Minecraft's MapColor (1.21.1): the colours callers name.
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor NONE = new MapColor(0, 0);
    public static final MapColor SAND = new MapColor(2, 0xF7E9A3);
    public static final MapColor STONE = new MapColor(11, 0x707070);
    public static final MapColor WOOD = new MapColor(13, 0x8F7748);
    public static final MapColor DIRT = new MapColor(10, 0x976D4D);
    public static final MapColor PLANT = new MapColor(7, 0x007C00);
    public static final MapColor COLOR_RED = new MapColor(28, 0x993333);
    public static final MapColor TERRACOTTA_ORANGE = new MapColor(37, 0x9F5224);

    /**
     * Both arguments are dropped; Minecraft's MapColor stores its id and colour as fields.
     */
    private MapColor(int id, int col) {
    }
}
