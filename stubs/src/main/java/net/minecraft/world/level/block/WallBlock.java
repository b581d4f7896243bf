// Stand-in for Minecraft's WallBlock (1.21.1): plain, called members only.
package net.minecraft.world.level.block;

public class WallBlock extends Block {
    public WallBlock(Properties properties) {
        super(properties);
    }
}
