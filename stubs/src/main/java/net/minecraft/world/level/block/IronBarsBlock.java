// Stand-in for Minecraft's IronBarsBlock (1.21.1): plain, called members only.
package net.minecraft.world.level.block;

public class IronBarsBlock extends Block {
    public IronBarsBlock(Properties properties) {
        super(properties);
    }
}
