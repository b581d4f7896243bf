// Stand-in for Minecraft's TransparentBlock (1.21.1): plain, called members only.
package net.minecraft.world.level.block;

public class TransparentBlock extends Block {
    public TransparentBlock(Properties properties) {
        super(properties);
    }
}
