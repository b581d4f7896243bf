// Stand-in for Create's CopycatBlock (6.0): a block that takes on the look of a block item applied to it.
package com.simibubi.create.content.decoration.copycat;

import net.minecraft.core.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public abstract class CopycatBlock extends Block {
    public CopycatBlock(Properties properties) {
        super(properties);
    }

    /** The state the copycat would copy from the item, or null when the item is not an acceptable material. */
    @Nullable
    public BlockState getAcceptedBlockState(Level level, BlockPos pos, ItemStack item, Direction face) {
        if (!(item.getItem() instanceof BlockItem blockItem)) return null;
        Block block = blockItem.getBlock();
        if (block instanceof CopycatBlock || block instanceof EntityBlock) return null;
        return block.defaultBlockState();
    }
}
