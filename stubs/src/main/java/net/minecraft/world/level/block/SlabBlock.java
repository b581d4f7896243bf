// Stand-in for Minecraft's SlabBlock (1.21.1): plain, called members only.
package net.minecraft.world.level.block;

public class SlabBlock extends Block {
    public SlabBlock(Properties properties) {
        super(properties);
    }
}
